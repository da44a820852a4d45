/*
 * Carries a ticket, a password, an encryption flag and a type string. Each setter assigns one
 * field and returns this instance, so calls chain. Unset strings stay null and the flag stays 0.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class RutParam extends BaseParam {
    public String ticket;
    public String password;
    public int encryptFlag;
    /**
     * Stored as the caller's string, with no check against any set of allowed values.
     */
    public String rutType;

    public RutParam(Context context, int scene) {
        super(context, scene);
    }

    public RutParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public RutParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public RutParam setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
        return this;
    }

    public RutParam setRutType(String rutType) {
        this.rutType = rutType;
        return this;
    }
}
