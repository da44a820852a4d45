package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class GetAllBizStatusParam extends BaseParam {
    public String ticket;

    public GetAllBizStatusParam(Context context, int scene) {
        super(context, scene);
    }

    public GetAllBizStatusParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
