package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class SetEmailParam extends BaseParam {
    public String passportId;
    public String password;
    public String code;
    public String email;
    public String confirmCode;

    public SetEmailParam(Context context, int scene) {
        super(context, scene);
    }

    public SetEmailParam p(String passportId) {
        this.passportId = passportId;
        return this;
    }

    public SetEmailParam l(String password) {
        this.password = password;
        return this;
    }

    public SetEmailParam m(String code) {
        this.code = code;
        return this;
    }

    public SetEmailParam n(String email) {
        this.email = email;
        return this;
    }

    public SetEmailParam o(String confirmCode) {
        this.confirmCode = confirmCode;
        return this;
    }
}
