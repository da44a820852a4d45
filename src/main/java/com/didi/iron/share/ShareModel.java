/*
 * Describes a share panel configuration decoded from JSON: a list of buttons, each with a channel
 * type string and channel data. The data holds an icon, URL, phone, title, content and
 * mini-program extras. The string constants name the channel types. fromJson turns the JSONObject
 * into a string and lets Gson map it by @SerializedName keys; any failure yields an empty model
 * whose channelModels is null.
 */
package com.didi.iron.share;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class ShareModel implements Serializable {

    public static final String SHARE_FACEBOOK = "shareFacebook";
    public static final String SHARE_FB_MESSENGER = "shareFBMessenger";
    public static final String SHARE_LINE = "shareLine";
    public static final String SHARE_WHATSAPP = "shareWhatsApp";
    public static final String SHARE_TWITTER = "shareTwitter";
    public static final String SHARE_EMAIL = "shareEmail";
    public static final String SHARE_SMS = "shareSMS";
    public static final String SHARE_COPY_LINK = "copyLink";
    public static final String SHARE_SAVE_PICTURE = "savePicture";

    //weixin
    public static final String SHARE_WEIXIN_APPMSG = "shareWeixinAppmsg";// 微信好友
    public static final String SHARE_WEIXIN_TIMELINE = "shareWeixinTimeline";//微信朋友圈
    //qq
    public static final String SHARE_QQ_APPMSG = "shareQqAppmsg";
    public static final String SHARE_QZONE = "shareQzone";
    // 支付宝
    public static final String SHARE_ALIPAY_FRIENDS = "shareAlipayFriends";
    public static final String SHARE_ALIPAY_LIFE = "shareAlipayLife";

    // 刷新页面
    public static final String SHARE_PAGE_REFRESH = "sharePageRefresh";

    // tribe
    public static final String SHARE_DIDI_TRIBE = "shareDidiTribe";

    /**
     * Read from the "buttons" key; it stays null when the key is absent, and ShareModule then
     * treats the model as invalid and shows no panel.
     */
    @SerializedName("buttons")
    public List<ChannelModel> channelModels;

    /**
     * A null jsonObj throws inside the try and is caught as well, so this method never returns
     * null; at worst it returns an empty model.
     */
    public static ShareModel fromJson(JSONObject jsonObj) {
        ShareModel shareModel = null;
        try {
            shareModel = new Gson().fromJson(jsonObj.toString(), ShareModel.class);
        } catch (Exception e) {
            shareModel = new ShareModel();
        }
        return shareModel;
    }


    public static class ChannelModel implements Serializable {
        @SerializedName("type")
        public String type;

        @SerializedName("data")
        public ChannelData data;
    }

    public static class ChannelData implements Serializable {
        @SerializedName("icon")
        public String icon;

        /**
         * The empty default applies when the key is missing, because Gson keeps field
         * initializers; an explicit JSON null still overwrites it with null, and the same holds
         * for title and content.
         */
        @SerializedName("url")
        public String share_url = "";

        @SerializedName("phone")
        public String phone;

        /**
         * Separate from ChannelModel.type; each reads the JSON key "type" at its own nesting
         * level.
         */
        @SerializedName("type")
        public String type;

        @SerializedName("title")
        public String share_title = "";

        @SerializedName("content")
        public String share_content = "";

        @SerializedName("ext")
        public Ext ext;
    }

    // channelItem中的ext的json转换bean
    public static class Ext implements Serializable {

        // 小程序的分享
        @SerializedName("miniprogramType")
        public int miniprogramType;

        @SerializedName("path")
        public String path;

        @SerializedName("appId")
        public String appId;
    }
}
