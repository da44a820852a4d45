/*
 * Carries a phone, country code, one code or a list of codes, device id, request id and an
 * identity map for signing in by code. Each setter assigns one field and returns this instance for
 * chaining. setCodes is the only setter that converts its input.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.List;
import java.util.Map;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class SignInByCodeParam extends BaseParam {
    public String cell;
    public String countryCode;
    public String code;
    public String deviceId;
    /**
     * The map is stored by reference, so changes the caller makes later show up in this request.
     */
    public Map<String, Object> identity;
    public String requestId;
    public List<?> codes;

    public SignInByCodeParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInByCodeParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByCodeParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public SignInByCodeParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SignInByCodeParam setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public SignInByCodeParam setIdentity(Map<String, Object> identity) {
        this.identity = identity;
        return this;
    }

    public SignInByCodeParam setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    /**
     * Gson turns the JsonArray into a plain List with raw element types. JSON numbers become
     * Doubles and objects become maps, so [1, "a"] is stored as [1.0, "a"]. A new Gson instance is
     * built on each call.
     */
    public SignInByCodeParam setCodes(JsonArray codes) {
        this.codes = new Gson().fromJson(codes, List.class);
        return this;
    }
}
