package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class GetCaptchaParam extends BaseParam {
    public String cell;

    public GetCaptchaParam(Context context, int scene) {
        super(context, scene);
    }

    public GetCaptchaParam setPhone(String cell) {
        this.cell = cell;
        return this;
    }
}
