/*
 * Shows an image captcha: it inflates its layout, asks ApiService.getCaptcha for a captcha tied to
 * the current phone and scene, decodes the Base64 reply into a Bitmap and displays it, and reloads
 * when the image or the refresh row is tapped. The canRefresh flag lets only one request run at a
 * time. Call setPhone and setScene before loadCaptcha, since each request reads them, and call
 * recycleBitmap once the image is no longer needed.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.login.base.net.ApiService;
import login.ui.LoginDialogHelper;
import app.login.util.EventTracker;
import shared.net.rpc.service.RpcClient;

import com.didi.iron.R;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;

import java.io.IOException;

/**
 * 图片验证码
 */
public class CaptchaImageView extends LinearLayout implements View.OnClickListener {
    public LinearLayout refreshLayout;
    public RelativeLayout captchaRootLayout;
    public ImageView captchaImage;
    public Bitmap captchaBitmap;
    public String phone;
    public int scene = -1;
    public RefreshListener refreshListener = null;
    /**
     * Cleared when a request starts and set back in both callbacks, so taps made while a request
     * is pending are ignored.
     */
    public boolean canRefresh = true;

    public interface RefreshListener {
        /**
         * 刷新完成后回调
         */
        void onRefresh();
    }

    public CaptchaImageView(Context context) {
        super(context);
        initView(context);
    }

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CaptchaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.login_unify_layout_v_captcha_imageview, this);
        captchaRootLayout = v.findViewById(R.id.rl_captcha);
        // The root is registered as a click target, but onClick only reacts to the ll_refresh and
        // image_captcha ids, so a tap on the root itself reloads nothing.
        captchaRootLayout.setOnClickListener(this);
        captchaImage = v.findViewById(R.id.image_captcha);
        captchaImage.setOnClickListener(this);
        refreshLayout = v.findViewById(R.id.ll_refresh);
        refreshLayout.setOnClickListener(this);
    }

    /**
     * A call while a request is in flight does nothing. If setPhone or setScene was never called, phone is null and
     * scene is -1.
     */
    public void loadCaptcha(final Context context) {
        if (!canRefresh) {
            return;
        }
        // Cleared before the request goes out, so a second tap before either callback runs is
        // dropped rather than starting a parallel request.
        canRefresh = false;

        GetCaptchaParam param = new GetCaptchaParam(context, scene).setPhone(phone);
        ApiService.getInstance(context).getCaptcha(param, new RpcClient.Callback<GetCaptchaResponse>() {

            @Override
            public void onFailure(IOException e) {
                canRefresh = true;
                // On a network failure the default placeholder replaces whatever captcha was shown
                // before.
                captchaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_unify_img_captcha_default);
                captchaImage.setImageBitmap(captchaBitmap);
                LoginDialogHelper.showToastRes(getContext(), R.string.login_unify_net_error);
            }

            @Override
            public void onSuccess(GetCaptchaResponse response) {
                canRefresh = true;

                if (response != null && !TextUtils.isEmpty(response.captcha)) {
                    // decodeCaptcha returns null for bad Base64 or bytes that are not an image;
                    // the view is then cleared and onRefresh still fires.
                    captchaBitmap = decodeCaptcha(response.captcha);
                    captchaImage.setImageBitmap(captchaBitmap);

                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    // The previous image is kept only when one exists and the response has errno
                    // 0. For example, errno 0 with an earlier bitmap keeps the old captcha, while
                    // errno 1 or no earlier bitmap shows the placeholder.
                    if (captchaBitmap == null || response == null || response.errno != 0) {
                        captchaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_unify_img_captcha_default);
                    }
                    captchaImage.setImageBitmap(captchaBitmap);
                    // Prefers the server's own error text and falls back to the generic
                    // captcha-failed string.
                    if (response != null && !TextUtils.isEmpty(response.error)) {
                        LoginDialogHelper.showToastText(getContext(), response.error);
                    } else {
                        LoginDialogHelper.showToastRes(getContext(), R.string.login_unify_str_captcha_failed);
                    }
                }
            }
        });
    }

    public void recycleBitmap() {
        if (captchaBitmap != null) {
            // The bitmap is detached from the ImageView before recycle so the view never draws a
            // recycled bitmap; after this a failed load with errno 0 shows the placeholder,
            // because captchaBitmap is null.
            captchaImage.setImageBitmap(null);
            captchaBitmap.recycle();
            captchaBitmap = null;
        }

    }

    /**
     * 展示获取验证码按钮
     */
    public void showRefreshLayout() {
        refreshLayout.setVisibility(VISIBLE);
    }

    public Bitmap decodeCaptcha(String imageCode) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below so the method returns null instead.
            byte[] decode = Base64.decode(imageCode, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_refresh || id == R.id.image_captcha) {
            loadCaptcha(view.getContext());
            // The tracking event is sent on every tap, even when loadCaptcha returned early
            // because a request was still pending.
            new EventTracker("pub_pic_refsh_ck").send();
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
