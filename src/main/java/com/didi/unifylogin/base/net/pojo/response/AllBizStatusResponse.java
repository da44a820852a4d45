package com.didi.unifylogin.base.net.pojo.response;

/**
 * Answer of the passport API.
 */
public class AllBizStatusResponse extends BaseResponse {
    public AllBizStatusData data;

    public AllBizStatusData getBizStatus() {
        return data;
    }
}
