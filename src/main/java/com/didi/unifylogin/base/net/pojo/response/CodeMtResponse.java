package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the passport API.
 */
public class CodeMtResponse extends BaseResponse {
    @SerializedName("code_len")
    public int codeLength;
}
