/*
 * Carries a ticket, password and encryption flag. Unlike the other requests, it is built from a
 * context alone, and setters chain by returning this.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class WanderParam extends BaseParam {
    public String ticket;
    public String password;
    public int encryptFlag;

    public WanderParam(Context context) {
        // The constructor takes no scene, so every instance is built with scene 0.
        super(context, 0);
    }

    public WanderParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public WanderParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public WanderParam setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
        return this;
    }
}
