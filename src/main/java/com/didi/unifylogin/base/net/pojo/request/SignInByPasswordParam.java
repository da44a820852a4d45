package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class SignInByPasswordParam extends BaseParam {
    public SignInByPasswordParam(Context context, int scene) {
        super(context, scene);
    }
}
