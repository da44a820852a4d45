package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class GateKeeperParam extends BaseParam {
    public String cell;

    public GateKeeperParam(Context context, int scene) {
        super(context, scene);
    }

    public GateKeeperParam setCell(String cell) {
        this.cell = cell;
        return this;
    }
}
