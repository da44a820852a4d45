/*
 * Builds the delete-account request. BaseParam supplies the scene, os and country id, and the
 * chained setters add the phone, code, code type and ticket before toMap turns all public fields
 * into one map.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class DeleteAccountParam extends BaseParam {
    public String cell;
    public String code;
    public int codeType;
    public String ticket;

    public DeleteAccountParam(Context context, int scene) {
        super(context, scene);
    }

    public DeleteAccountParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public DeleteAccountParam setCode(String code) {
        this.code = code;
        return this;
    }

    public DeleteAccountParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    /**
     * Named setToken but fills the ticket field, which is the key that goes out.
     */
    public DeleteAccountParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
