package com.didi.onekeyshare.entity;

import android.graphics.Bitmap;

/**
 * What one channel shares: link, texts, image (url, local path or bitmap) and SMS target.
 */
public class OneKeyShareInfo {
    public SharePlatform platform = SharePlatform.UNKNOWN;
    public String customName = "";
    public String url;
    public String title;
    public String content;
    public String imageUrl;
    public String imagePath;
    public Bitmap imageData;
    public String phone;
    public String smsMessage;
}
