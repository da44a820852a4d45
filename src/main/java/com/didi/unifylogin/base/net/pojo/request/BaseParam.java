package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import app.login.config.ConfigProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Map;

/**
 * Fields every passport request carries: the flow's scene, the platform and the country id the
 * app set up the login with. Subclasses add their own fields; all go out as one JSON object.
 */
public class BaseParam implements Serializable {
    public int scene;
    public String os = "android";
    public int countryId;

    public BaseParam(Context context, int scene) {
        this.scene = scene;
        if (ConfigProvider.getParams() != null) {
            this.countryId = ConfigProvider.getParams().countryId;
        }
    }

    public Map<String, Object> toMap() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
