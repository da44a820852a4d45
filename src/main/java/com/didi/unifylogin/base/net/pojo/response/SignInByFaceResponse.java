package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of the passport API.
 */
public class SignInByFaceResponse extends BaseLoginSuccessResponse {
    /** The signed-in user this answer carries. */
    public BaseLoginSuccessResponse getUserInfo() {
        return this;
    }
}
