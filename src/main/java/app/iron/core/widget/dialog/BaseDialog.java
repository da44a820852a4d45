/*
 * Inflates one layout into an AppCompatDialog in the constructor and keeps its icon, title,
 * content, confirm and cancel views in public fields. The setters write straight into those views,
 * and showDialog applies the cancel rules and then shows the dialog.
 */
package app.iron.core.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.didi.iron.R;

/**
 * Dialog frame with an icon, a title, a content slot and a cancel and a confirm button. The frame is
 * built in the constructor, so every setter works before the dialog is shown.
 */
public class BaseDialog extends AppCompatDialog {

    public ImageView iconView;
    public TextView titleView;
    public TextView buttonView;
    public TextView negativeButton;
    public FrameLayout contentContainer;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        // Inflated without a parent because setContentView attaches the root to the dialog's
        // window.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
        iconView = root.findViewById(R.id.dialog_icon);
        titleView = root.findViewById(R.id.dialog_title);
        contentContainer = root.findViewById(R.id.dialog_content);
        buttonView = root.findViewById(R.id.dialog_positive);
        negativeButton = root.findViewById(R.id.dialog_negative);
        setContentView(root);
    }

    public void setContentLayout(int layoutId) {
        // Clearing first makes each call replace the content rather than add to it; the new layout
        // is inflated into the container and attached to it.
        contentContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, true);
    }

    public void setContentPadding(int padding) {
        contentContainer.setPadding(padding, padding, padding, padding);
    }

    /**
     * Overrides the dialog's title so the text goes to the layout's title view instead of the
     * window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleRes(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitleStyle(int unit, float size) {
        titleView.setTextSize(unit, size);
    }

    /**
     * Each button is made visible only when its text and listener are set, so a button that is
     * never set keeps the visibility the layout gives it.
     */
    public void setConfirmButton(String text, View.OnClickListener listener) {
        buttonView.setText(text);
        buttonView.setOnClickListener(listener);
        buttonView.setVisibility(View.VISIBLE);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void showDialog(boolean cancelable) {
        // One flag governs both the back key and touches outside the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        show();
    }
}
