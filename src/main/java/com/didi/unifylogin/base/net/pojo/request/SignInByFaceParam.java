package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.List;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class SignInByFaceParam extends BaseParam {
    public String cell;
    public String countryCode;
    public String code;
    public String faceToken;
    public List<?> codes;

    public SignInByFaceParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInByFaceParam q(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByFaceParam r(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public SignInByFaceParam s(String code) {
        this.code = code;
        return this;
    }

    public SignInByFaceParam t(String faceToken) {
        this.faceToken = faceToken;
        return this;
    }

    public SignInByFaceParam m(JsonArray codes) {
        this.codes = new Gson().fromJson(codes, List.class);
        return this;
    }
}
