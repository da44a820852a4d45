/*
 * Static helpers for the login screens: non-cancelable AlertDialogFragment and FreeDialog pop-ups,
 * toasts, icon-prefixed text, a themed drawable lookup, header text and a shake animation. Header
 * text comes from the LoginMessenger held by LoginSettings, and string resources fill in whenever
 * a messenger value is empty. Each dialog helper shows on the activity's support FragmentManager,
 * and only while the activity is not finishing. Where this class wraps a button handler, the
 * handler dismisses the dialog before calling the caller's listener. No state is kept between
 * calls.
 */
package login.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.login.config.LoginMessenger;
import app.login.config.LoginSettings;
import app.login.store.UserStore;
import app.common.util.StringUtils;

import com.didi.iron.R;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.sdk.view.dialog.FreeDialog;
import com.didi.sdk.view.dialog.FreeDialogParam;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginTopInfoView;

/**
 * Dialog 封装工具类
 */
public class LoginDialogHelper {

    /**
     * The three leading spaces leave room for the icon. The span covers only index 0, so the
     * drawable replaces the first space and the other two separate it from the text. A null
     * content becomes "   null" through string concatenation.
     */
    public static CharSequence createIconSpan(final Context context, final String content, final int drawableId) {
        String text = "   " + content;
        SpannableString roleString = new SpannableString(text);
        DynamicDrawableSpan span = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
            @Override
            public Drawable getDrawable() {
                Drawable drawable = context.getResources().getDrawable(drawableId);
                // DynamicDrawableSpan measures and draws using the drawable's bounds, so they are
                // set to the intrinsic size here on every fetch.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
        roleString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return roleString;
    }

    public static Drawable getThemeDrawable(Context context, int attrId) {
        int[] attrs = {
                attrId
        };
        // Resolves one attribute against the login style from LoginSettings.getStyleRes(). Index 0
        // below is the single entry in attrs, and the result is null when the style does not
        // define the attribute.
        TypedArray typedArray = context.obtainStyledAttributes(LoginSettings.getStyleRes(), attrs);
        Drawable drawable = typedArray.getDrawable(0);
        // The TypedArray is recycled only after the drawable has been read out of it.
        typedArray.recycle();
        return drawable;
    }

    public static void applyTopInfo(Context context, LoginTopInfoView loginTopInfoView, FragmentMessenger messenger, LoginState state) {
        // A null view or an unbound messenger leaves the whole header, logo included, unchanged.
        if (loginTopInfoView == null) {
            return;
        }
        LoginMessenger loginMessenger = LoginSettings.bindMessenger(messenger);
        if (loginMessenger == null) {
            return;
        }
        // 0 means no logo resource, so the view keeps the logo it already has.
        if (0 != loginMessenger.getLogoResId(context)) {
            loginTopInfoView.setLogoImageId(loginMessenger.getLogoResId(context));
        }
        String title = loginMessenger.getPhoneTitle(context);
        String subTitle = loginMessenger.getPhoneSubTitle(context);
        // Phone texts are used only when both are non-empty and the state is STATE_ONE_KEY or
        // STATE_INPUT_PHONE. A set title with an empty subtitle, or any other state, falls through
        // to the new or old wording.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subTitle) && (state == LoginState.STATE_ONE_KEY || state == LoginState.STATE_INPUT_PHONE)) {
            loginTopInfoView.setTitle(title);
            loginTopInfoView.setSubTitle(subTitle);
        } else if (UserStore.getInstance().isNewTitleEnabled()) {
            String newTitle = loginMessenger.getNewTitle(context);
            String newSubTitle = loginMessenger.getNewSubTitle(context);
            loginTopInfoView.setTitle(TextUtils.isEmpty(newTitle) ? context.getResources().getString(R.string.login_unify_new_title) : newTitle);
            loginTopInfoView.setSubTitle(TextUtils.isEmpty(newSubTitle) ? context.getResources().getString(R.string.login_unify_new_sub_title) : newSubTitle);
        } else {
            String oldTitle = loginMessenger.getOldTitle(context);
            String oldSubTitle = loginMessenger.getOldSubTitle(context);
            loginTopInfoView.setTitle(TextUtils.isEmpty(oldTitle) ? context.getResources().getString(R.string.login_unify_old_title) : oldTitle);
            loginTopInfoView.setSubTitle(TextUtils.isEmpty(oldSubTitle) ? context.getResources().getString(R.string.login_unify_old_sub_title) : oldSubTitle);
        }
    }

