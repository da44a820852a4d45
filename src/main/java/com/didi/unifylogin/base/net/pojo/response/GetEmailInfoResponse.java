/*
 * Answer with an email address, its status code and activation time.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the passport API.
 */
public class GetEmailInfoResponse extends BaseResponse {
    public String email;
    @SerializedName("email_status")
    public int emailStatus;
    /**
     * Kept as the raw string; no date parsing is done here.
     */
    @SerializedName("activation_time")
    public String activationTime;
}
