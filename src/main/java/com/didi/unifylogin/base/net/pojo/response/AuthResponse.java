/*
 * Adds a user type, signup text, a credential and a mini_bind flag to the base login success
 * response.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

public class AuthResponse extends BaseLoginSuccessResponse {
    public int usertype;
    @SerializedName("signup_text")
    public String signupText;
    public String credential;
    public boolean mini_bind;
}
