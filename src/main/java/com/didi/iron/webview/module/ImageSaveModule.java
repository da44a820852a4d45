/*
 * Saves images sent from the web page into the device's DCIM/Camera folder. Both JS actions first
 * ask AppUtil for write-storage permission and stop without any callback if it reports false.
 * saveBase64ToGallery does the work: it strips a data-URI header, decodes the Base64 text, writes
 * the bytes to a new .jpg file and broadcasts a media-scan request so the gallery sees the file.
 * The actions run it on a new thread and post the toast and the callback through UiThreadHandler;
 * saveImageToLocal can instead, or also, open an image URL in a browser.
 */
package com.didi.iron.webview.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import app.common.util.AppUtil;
import sdk.app.base.util.BrowserUtil;
import app.common.util.FileUriHelper;
import app.common.util.ToastUtils;
import app.sdk.thread.UiThreadHandler;
import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;
import sdk.app.hybrid.bridge.JsCallback;
import shared.core.hybrid.bridge.JsAction;
import lib.framework.hybrid.container.HybridContainer;

import com.didi.iron.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 包含图片保存到本地功能
 * */
public class ImageSaveModule extends AbstractHybridModule {
    public Activity mContext;


    public ImageSaveModule(HybridContainer ctx) {
        super(ctx);
        mContext = ctx.getActivity();
    }

    /**
     * 将base64图片保存到相册
     */
    private boolean saveBase64ToGallery(String base64Str) {
        // A null string fails at once; saveImage passes null when the "image" key is absent.
        if (base64Str == null) {
            return false;
        }
        // 获取系统相册目录
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File path = new File(dcim, "Camera");

        // 如果相册目录不存在则创建相册目录
        if (!path.exists()) {
            // mkdirs also creates missing parents, and its result is not checked, so a directory
            // that still does not exist shows up later as an IOException from createTempFile,
            // which makes this method return false.
            path.mkdirs();
        }

        //生成要存储的文件名
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The "yyyyMMdd_HHmmss" stamp is 15 characters, which meets createTempFile's
        // three-character minimum prefix. createTempFile adds random digits, so two saves in the
        // same second still get distinct files.
        String date = dateFormat.format(System.currentTimeMillis());

        try {
            // 内存输出流
            OutputStream outputStream = null;
            byte[] imageByte;

            if (base64Str.startsWith("data:image")) {
                // A data URI such as "data:image/png;base64,AAAA" keeps only the part after the
                // first comma, "AAAA"; plain Base64 text is decoded as is.
                base64Str = base64Str.split(",")[1];
            }

            // 对base64编码内容进行解码并转换为字节数组
            byte[] base64Byte = Base64.decodeBase64(base64Str);
            imageByte = base64Byte;

            // 创建一个临时文件
            File file = File.createTempFile(date, ".jpg", path);

            // 获取到文件的存储路径，生成文件输出流对象
            outputStream = mContext.getContentResolver().openOutputStream(FileUriHelper.getFileUri(mContext, file));

            // 向输出流对象写入字节
            try {
                // The stream comes from the ContentResolver through the URI that FileUriHelper
                // builds for the file; close runs in finally, so the stream is released even if
                // write throws.
                outputStream.write(imageByte);
            } finally {
                outputStream.close();
            }

            // 创建一个扫描文件的媒体扫描通知广播
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan request uses a plain file URI from Uri.fromFile, not the ContentResolver
            // URI used for writing.
            Uri localUri = Uri.fromFile(file);
            intent.setData(localUri);

            // 发送广播通知刷新相机
            mContext.sendBroadcast(intent);

            // true is returned only after the bytes are written and the scan broadcast is sent;
            // any IOException, including FileNotFoundException from opening the stream, falls
            // through to false.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存图片到本地
     *
     *
     * */
    @JsAction("saveImage")
    public void saveImage(JSONObject params, final JsCallback callback) {
        // If permission is not reported as granted, the action ends here and the page gets no
        // callback.
        if(!AppUtil.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        final String base64 = params.optString("image", null);
        // "toast" must be the integer 1 to show a toast; any other value, or no value, keeps the
        // save silent.
        final boolean showToast = params.optInt("toast", 0) == 1;

        // Decoding and file writing happen on a fresh thread; the toast and the callback are then
        // posted through UiThreadHandler.
        Thread thread = new Thread(()->{
            boolean res = saveBase64ToGallery(base64);
            UiThreadHandler.post(()-> {
                if (showToast) {
                    if (res) {
                        ToastUtils.showLongResToast(R.string.image_saved_to_gallery);
                    } else {
                        ToastUtils.showResToast(R.string.image_saved_failed);
                    }
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    // The reply is {"ret": 1} on success and {"ret": 0} on failure.
                    jsonObject.put("ret", res ? 1 : 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onCallBack(jsonObject);
            });

        });
        thread.start();

    }

    /**
     * 保存图片到本地（base64 或 url）
     *
     * */
    @JsAction("saveImageToLocal")
    public void saveImageToLocal(JSONObject params, final JsCallback callback) {

        if(!AppUtil.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        final String base64 = params.optString("base64Image", null);
        final String url = params.optString("imageURL", null);
        // Unlike saveImage, this action reads a boolean "isShowToast" and replies with a string
        // "status".
        final boolean showToast = params.optBoolean("isShowToast", false);
        // base64 要
        if (!TextUtils.isEmpty(base64)) {
            Thread thread = new Thread(()->{
                boolean res = saveBase64ToGallery(base64);
                UiThreadHandler.post(()-> {
                    if (showToast) {
                        if (res) {
                            ToastUtils.showLongResToast(R.string.image_saved_to_gallery);
                        } else {
                            ToastUtils.showResToast(R.string.image_saved_failed);
                        }
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        // "status" is "0" for success and "1" for failure, the reverse of the
                        // numbers saveImage uses for "ret".
                        jsonObject.put("status", res ? "0" : "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onCallBack(jsonObject);
                });
            });
            thread.start();

        }

        // url的话
        if (!TextUtils.isEmpty(url)) {
            // The URL branch runs independently of the base64 branch: it opens the URL with
            // BrowserUtil and replies status "0" at once, without downloading anything here. If
            // both keys are set, the callback receives two replies; if neither is set, it receives
            // none.
            try {
                BrowserUtil.openUrl(mContext, url);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "0");
                callback.onCallBack(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
