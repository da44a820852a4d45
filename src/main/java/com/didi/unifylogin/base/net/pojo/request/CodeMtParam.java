package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class CodeMtParam extends BaseParam {
    public String cell;
    public int codeType;

    public CodeMtParam(Context context, int scene) {
        super(context, scene);
    }

    public CodeMtParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public CodeMtParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }
}
