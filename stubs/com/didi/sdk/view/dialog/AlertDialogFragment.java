// Stand-in for the maker's dialog library: an alert with a title, a message and up to three buttons.
package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {
    private Builder builder;

    public interface OnClickListener {
        void onClick(AlertDialogFragment fragment, View view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder b = new AlertDialog.Builder(requireContext())
                .setTitle(builder.title)
                .setMessage(builder.message);
        final AlertDialog[] shown = new AlertDialog[1];
        if (builder.positive != null) {
            b.setPositiveButton(builder.positive, null);
        }
        if (builder.negative != null) {
            b.setNegativeButton(builder.negative, null);
        }
        if (builder.neutral != null) {
            b.setNeutralButton(builder.neutral, null);
        }
        shown[0] = b.create();
        // The listeners get the fragment and the tapped view; the dialog stays until they dismiss it.
        shown[0].setOnShowListener(d -> {
            bind(shown[0], AlertDialog.BUTTON_POSITIVE, builder.positiveListener);
            bind(shown[0], AlertDialog.BUTTON_NEGATIVE, builder.negativeListener);
            bind(shown[0], AlertDialog.BUTTON_NEUTRAL, builder.neutralListener);
        });
        return shown[0];
    }

    private void bind(AlertDialog dialog, int which, final OnClickListener listener) {
        View button = dialog.getButton(which);
        if (button != null) {
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(AlertDialogFragment.this, v);
                } else {
                    dismiss();
                }
            });
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean cancelable = true;
        private CharSequence positive;
        private CharSequence negative;
        private CharSequence neutral;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnClickListener neutralListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDefaultStyle() {
            return this;
        }

        public Builder setTitleBold(boolean bold) {
            return this;
        }

        public Builder setVerticalButtons() {
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            neutral = text;
            neutralListener = listener;
            return this;
        }

        public AlertDialogFragment build() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.builder = this;
            fragment.setCancelable(cancelable);
            return fragment;
        }
    }
}
