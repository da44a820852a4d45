package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of the passport API.
 */
public class VerifyPersonInfoResponse extends BaseLoginSuccessResponse {
    public int remain;
}
