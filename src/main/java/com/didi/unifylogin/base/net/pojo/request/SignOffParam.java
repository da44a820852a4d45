package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class SignOffParam extends BaseParam {
    public String ticket;
    public String reason;

    public SignOffParam(Context context, int scene) {
        super(context, scene);
    }

    public SignOffParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public SignOffParam setReason(String reason) {
        this.reason = reason;
        return this;
    }
}
