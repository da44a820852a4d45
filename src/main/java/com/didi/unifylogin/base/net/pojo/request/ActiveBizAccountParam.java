package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class ActiveBizAccountParam extends BaseParam {
    public int bizId;
    public String ticket;

    public ActiveBizAccountParam(Context context, int scene) {
        super(context, scene);
    }

    public ActiveBizAccountParam setBizId(int bizId) {
        this.bizId = bizId;
        return this;
    }

    public ActiveBizAccountParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
