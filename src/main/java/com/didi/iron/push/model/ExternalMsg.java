/*
 * Holds a pass-through push message decoded by Gson from JSON by its @SerializedName keys, with a
 * nested link of URL plus generic data. playTts is guarded by the "playtts" flag being 1 and the
 * content being non-empty. logPortal logs the whole message when a link URL is present.
 */
package com.didi.iron.push.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 透传消息格式
 */
public class ExternalMsg implements Serializable {

    @SerializedName("version")
    public String version;

    /**
     * Only the value 1 passes playTts's first check; a missing key leaves the int at 0, so the
     * check fails.
     */
    @SerializedName("playtts")
    public int playTTS;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("linkType")
    public int linkType;

    @SerializedName("linkContent")
    public LinkContent linkContent;

    public static Logger logger = LoggerFactory.getLogger("PushHelper");


    public class LinkContent<T> implements Serializable {

        @SerializedName("data")
        public T data;

        @SerializedName("url")
        public String url;

        @NonNull
        @Override
        public String toString() {
            // Serializes the link back into JSON, so that logs show it as text.
            return new Gson().toJson(this);
        }
    }

    public void playTts() {
        if (playTTS != 1) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }

    }

    /**
     * 有跳转链接时记录日志
     */
    public void logPortal() {
        // A missing link object or an empty URL means nothing is logged.
        if (linkContent != null && !TextUtils.isEmpty(linkContent.url)) {
            logger.info("portal: ", this);
        }
    }
}
