/*
 * Lists the share channels. Each constant carries a numeric id, a string resource for its name and
 * an ARGB colour for its placeholder icon, all fixed at construction and read through the getters.
 */
package com.didi.onekeyshare.entity;

import com.didi.iron.R;

/**
 * The share channels, each with its id, its name and the colour of its icon placeholder.
 */
public enum SharePlatform {
    WXCHAT_PLATFORM(1, R.string.share_platform_wechat, 0xFF2DC100),
    WXMOMENTS_PLATFORM(2, R.string.share_platform_moments, 0xFF1AAD19),
    QQ_PLATFORM(3, R.string.share_platform_qq, 0xFF12B7F5),
    QZONE_PLATFORM(4, R.string.share_platform_qzone, 0xFFFFC300),
    ALIPAY_FRIEND_PLAFORM(5, R.string.share_platform_alipay_friend, 0xFF1677FF),
    ALIPAY_CIRCLE_PLAFORM(6, R.string.share_platform_alipay_circle, 0xFF0E5FD8),
    EMAIL_PLATFORM(7, R.string.share_platform_email, 0xFFE94235),
    SYSTEM_MESSAGE(8, R.string.share_platform_sms, 0xFF34A853),
    COPY_LINK(9, R.string.share_platform_copy_link, 0xFF7E57C2),
    SAVE_PICTURE(10, R.string.share_platform_save_picture, 0xFFFF7043),
    DIDI_TRIBE(11, R.string.share_platform_tribe, 0xFFFF5722),
    /**
     * The fallback channel has id 0, no name resource and a fully transparent colour, so its
     * placeholder draws nothing.
     */
    UNKNOWN(0, 0, 0x00000000);

    private final int platformId;
    private final int nameRes;
    private final int color;

    SharePlatform(int platformId, int nameRes, int color) {
        this.platformId = platformId;
        this.nameRes = nameRes;
        this.color = color;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getColor() {
        return color;
    }
}
