package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the passport API.
 */
public class NavIdListResponse extends BaseResponse {
    @SerializedName("app")
    public AllBizStatusData.AppData mAppData;
}
