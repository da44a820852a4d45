package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class ConfirmQRParam extends BaseParam {
    public String cell;
    public String ticket;

    public ConfirmQRParam(Context context, int scene) {
        super(context, scene);
    }

    public ConfirmQRParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ConfirmQRParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
