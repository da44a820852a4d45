/*
 * Builds a fixed row of six one-character boxes of equal width and reads the code back as their
 * texts joined in order. Focus moves forward from each watcher and backward from each delete-key
 * listener. Both listeners find their neighbours through the shared inputs array. The completion
 * listener is called only from the last box.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A code typed one character per box: a filled box moves on to the next, delete in an empty box
 * goes back, and the listener hears the whole code once every box is filled.
 */
public class CodeInputView extends LinearLayout {
    /**
     * The number of boxes, and the length a code must reach before the listener is told.
     */
    private static final int LENGTH = 6;
    private final CodeInputEditText[] inputs = new CodeInputEditText[LENGTH];
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void onInputComplete(String code);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            final int index = i;
            final CodeInputEditText input = new CodeInputEditText(context);
            input.setGravity(Gravity.CENTER);
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // An empty result, from deleting or from clearing in code, returns early, so
                // clearing a box moves no focus and reports nothing.
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        return;
                    }
                    if (index < LENGTH - 1) {
                        inputs[index + 1].requestFocus();
                    } else if (inputCompleteListener != null && getCode().length() == LENGTH) {
                        inputCompleteListener.onInputComplete(getCode());
                    }
                }
            });
            input.setDelKeyEventListener(editText -> {
                // Delete in an empty box clears the previous box as well as focusing it, so one
                // key press removes the last typed character.
                if (editText.length() == 0 && index > 0) {
                    inputs[index - 1].setText("");
                    inputs[index - 1].requestFocus();
                }
            });
            inputs[i] = input;
            addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setInputType(int type) {
        for (EditText input : inputs) {
            input.setInputType(type);
        }
    }

    /** Only these characters can be typed. */
    public void setDigists(String digits) {
        for (EditText input : inputs) {
            input.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    /**
     * Index must be 0 to 5, or the array access throws.
     */
    public EditText getInput(int index) {
        return inputs[index];
    }

    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (EditText input : inputs) {
            code.append(input.getText());
        }
        return code.toString();
    }

    /**
     * Setting empty text hits the early return in each watcher, so only the final call decides
     * focus, which ends on the first box.
     */
    public void clearInput() {
        for (int i = LENGTH - 1; i >= 0; i--) {
            inputs[i].setText("");
        }
        inputs[0].requestFocus();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }
}
