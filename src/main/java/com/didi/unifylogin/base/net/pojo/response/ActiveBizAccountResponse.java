package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of the passport API.
 */
public class ActiveBizAccountResponse extends BaseResponse {
}
