package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class GetIdentityParam extends BaseParam {
    public String ticket;
    public String cell;
    public String email;

    public GetIdentityParam(Context context, String ticket) {
        super(context, 0);
        this.ticket = ticket;
    }

    public GetIdentityParam setPhone(String cell) {
        this.cell = cell;
        return this;
    }

    public GetIdentityParam setEmail(String email) {
        this.email = email;
        return this;
    }
}
