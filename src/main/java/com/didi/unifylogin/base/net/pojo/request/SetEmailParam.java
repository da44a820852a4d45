/*
 * Carries a passport id, password, email and two codes for setting an email. Each setter writes
 * one field and returns this instance for chaining. Any field left unset stays null.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class SetEmailParam extends BaseParam {
    public String passportId;
    public String password;
    /**
     * code and confirmCode are separate fields; setting one never fills the other.
     */
    public String code;
    public String email;
    public String confirmCode;

    public SetEmailParam(Context context, int scene) {
        super(context, scene);
    }

    public SetEmailParam setPassportId(String passportId) {
        this.passportId = passportId;
        return this;
    }

    public SetEmailParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public SetEmailParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SetEmailParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public SetEmailParam setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
        return this;
    }
}
