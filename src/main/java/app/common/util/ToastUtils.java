/*
 * Thin wrappers over ToastHelper. Variants ending in "In" take an explicit context; the rest use
 * the context from AppEnvironment and forward to them. Plain variants call the info style, "long"
 * variants call showShortCompleted, and "error" variants call showShortLoading.
 */
package app.common.util;

import android.content.Context;

import androidx.annotation.StringRes;

import app.host.base.env.AppEnvironment;

import com.didi.sdk.util.ToastHelper;

public class ToastUtils {

    public ToastUtils() {
    }

    public static void showResToast(@StringRes int resId) {
        Context context = AppEnvironment.getAppContext();
        showResToastIn(context, resId);
    }

    public static void showResToastIn(Context context, @StringRes int resId) {
        ToastHelper.showShortInfo(context, resId);
    }

    public static void showTextToastIn(Context context, String text) {
        ToastHelper.showShortInfoText(context, text);
    }

    public static void showTextToast(String text) {
        Context context = AppEnvironment.getAppContext();
        showTextToastIn(context, text);
    }

    public static void showLongResToast(@StringRes int resId) {
        Context context = AppEnvironment.getAppContext();
        showLongResToastIn(context, resId);
    }

    public static void showLongResToastIn(Context context, @StringRes int resId) {
        ToastHelper.showShortCompleted(context, resId);
    }

    public static void showLongTextToastIn(Context context, String text) {
        ToastHelper.showShortCompleted(context, text);
    }

    public static void showLongTextToast(String text) {
        Context context = AppEnvironment.getAppContext();
        showLongTextToastIn(context, text);
    }

    /**
     * Resolves the string against the app context first, then shows it through the same error text
     * path as showErrorTextToast.
     */
    public static void showErrorResToast(@StringRes int resId) {
        Context context = AppEnvironment.getAppContext();

        String msg = AppEnvironment.getAppContext().getString(resId);
        showErrorTextToastIn(context, msg);
    }

    public static void showErrorResToastIn(Context context, @StringRes int resId) {
        // Resolves resId with the caller's context, so locale or theme overrides on that context
        // apply.
        String msg = context.getString(resId);
        ToastHelper.showShortLoading(context, msg);
    }

    public static void showErrorTextToastIn(Context context, String text) {
        ToastHelper.showShortLoading(context, text);
    }

    public static void showErrorTextToast(String text) {
        Context context = AppEnvironment.getAppContext();
        showErrorTextToastIn(context, text);
    }
}
