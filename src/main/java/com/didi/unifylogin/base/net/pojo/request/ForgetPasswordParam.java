/*
 * Builds the password-reset request on top of BaseParam's scene, os and country id. Chained
 * setters fill the phone, country code, code, password and a list of codes, all sent through
 * BaseParam.toMap.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.List;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class ForgetPasswordParam extends BaseParam {
    public String cell;
    public String countryCode;
    public String code;
    public String password;
    public List<?> codes;

    public ForgetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public ForgetPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ForgetPasswordParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public ForgetPasswordParam setCode(String code) {
        this.code = code;
        return this;
    }

    public ForgetPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public ForgetPasswordParam setCodes(JsonArray codes) {
        // Gson turns the JSON array into a plain List, so JSON numbers become Doubles and objects
        // become maps; a null array gives a null list.
        this.codes = new Gson().fromJson(codes, List.class);
        return this;
    }
}
