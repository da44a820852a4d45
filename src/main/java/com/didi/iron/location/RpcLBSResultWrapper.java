/*
 * Gson model of a location RPC reply that adds a "result" CityInfo to the base result. cityId
 * stays -1 when the reply omits it.
 */
package com.didi.iron.location;

import com.didi.iron.net.BaseRpcResult;
import com.google.gson.annotations.SerializedName;

public class RpcLBSResultWrapper extends BaseRpcResult {
    @SerializedName("result")
    public CityInfo result;

    public static class CityInfo {
        /**
         * 未知的城市id
         */
        public static final int UNKNOWN_CITY_ID = -1;

        @SerializedName("cityName")
        public String cityName;

        @SerializedName("cityId")
        public int cityId = UNKNOWN_CITY_ID;

        @SerializedName("open")
        public boolean isOpen;

    }
}
