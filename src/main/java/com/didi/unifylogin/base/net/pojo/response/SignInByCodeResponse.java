package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the passport API.
 */
public class SignInByCodeResponse extends BaseLoginSuccessResponse {
    @SerializedName("verify_email_texts")
    public JsonArray verifyEmailTexts;

    /** The signed-in user this answer carries. */
    public BaseLoginSuccessResponse getUserInfo() {
        return this;
    }
}
