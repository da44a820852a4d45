// Stand-in for the maker's dialog library: a dialog of a title, a message or a content view, and buttons.
package com.didi.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FreeDialog extends DialogFragment {
    private Builder builder;
    private final DialogWindow dialogWindow = new DialogWindow();

    /** The window settings, kept until the dialog shows. */
    public static class DialogWindow {
        int gravity = -1;
        int width;

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    public DialogWindow getDialogWindow() {
        return dialogWindow;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        if (builder != null) {
            if (builder.background != null) {
                root.setBackground(builder.background);
            }
            if (builder.title != null) {
                TextView title = new TextView(context);
                title.setText(builder.title.text);
                title.setTextSize(18);
                if (builder.title.typeface != null) {
                    title.setTypeface(builder.title.typeface);
                }
                root.addView(title);
            }
            if (builder.message != null) {
                TextView message = new TextView(context);
                message.setText(builder.message.text);
                if (builder.message.gravity != -1) {
                    message.setGravity(builder.message.gravity);
                }
                if (builder.message.typeface != null) {
                    message.setTypeface(builder.message.typeface);
                }
                root.addView(message);
            }
            if (builder.contentView != null) {
                if (builder.contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) builder.contentView.getParent()).removeView(builder.contentView);
                }
                root.addView(builder.contentView);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(builder.orientation == FreeDialogParam.Orientation.VERTICAL
                    ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            for (final FreeDialogParam.Button b : builder.buttons) {
                Button button = new Button(context);
                button.setText(b.text);
                if (b.textColor != null) {
                    button.setTextColor(b.textColor);
                }
                button.setOnClickListener(v -> {
                    if (builder.autoDismiss) {
                        dismiss();
                    }
                    if (b.listener != null) {
                        b.listener.onClick(FreeDialog.this, v);
                    }
                });
                buttons.addView(button);
            }
            root.addView(buttons);
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        }
        dialog.setContentView(root);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            if (dialogWindow.gravity != -1) {
                window.setGravity(dialogWindow.gravity);
            }
            if (dialogWindow.width != 0) {
                window.setLayout(dialogWindow.width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private FreeDialogParam.Title title;
        private FreeDialogParam.Message message;
        private View contentView;
        private Drawable background;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean autoDismiss;
        private FreeDialogParam.Orientation orientation = FreeDialogParam.Orientation.HORIZONTAL;
        private FreeDialogParam.Window window;
        private final List<FreeDialogParam.Button> buttons = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(FreeDialogParam.Title title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(FreeDialogParam.Message message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            return setMessage(new FreeDialogParam.Message.Builder(message).build());
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setButtonOrientation(FreeDialogParam.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setWindowParam(FreeDialogParam.Window window) {
            this.window = window;
            return this;
        }

        public Builder addButton(FreeDialogParam.Button button) {
            buttons.add(button);
            return this;
        }

        public FreeDialog build() {
            FreeDialog dialog = new FreeDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            if (window != null) {
                dialog.dialogWindow.gravity = window.gravity;
                dialog.dialogWindow.width = window.width;
            }
            return dialog;
        }
    }
}
