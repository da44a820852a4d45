package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of the passport API.
 */
public class VerifyCodeResponse extends BaseResponse {
}
