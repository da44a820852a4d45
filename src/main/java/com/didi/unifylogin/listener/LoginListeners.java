/*
 * Groups the login module's callback contracts as nested types: one concrete base class whose
 * activity lifecycle hooks do nothing, plus interfaces that callers implement to receive results,
 * errors or cancels, or to supply data such as params, locale, location, text and fragments. The
 * nested types share no state and call nothing themselves. Each one only fixes the method shapes
 * that the flow code calls, and none declares default methods, so an implementer must supply every
 * method of the interface.
 */
package com.didi.unifylogin.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import shared.core.login.flow.model.InterceptInfo;
import shared.core.login.flow.model.ResultInfo;

public class LoginListeners {
    /**
     * A class rather than an interface, so a subclass overrides only the hooks it needs. Every
     * hook here is empty and wrapContext hands back the given context unchanged, so a plain
     * instance leaves the activity as it is.
     */
    public static class ActivityLifecycleListener {
        public Context wrapContext(Context context, FragmentActivity activity) {
            return context;
        }

        public void onDestroy(FragmentActivity activity) {
        }

        public void onPause(FragmentActivity activity) {
        }

        public void onPostCreate(@Nullable Bundle bundle, FragmentActivity activity) {
        }

        public void onPreCreate(FragmentActivity activity) {
        }
    }

    public interface ActionCallback {
        void onError(int code, String message);

        void onStart();
    }

    public interface ActionListener {
        void onAction(String action);

        void onClose();
    }

    public interface ActivityEventListener {
        void onActivityDestroy();

        void onAttach(Activity activity);

        void onEvent(FragmentActivity activity, String first, String second);

        void onPrepare();
    }

    public interface ActivityHandler {
        void handle(Activity activity);
    }

    public interface BackCancelListener {
        void onCancel();

        void onShow(Activity activity);
    }

    /**
     * CancelCallback, CancelHandler, CancelObserver and BackCancelListener declare the same two
     * methods but are separate types, so an implementation of one cannot be passed where another
     * is expected.
     */
    public interface CancelCallback {
        void onCancel();

        void onShow(Activity activity);
    }

    public interface CancelHandler {
        void onCancel();

        void onShow(Activity activity);
    }

    public interface CancelObserver {
        void onCancel();

        void onShow(Activity activity);
    }

    public interface CompleteListener {
        void onComplete();
    }

    public interface ConditionChecker {
        boolean canHandle();

        boolean canSkip();
    }

    public interface ConfirmListener {
        void onCancel();

        void onConfirm(Activity activity, String value);
    }

    public interface ErrorSuccessCallback {
        void onError(Throwable throwable);

        void onSuccess();
    }

    public interface ExtraParamsProvider {
        Map<String, Object> getExtraParams();
    }

    public interface FragmentProvider {
        Fragment createFragment(int type);
    }

    /**
     * Typed form of ErrorSuccessCallback: onSuccess receives a result of type T instead of
     * nothing.
     */
    public interface GenericCallback<T> {
        void onError(Throwable throwable);

        void onSuccess(T result);
    }

    /**
     * The outcome goes back through the IntCallback rather than a return value, so the
     * implementation may answer after onIntercept has already returned.
     */
    public interface InterceptListener {
        void onIntercept(InterceptInfo info, IntCallback callback);
    }

    public interface IntCallback {
        void onResult(int result);
    }

    /**
     * onFailure gets only the IOException, while onResponse gets an int code together with a
     * JSONObject.
     */
    public interface JsonCallback {
        void onFailure(IOException exception);

        void onResponse(int code, JSONObject json);
    }

    public interface LocaleProvider {
        Locale getLocale();

        String getLanguage();
    }

    public interface LocationProvider {
        double getLatitude();

        double getLongitude();

        String getCityName();

        int getCityId();

        int getCountryId();
    }

    /**
     * Extends Serializable, so an implementation can be put into a Bundle or Intent extra;
     * serialization only succeeds if every field the implementation holds is serializable too.
     */
    public interface LoginInterceptor extends Serializable {
        /**
         * Success or failure is reported through the passed LoginResultListener, not by a return
         * value.
         */
        void intercept(String value, FragmentActivity activity, LoginResultListener listener);
    }

    public interface LoginResultListener {
        void onFailed(int code, String message);

        void onSuccess();
    }

    public interface ParamsProvider {
        Map<String, Object> getParams();
    }

    public interface PermissionListener {
        void onPermissions(FragmentActivity activity, List<String> permissions);
    }

    public interface ResultHandler {
        void handle(ResultInfo info);
    }

    public interface RetryCallback {
        void onError(String message);

        void onRetry();
    }

    public interface StringCallback {
        void onCancel();

        void onResult(String result);
    }

    public interface SuccessListener {
        void onSuccess();
    }

    public interface TextProvider {
        String getButtonText(Context context);

        String getTitleText(Context context);
    }

    public interface ToastListener {
        void showMessage(String message);
    }

    public interface ValidateListener {
        /**
         * Validation reports back through the RetryCallback, which has both an error-message path
         * and a retry path.
         */
        void onValidate(String value, RetryCallback callback);
    }

    public interface ViewDataListener {
        void bindView(Map<String, Object> data, LinearLayout container);
    }

}
