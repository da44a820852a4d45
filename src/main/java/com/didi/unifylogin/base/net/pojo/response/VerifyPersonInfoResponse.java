package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of the passport API.
 */
public class VerifyPersonInfoResponse extends BaseResponse {
    public int remain;
}
