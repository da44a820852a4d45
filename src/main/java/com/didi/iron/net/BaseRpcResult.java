/*
 * Maps a server reply's status code and message onto two fields, accepting several JSON key
 * spellings for each, and treats a status of 0 or 10000 as success.
 */
package com.didi.iron.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseRpcResult implements Serializable {

    @SerializedName(value = "status", alternate = {"errNo", "errno"})
    public int errNo;

    @SerializedName(value = "errMsg", alternate = {"msg", "errmsg"})
    public String errMsg;

    public boolean isSuccess() {
        // Both codes count as success, so a reply with status 10000 and one with status 0 both
        // return true; any other value, including negatives, returns false.
        return errNo == 10000 || errNo == 0;
    }

    @Override
    public String toString() {
        return "BaseRpcResult{" +
                "status=" + errNo +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
