package app.share.util;

import android.os.Bundle;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

public class AlipayMessageBuilder {

    /** The web-page message Alipay shares: title, description, link and thumbnail url. */
    public static Bundle build(OneKeyShareInfo info) {
        Bundle message = new Bundle();
        message.putString("title", info.title);
        message.putString("description", info.content);
        message.putString("webpageUrl", info.url);
        message.putString("thumbUrl", info.imageUrl);
        return message;
    }
}
