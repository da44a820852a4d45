/*
 * Builds one share entry per channel of the model that has a known type and data, and shows the
 * entries on a panel laid full-size over the activity's content view. A choice or a cancel
 * dismisses the panel; a chosen entry goes to its platform handler with the caller's listener, and
 * for channels whose handler reports nothing the launcher reports completion itself. Each show
 * call makes its own panel and listener.
 */
package com.didi.iron.share;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import app.share.api.ShareCallbacks;
import app.share.platform.ShareHandlerFactory;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.view.fragment.ShareFragmentView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Turns a page's share model into channel entries, shows them on the share panel over the
 * activity, and hands the chosen one to its platform handler.
 */
public final class ShareLauncher {

    /**
     * Channels whose handler hands the share to the system (clipboard, SMS, mail, gallery) and
     * reports nothing itself: the share is done once handed off.
     */
    public static final EnumSet<SharePlatform> HANDED_OFF = EnumSet.of(SharePlatform.COPY_LINK,
            SharePlatform.SYSTEM_MESSAGE, SharePlatform.EMAIL_PLATFORM, SharePlatform.SAVE_PICTURE);

    private ShareLauncher() {
    }

    /**
     * With no usable channel the caller gets onError(null) and no panel is shown.
     */
    public static void show(final FragmentActivity activity, ShareModel model, final ShareCallbacks.Listener listener) {
        List<OneKeyShareInfo> infos = toShareInfos(activity, model);
        if (infos.isEmpty()) {
            listener.onError(null);
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final ShareFragmentView panel = new ShareFragmentView(activity);
        panel.setShareInfo(infos);
        panel.setShareListener(new ShareFragmentView.ShareListener() {
            @Override
            public void onCancel() {
                dismiss(content, panel);
                listener.onCancel(null);
            }

            @Override
            public void onShare(OneKeyShareInfo info) {
                // Dismissal runs first and clears the panel listener, so a second tap during the
                // exit animation cannot start another share.
                dismiss(content, panel);
                ShareHandlerFactory.share(activity, info, listener);
                // Handed-off channels get completion right after the handler returns; every other
                // channel is left to report through the listener passed to the handler.
                if (HANDED_OFF.contains(info.platform)) {
                    listener.onComplete(info.platform);
                }
            }

            @Override
            public void onLayoutTop(int top) {
            }
        });
        content.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        panel.startEnterAnimation();
    }

    private static void dismiss(final ViewGroup content, final ShareFragmentView panel) {
        // Cleared before the exit animation so the panel sends no more callbacks while it animates
        // out.
        panel.setShareListener(null);
        panel.startExitAnimation(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted so the panel leaves the hierarchy after the animation callback
                // returns, not from inside it.
                content.post(() -> content.removeView(panel));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    static List<OneKeyShareInfo> toShareInfos(FragmentActivity activity, ShareModel model) {
        List<OneKeyShareInfo> infos = new ArrayList<>();
        for (ShareModel.ChannelModel channel : model.channelModels) {
            SharePlatform platform = platformOf(channel.type);
            // Channels of unknown type or without data are dropped, so a model with none usable
            // yields an empty list.
            if (platform == SharePlatform.UNKNOWN || channel.data == null) {
                continue;
            }
            ShareModel.ChannelData data = channel.data;
            OneKeyShareInfo info = new OneKeyShareInfo();
            info.platform = platform;
            info.customName = activity.getString(platform.getNameRes());
            info.url = data.share_url;
            info.title = data.share_title;
            info.content = data.share_content;
            info.imageUrl = data.icon;
            info.phone = data.phone;
            // The message text joins content and URL, e.g. content Hi and URL u give Hi u.
            info.smsMessage = joinText(data.share_content, data.share_url);
            infos.add(info);
        }
        return infos;
    }

    private static String joinText(String content, String url) {
        // Null content counts as empty; a null or empty URL is left out, with empty content the
        // URL stands alone, and both missing give an empty string.
        String text = content == null ? "" : content;
        if (url != null && !url.isEmpty()) {
            text = text.isEmpty() ? url : text + " " + url;
        }
        return text;
    }

    static SharePlatform platformOf(String type) {
        // A switch on a null String throws NullPointerException, hence this check first.
        if (type == null) {
            return SharePlatform.UNKNOWN;
        }
        switch (type) {
            case ShareModel.SHARE_WEIXIN_APPMSG:
                return SharePlatform.WXCHAT_PLATFORM;
            case ShareModel.SHARE_WEIXIN_TIMELINE:
                return SharePlatform.WXMOMENTS_PLATFORM;
            case ShareModel.SHARE_QQ_APPMSG:
                return SharePlatform.QQ_PLATFORM;
            case ShareModel.SHARE_QZONE:
                return SharePlatform.QZONE_PLATFORM;
            case ShareModel.SHARE_ALIPAY_FRIENDS:
                return SharePlatform.ALIPAY_FRIEND_PLAFORM;
            case ShareModel.SHARE_ALIPAY_LIFE:
                return SharePlatform.ALIPAY_CIRCLE_PLAFORM;
            case ShareModel.SHARE_EMAIL:
                return SharePlatform.EMAIL_PLATFORM;
            case ShareModel.SHARE_SMS:
                return SharePlatform.SYSTEM_MESSAGE;
            case ShareModel.SHARE_COPY_LINK:
                return SharePlatform.COPY_LINK;
            case ShareModel.SHARE_SAVE_PICTURE:
                return SharePlatform.SAVE_PICTURE;
            case ShareModel.SHARE_DIDI_TRIBE:
                return SharePlatform.DIDI_TRIBE;
            // Any type not listed maps to UNKNOWN, which toShareInfos skips.
            default:
                return SharePlatform.UNKNOWN;
        }
    }
}
