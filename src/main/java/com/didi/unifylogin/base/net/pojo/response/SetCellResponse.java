/*
 * Answer to a phone change: session id, access token, text and an optional prompt page.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the passport API.
 */
public class SetCellResponse extends BaseResponse {
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("access_token")
    public String accessToken;
    public String text;
    /**
     * Null when the answer has no prompt object.
     */
    public PromptPageData prompt;
}
