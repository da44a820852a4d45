/*
 * Carries a phone, ticket, password and an encryption flag to check a password. Each setter
 * assigns one field and returns this instance for chaining. Unset strings are null and the flag is
 * 0.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class VerifyPasswordParam extends BaseParam {
    public String cell;
    public String ticket;
    public String password;
    /**
     * Stays 0 unless setEncryptFlag is called.
     */
    public int encryptFlag;

    public VerifyPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public VerifyPasswordParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public VerifyPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public VerifyPasswordParam setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
        return this;
    }
}
