package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class CheckIdentityParam extends BaseParam {
    public String ticket;
    public String cell;

    public CheckIdentityParam(Context context, String ticket) {
        super(context, 0);
        this.ticket = ticket;
    }

    public CheckIdentityParam setPhone(String cell) {
        this.cell = cell;
        return this;
    }
}
