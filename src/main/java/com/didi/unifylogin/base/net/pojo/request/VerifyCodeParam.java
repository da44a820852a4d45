package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class VerifyCodeParam extends BaseParam {
    public VerifyCodeParam(Context context, int scene) {
        super(context, scene);
    }
}
