/*
 * Shared shape of sign-in answers: ticket, uid, phone and account details. Snake-case JSON keys
 * are mapped onto camel-case fields.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the passport API.
 */
public class BaseLoginSuccessResponse extends BaseResponse {
    public String ticket;
    /**
     * A long, so ids beyond the int range still parse.
     */
    public long uid;
    public String cell;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("passport_id")
    public String passportId;
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("new_user")
    public boolean newUser;
}
