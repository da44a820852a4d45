/*
 * Builds a privacy notice dialog on top of BaseDialog, with an optional icon, a body text, a
 * clickable link line and confirm and cancel buttons. Callers store text through the setters.
 * onStart then copies that state into the views each time the dialog starts, hiding the body or
 * link line when its text is empty. Button clicks report to the DialogCallback passed to the
 * constructor, and link clicks report to the LinkClickListener set later. Static helpers turn
 * brace-marked text into coloured HTML.
 */
package com.didi.iron.page.launch;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.iron.core.widget.dialog.BaseDialog;
import app.iron.core.widget.dialog.DialogCallback;
import app.iron.core.widget.dialog.LinkClickListener;

import com.didi.iron.R;

public class PrivacyDialog extends BaseDialog {

    public enum IconType {
        RIGHT,
        INFO,
        NONE
    }

    public static final float DEFAULT_SCALE = 0.5f;

    /**
     * Body text applied in onStart; null or empty text hides the content view.
     */
    public String contentText = null;
    public int contentGravity = Gravity.LEFT;

    public DialogCallback resultCallback;
    public TextView contentView;
    public TextView linkHintView;
    public String linkText = null;
    /**
     * Read at click time, so it may be set before or after the views are bound.
     */
    public LinkClickListener linkListener;
    public IconType iconType = IconType.NONE;

    public PrivacyDialog(
            Context context,
            IconType iconType,
            DialogCallback callback) {
        super(context);
        this.resultCallback = callback;
        // A null icon type falls back to NONE, so the switch in onStart never receives null.
        this.iconType = iconType == null ? IconType.NONE : iconType;
    }

    /**
     * 将{}包裹的文字转为带颜色的加粗html，换行转为<br>
     */
    public static String toColoredHtml(String text, String color) {
        // Every brace is replaced, whether matched or not. For example, "Read {terms}\nnow" with
        // "#ff7e33" becomes "Read <strong><font color='#ff7e33'>terms</font></strong><br>now".
        // Null or empty text is returned unchanged.
        if (!TextUtils.isEmpty(text)) {
            text = text.replace("{", "<strong><font color='" + color + "'>")
                    .replace("}", "</font></strong>")
                    .replace("\n", "<br>");
        }

        return text;
    }

    /**
     * 将{}包裹的文字转为带颜色的html，换行转为<br>
     */
    public static String toFontHtml(String text, String color) {
        // Same as toColoredHtml without the strong tags: "{a}" becomes "<font color='c'>a</font>"
        // for colour c.
        if (!TextUtils.isEmpty(text)) {
            text = text.replace("{", "<font color='" + color + "'>")
                    .replace("}", "</font>")
                    .replace("\n", "<br>");
        }

        return text;
    }

    /**
     * Parses the converted markup with Html.fromHtml; hasStrong picks the bold variant, and null
     * or empty text is returned as is.
     */
    public static CharSequence toHtmlText(String text, String color, boolean hasStrong) {
        if (!TextUtils.isEmpty(text)) {
            if (hasStrong) {
                return Html.fromHtml(toColoredHtml(text, color));
            } else {
                return Html.fromHtml(toFontHtml(text, color));
            }
        }

        return text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before bindViews, since the content and link views are looked up
        // in it.
        super.setContentLayout(R.layout.dialog_privacy);
        super.setContentPadding(getContext().getResources().getDimensionPixelSize(
                R.dimen.space_size_10));
        bindViews();
    }

    private void bindViews() {
        contentView = findViewById(R.id.content);
        linkHintView = findViewById(R.id.link_hint);
        // The listener is looked up on each click, so a listener set after creation still takes
        // effect.
        linkHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getLinkListener() != null) {
                    getLinkListener().onLinkClick();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        switch (iconType) {
            case RIGHT:
                iconView.setBackgroundResource(R.drawable.dialog_icon_ok);
                iconView.setVisibility(View.VISIBLE);
                break;
            case INFO:
                iconView.setBackgroundResource(R.drawable.dialog_icon_info);
                iconView.setVisibility(View.VISIBLE);
                break;
            case NONE:
            default:
                iconView.setVisibility(View.GONE);
                break;
        }

        // Content and link views are filled from the fields here rather than in the setters, so
        // setContentText and setLinkText called before showing take effect once the views exist.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
            contentView.setGravity(contentGravity);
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
     * 设置positiveButton
     */
    public void setPositiveButton(String text) {
        // A null text falls back to the dialog_confirm string; an empty string is used as given.
        String usedText = (text == null) ? getContext().getString(
                R.string.dialog_confirm) : text;

        setConfirmButton(usedText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResultCallback() != null) {
                    getResultCallback().onConfirm();
                }
                // Dismisses only while the dialog is showing, and only after the callback has run.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 设置negativeButton
     */
    public void setNegativeButton(String text) {
        String usedText = (text == null) ? getContext().getString(
                R.string.dialog_cancel) : text;

        setCancelButton(usedText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResultCallback() != null) {
                    getResultCallback().cancel();
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * 设置button颜色
     */
    public void setButtonColor(int color) {
        buttonView.setTextColor(color);
    }

    /**
     * 设置内容区域颜色
     */
    public PrivacyDialog setContentColor(int color) {
        // contentView is bound only in onCreate, so this setter and the other view setters below
        // need the dialog to have been created first.
        contentView.setTextColor(color);

        return this;
    }

    /**
     * 设置内容区域字体大小
     */
    public PrivacyDialog setContentTextSize(int textSize) {
        contentView.setTextSize(textSize);

        return this;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置提示文字颜色
     */
    public PrivacyDialog setLinkColor(int color) {
        linkHintView.setTextColor(color);

        return this;
    }

    /**
     * 设置提示文字的内容显示样式
     */
    public PrivacyDialog setLinkGravity(int gravity) {
        linkHintView.setGravity(gravity);

        return this;
    }

    /**
     * 设置提示文字的字体大小
     */
    public PrivacyDialog setLinkTextSize(int textSize) {
        linkHintView.setTextSize(textSize);

        return this;
    }

    /**
     * 设置提示文字的内容
     */
    public PrivacyDialog applyLinkText(boolean hasStrong) {
        // Does nothing when no link text is stored; otherwise hasStrong routes the text through
        // toHtmlText with a fixed colour.
        if (!TextUtils.isEmpty(linkText)) {
            if (hasStrong) {
                linkHintView.setText(toHtmlText(linkText, "#ff7e33", false));
            } else {
                linkHintView.setText(linkText);
            }
        }

        return this;
    }

    /**
     * 初始化内容区域
     */
    public void setContentText(String content) {
        contentText = content;
    }

    /**
     * 初始化内容显示方式样式
     */
    public void setContentGravity(int gravity) {
        this.contentGravity = gravity;
    }

    /**
     * 初始化link text
     */
    public void setLinkText(String link) {
        // Null or empty input is ignored, so any earlier link text stays.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        linkText = link;
    }

    public int spToPx(float sp) {
        Context ctx = getContext();
        // Rounds half up by adding 0.5 before truncation. For example, 10 sp at scaledDensity 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (sp * ctx.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private DialogCallback getResultCallback() {
        return resultCallback;
    }

    public void setLinkListener(LinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    private LinkClickListener getLinkListener() {
        return linkListener;
    }
}
