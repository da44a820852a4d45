package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of the passport API.
 */
public class RutResponse extends BaseResponse {
    public String ticket;
}
