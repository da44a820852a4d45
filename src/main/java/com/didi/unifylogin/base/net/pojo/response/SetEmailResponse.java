/*
 * Answer to setting an email: the address plus a promo config.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the passport API.
 */
public class SetEmailResponse extends BaseResponse {
    public String email;
    /**
     * Kept as a raw JsonObject, left for callers to read.
     */
    @SerializedName("promo_config")
    public JsonObject promoConfig;
}
