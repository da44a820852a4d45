package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class SimpleParam extends BaseParam {
    public String ticket;

    public SimpleParam(Context context, int scene) {
        super(context, scene);
    }

    public SimpleParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
