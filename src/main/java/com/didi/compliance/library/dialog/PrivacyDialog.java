/*
 * Shows a privacy dialog built on BaseDialog. Callers first store the message, link text, gravity,
 * icon and buttons. onCreate inflates the dialog_privacy layout and binds the content and
 * link-hint views. Each time the dialog starts, onStart pushes the stored message, link text and
 * icon into those views. Button clicks report to the DialogListener and then dismiss the dialog, a
 * click on the link hint goes to the LinkClickListener, and static helpers turn brace-marked text
 * into colored HTML.
 */
package com.didi.compliance.library.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import base.foundation.dialog.compliance.widget.BaseDialog;
import base.foundation.dialog.compliance.widget.DialogListener;
import base.foundation.dialog.compliance.widget.LinkClickListener;

import com.didi.compliance.library.R;

/**
 * 合规弹窗
 */
public class PrivacyDialog extends BaseDialog {


    public static final float HALF = 0.5f;


    /**
     * Shown by onStart only when non-empty; null or empty hides the content view.
     */
    public String message = null;

    /**
     * Applied to the content view in onStart, and only when a message is shown.
     */
    public int gravity = Gravity.LEFT;

    /**
     * Stays null until setLinkText receives non-empty text; while it is empty, onStart hides the
     * link hint.
     */
    public String linkText = null;

    /**
     * Bound in initViews from onCreate and null before then, so setters that touch this view or
     * linkHintView must run after the dialog is created.
     */
    public TextView contentView;

    public TextView linkHintView;

    public LinkClickListener linkClickListener;

    public IconType iconType = IconType.NONE;

    public DialogListener dialogListener;


    /**
     * A null icon falls back to NONE, so the switch in onStart never sees null.
     */
    public PrivacyDialog(Context context, IconType icon, DialogListener listener) {
        super(context);
        this.dialogListener = listener;

        //弹窗样式
        iconType = icon != null ? icon : IconType.NONE;
    }

    public enum IconType {
        RIGHT, INFO, NONE
    }

    /**
     * Description: 给文案指定颜色
     *
     * @param otext 传入的文案
     * @param color 颜色，String类型，如"#ff7e33"
     * @return Html化whit-color的文案
     */
    public static String toStrongColoredHtml(String otext, String color) {
        // Null or empty input is returned unchanged. Example: "Read {terms}\nnow" with "#ff7e33"
        // becomes "Read <strong><font color='#ff7e33'>terms</font></strong><br>now", because each
        // brace is replaced on its own.
        String text = otext;
        if (!TextUtils.isEmpty(otext)) {
            text = otext.replace("{", String.format("<strong><font color='%s'>", color))
                    .replace("}", "</font></strong>")
                    .replace("\n", "<br>");
        }
        return text;
    }

    /**
     * Description: 给文案指定颜色
     *
     * @param otext 传入的文案
     * @param color 颜色，String类型，如"#ff7e33"
     * @return Html化whit-color的文案
     */
    public static String toColoredHtml(String otext, String color) {
        // Same brace rewriting without the strong tag: "{x}" with color c becomes "<font
        // color='c'>x</font>".
        String text = otext;
        if (!TextUtils.isEmpty(otext)) {
            text = otext.replace("{", String.format("<font color='%s'>", color))
                    .replace("}", "</font>")
                    .replace("\n", "<br>");
        }
        return text;
    }
    /**
     * Null or empty text comes back as is, without HTML parsing; otherwise fromNew chooses the
     * bold colored form over the plain colored form before Html.fromHtml parses the markup.
     */
    public static CharSequence toHtml(String otext, String color,boolean fromNew) {
        String text = otext;
        if (!TextUtils.isEmpty(otext)) {
            if (fromNew)
                return Html.fromHtml(toStrongColoredHtml(otext,color));
            else
                return Html.fromHtml(toColoredHtml(otext,color));
        }
        return text;
    }