    public static void showAlertDialog(final FragmentActivity activity, final String title, final String content, final String confirm, final String cancel, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        // Bold-titled alert that Back cannot dismiss; the negative button is added only when
        // StringUtils.isEmpty reports the cancel label as non-empty.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity)
                .setDefaultStyle()
                .setTitleBold(true)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(confirm, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment alertDialogFragment, View view) {
                        // The dialog is dismissed before the caller's listener runs, and a null
                        // listener just closes it.
                        if (alertDialogFragment != null) {
                            alertDialogFragment.dismiss();
                        }
                        if (confirmListener != null) {
                            confirmListener.onClick(view);
                        }
                    }
                });
        if (!StringUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, new AlertDialogFragment.OnClickListener() {
                @Override
                public void onClick(AlertDialogFragment alertDialogFragment, View view) {
                    if (alertDialogFragment != null) {
                        alertDialogFragment.dismiss();
                    }
                    if (cancelListener != null) {
                        cancelListener.onClick(view);
                    }
                }
            });
        }

        // On a finishing activity nothing is built or shown, so neither listener will ever be
        // called.
        if (!activity.isFinishing()) {
            AlertDialogFragment alertDialogFragment = builder.build();
            alertDialogFragment.show(activity.getSupportFragmentManager(), null);
        }
    }

    public static void showFreeDialog(final FragmentActivity activity, final String title, final String content, final String confirm, final String cancel, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        // FreeDialog version of showAlertDialog anchored to the bottom of the screen; the confirm
        // label uses a fixed text colour.
        FreeDialog.Builder builder = new FreeDialog.Builder(activity).setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle(new FreeDialogParam.Title.Builder(title)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                        .build())
                .setMessage(content);
        // The cancel button is added before confirm, so it comes first in the button order.
        if (!StringUtils.isEmpty(cancel)) {
            builder.addButton(new FreeDialogParam.Button.Builder(cancel).setOnClickListener(new FreeDialogParam.OnClickListener() {
                @Override
                public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                    freeDialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(view);
                    }
                }
            }).build());
        }
        builder.addButton(new FreeDialogParam.Button.Builder(confirm)
                .setTextColor(Color.parseColor("#EA5E1E"))
                .setOnClickListener(new FreeDialogParam.OnClickListener() {
                    @Override
                    public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                        freeDialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(view);
                        }
                    }
                }).build());
        if (!activity.isFinishing()) {
            FreeDialog freeDialog = builder.build();
            // The gravity is set on the built dialog's window before show; this is the only
            // difference from showPlainFreeDialog.
            freeDialog.getDialogWindow().setGravity(Gravity.BOTTOM);
            freeDialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    public static void showPlainFreeDialog(final FragmentActivity activity, final String title, final String content, final String confirm, final String cancel, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        // Same buttons, order and rules as showFreeDialog, but the window gravity is left at the
        // FreeDialog default.
        FreeDialog.Builder builder = new FreeDialog.Builder(activity).setCancelable(false).setCanceledOnTouchOutside(false)
                .setTitle(new FreeDialogParam.Title.Builder(title)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                        .build())
                .setMessage(content);
        if (!StringUtils.isEmpty(cancel)) {
            builder.addButton(new FreeDialogParam.Button.Builder(cancel).setOnClickListener(new FreeDialogParam.OnClickListener() {
                @Override
                public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                    freeDialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(view);
                    }
                }
            }).build());
        }
        builder.addButton(new FreeDialogParam.Button.Builder(confirm)
                .setTextColor(Color.parseColor("#EA5E1E"))
                .setOnClickListener(new FreeDialogParam.OnClickListener() {
                    @Override
                    public void onClick(@NonNull FreeDialog freeDialog, @NonNull View view) {
                        freeDialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(view);
                        }
                    }
                }).build());
        if (!activity.isFinishing()) {
            FreeDialog freeDialog = builder.build();
            freeDialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Title and subtitle from the bound LoginMessenger, else the default texts; the hint gets the
     * given top text when there is one.
     */
    public static void applyTopInfo(TextView titleView, TextView subTitleView, TextView hintView, String topInfo) {
        // Reads the LoginSettings.messenger field directly instead of calling bindMessenger, and
        // ignores login state. Only the phone title and subtitle are consulted, with the
        // old-wording resources as fallback.
        LoginMessenger loginMessenger = LoginSettings.messenger;
        if (titleView != null) {
            // Each view resolves strings from its own context, so any of the three views may be
            // passed as null independently.
            Context context = titleView.getContext();
            String title = loginMessenger == null ? null : loginMessenger.getPhoneTitle(context);
            titleView.setText(TextUtils.isEmpty(title) ? context.getString(R.string.login_unify_old_title) : title);
        }
        if (subTitleView != null) {
            Context context = subTitleView.getContext();
            String subTitle = loginMessenger == null ? null : loginMessenger.getPhoneSubTitle(context);
            subTitleView.setText(TextUtils.isEmpty(subTitle) ? context.getString(R.string.login_unify_old_sub_title) : subTitle);
        }
        // An empty topInfo leaves whatever hint text the view already shows.
        if (hintView != null && !TextUtils.isEmpty(topInfo)) {
            hintView.setText(topInfo);
        }
    }

    /**
     * Each toast helper below does nothing for a null context and otherwise passes straight to
     * ToastHelper.
     */
    public static void showSuccess(Context context, String text) {
        if (context == null) {
            return;
        }
        ToastHelper.showShortCompleted(context, text);
    }

    public static void showError(Context context, int resId) {
        if (context == null) {
            return;
        }
        ToastHelper.showShortError(context, resId);
    }

    /**
     * Passes the String to showShortInfo, whereas showToastText and showToastTextShort use
     * showShortInfoText.
     */
    public static void showToast(Context context, String toast) {
        if (context == null) {
            return;
        }
        ToastHelper.showShortInfo(context, toast);
    }

    /**
     * Makes the same call as showToastResShort, since both use showShortInfo with a resource id.
     */
    public static void showToastRes(Context context, int ResId) {
        if (context == null) {
            return;
        }
        ToastHelper.showShortInfo(context, ResId);
    }

    /**
     * Makes the same call as showToastTextShort, since both use showShortInfoText.
     */
    public static void showToastText(Context context, String text) {
        if (context == null) {
            return;
        }
        ToastHelper.showShortInfoText(context, text);
    }

    public static void showToastResLong(Context context, int ResId) {
        if (context == null) {
            return;
        }
        ToastHelper.showLongInfo(context, ResId);
    }

    public static void showToastTextLong(Context context, String text) {
        if (context == null) {
            return;
        }
        ToastHelper.showLongInfoText(context, text);
    }

    public static void showToastResShort(Context context, int ResId) {
        if (context == null) {
            return;
        }
        ToastHelper.showShortInfo(context, ResId);
    }

    public static void showToastTextShort(Context context, String text) {
        if (context == null) {
            return;
        }
        ToastHelper.showShortInfoText(context, text);
    }

    /**
     * Label and AlertDialogFragment listener for one button. It is used by showThreeButtonAlert
     * and taken by LoginPageView.showMultiButtonDialog.
     */
    public static class DialogButton {
        public String text;
        public AlertDialogFragment.OnClickListener listener;

        public DialogButton(String text, AlertDialogFragment.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * All three buttons must be non-null because their fields are read unconditionally. leftBtn
     * becomes positive, rightBtn1 neutral and rightBtn2 negative, and they are stacked vertically.
     */
    public static void showThreeButtonAlert(FragmentActivity activity, String title, String message,
            DialogButton leftBtn, DialogButton rightBtn1, DialogButton rightBtn2) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);

        // Listeners are passed through unwrapped, so unlike showAlertDialog this method adds no
        // dismiss call and no null check.
        builder.setPositiveButton(leftBtn.text, leftBtn.listener);
        builder.setNeutralButton(rightBtn1.text, rightBtn1.listener);
        builder.setNegativeButton(rightBtn2.text, rightBtn2.listener);

        builder.setDefaultStyle().setVerticalButtons();

        // The dialog is built even when the activity is finishing; only show is skipped.
        AlertDialogFragment alertDialogFragment = builder.build();
        if (!activity.isFinishing()) {
            alertDialogFragment.show(activity.getSupportFragmentManager(), null);
        }
    }

    public static void showSingleButtonDialog(FragmentActivity activity, String title, String confirm, View.OnClickListener confirmListener) {
        // Title-only dialog with a single confirm button; no message text is set.
        FreeDialog freeDialog = new FreeDialog.Builder(activity).setCanceledOnTouchOutside(false).setCancelable(false)
                .setTitle(new FreeDialogParam.Title.Builder(title)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                        .build())
                .addButton(new FreeDialogParam.Button.Builder(confirm)
                        .setTextColor(Color.parseColor("#EA5E1E"))
                        .setOnClickListener(new FreeDialogParam.OnClickListener() {
                            @Override
                            public void onClick(@NonNull FreeDialog freeDialog1, @NonNull View view) {
                                freeDialog1.dismiss();
                                // confirmListener is called without a null check, so callers must
                                // pass one.
                                confirmListener.onClick(view);
                            }
                        }).build())
                .build();
        if (!activity.isFinishing()) {
            freeDialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * 左右抖动控件
     */
    public static void shakeView(View view, float startX, Animator.AnimatorListener listener) {
        // Keyframes are absolute translations, not offsets from startX. With startX 5 the view
        // moves through 5, 20, 5, -20, 5 within 200 ms at a constant rate.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                startX, 20, startX, -20, startX);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        // A repeat count of 2 plays the cycle three times, about 600 ms in total.
        animator.setRepeatCount(2);
        animator.start();
        animator.addListener(listener);
    }
}
