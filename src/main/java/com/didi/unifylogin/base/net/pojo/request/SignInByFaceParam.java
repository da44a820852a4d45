/*
 * Carries a phone, country code, one code or a list of codes, and a face token for signing in by
 * face. Each setter assigns one field and returns this instance for chaining.
 */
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

    public SignInByFaceParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByFaceParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public SignInByFaceParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SignInByFaceParam setFaceToken(String faceToken) {
        this.faceToken = faceToken;
        return this;
    }

    /**
     * The JsonArray is turned into a raw List through a new Gson. Numbers come back as Doubles and
     * objects as maps, so [2] is stored as [2.0].
     */
    public SignInByFaceParam setCodes(JsonArray codes) {
        this.codes = new Gson().fromJson(codes, List.class);
        return this;
    }
}