    private void initViews() {

        contentView = (TextView) findViewById(R.id.content);
        linkHintView = (TextView) findViewById(R.id.link_hint);
        // The listener is read at click time, so setLinkClickListener works whether it is called
        // before or after creation.
        linkHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrivacyDialog.this.linkClickListener != null) {
                    PrivacyDialog.this.linkClickListener.onLinkClick();
                }
            }
        });

    }

    public void setLinkClickListener(LinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public void setMessage(String message) {

        this.message = message;
    }

    /**
     * Null text falls back to the dialog_confirm string; a click notifies the listener first and
     * then dismisses only if the dialog is still showing.
     */
    public void setConfirmButton(String text) {
        setPositiveButton(text == null ? getContext().getString(R.string.dialog_confirm) : text,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PrivacyDialog.this.dialogListener != null) {
                            dialogListener.onConfirm();
                        }
                        if (PrivacyDialog.this.isShowing()) {
                            dismiss();
                        }
                    }
                });
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * The link-hint and message setters return this for chaining and need onCreate to have bound
     * the views.
     */
    public PrivacyDialog setLinkHintColor(int color) {
        linkHintView.setTextColor(color);
        return this;
    }

    public PrivacyDialog setLinkHintGravity(int gravity) {
        linkHintView.setGravity(gravity);
        return this;
    }
    public PrivacyDialog setLinkHintTextSize(int dp) {
        linkHintView.setTextSize(dp);
        return this;
    }

    /**
     * Uses the fixed color #ff7e33 with the non-strong variant, and does nothing while no link
     * text is set.
     */
    public PrivacyDialog setLinkHtml(boolean isHtml) {
        if (!TextUtils.isEmpty(linkText)) {
            if (isHtml)
                linkHintView.setText(toHtml(linkText,"#ff7e33",false));
            else
                linkHintView.setText(linkText);
        }
        return this;
    }

    public PrivacyDialog setMessageColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public PrivacyDialog setMessageTextSize(int dp) {
        contentView.setTextSize(dp);
        return this;
    }

    /**
     * Rounds to the nearest integer by adding 0.5 before truncating: 13 at scaledDensity 1.5 gives
     * 19.5 + 0.5 = 20.
     */
    public int dpToSp(float paramFloat) {
        return (int) (0.5f + paramFloat * getContext().getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the content and link_hint views.
        super.setContentLayout(R.layout.dialog_privacy);

        setContentPadding(getContext().getResources().getDimensionPixelSize(R.dimen.space_size_10));

        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();

        // RIGHT and INFO each show their own drawable, and NONE hides the icon view.
        switch (iconType) {
            case RIGHT:
                iconView.setBackgroundResource(R.drawable.dialog_icon_ok);
                iconView.setVisibility(View.VISIBLE);
                break;
            case INFO:
                iconView.setBackgroundResource(R.drawable.dialog_icon_info);
                iconView.setVisibility(View.VISIBLE);
                break;
            default:
                iconView.setVisibility(View.GONE);
                break;
        }

        if (!TextUtils.isEmpty(message)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(message);
            contentView.setGravity(gravity);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(linkText)) {
            linkHintView.setVisibility(View.GONE);
        } else {
            linkHintView.setVisibility(View.VISIBLE);
            linkHintView.setText(linkText);
        }
    }

    /**
     * Null text falls back to the dialog_cancel string; a click calls the listener's cancel and
     * then dismisses if the dialog is still showing.
     */
    public void setCancelButton(String text) {

        setNegativeButton(text == null ? getContext().getString(R.string.dialog_cancel) : text,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PrivacyDialog.this.dialogListener != null) {
                            dialogListener.cancel();
                        }
                        if (PrivacyDialog.this.isShowing()) {
                            dismiss();
                        }
                    }
                });
    }

    public void setCancelTextColor(int color) {
        negativeButton.setTextColor(color);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Null or empty text is ignored, so an earlier link text is kept and cannot be cleared through
     * this method.
     */
    public void setLinkText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.linkText = text;
    }
}
