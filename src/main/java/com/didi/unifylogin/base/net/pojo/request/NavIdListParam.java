package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class NavIdListParam extends BaseParam {
    public String ticket;

    public NavIdListParam(Context context, int scene) {
        super(context, scene);
    }

    public NavIdListParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
