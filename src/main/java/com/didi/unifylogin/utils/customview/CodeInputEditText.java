/*
 * EditText that tells a listener about every delete the keyboard makes, whether the keyboard
 * deletes through deleteSurroundingText or sends a DEL key event. It does this by wrapping the
 * input connection it hands to the keyboard. The listener is called first, and the deletion then
 * still reaches the normal connection, so the text changes as usual.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 验证码输入EditText
 */
public class CodeInputEditText extends EditText {

    /**
     * May stay null; both delete paths check it before calling.
     */
    public DelKeyEventListener delKeyListener;

    public interface DelKeyEventListener {
        void onDelKeyEvent(CodeInputEditText editText);
    }

    public CodeInputEditText(Context context) {
        super(context);
    }

    public CodeInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection the keyboard receives is wrapped, so delete requests pass through
        // DelKeyInputConnection before reaching the normal EditText connection.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    /**
     * 设置删除键监听
     */
    public void setDelKeyEventListener(DelKeyEventListener delKeyEventListener) {
        delKeyListener = delKeyEventListener;
    }

    public class DelKeyInputConnection extends InputConnectionWrapper {

        public CodeInputEditText editText;

        public DelKeyInputConnection(InputConnection target, boolean mutable, CodeInputEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // The listener is notified directly, without sending a DEL key event to the target.
            // It fires before the surrounding text is removed.
            if (delKeyListener != null) {
                delKeyListener.onDelKeyEvent(editText);
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only ACTION_DOWN counts, so one press and release fires once, while a held key sends
            // repeated ACTION_DOWN events and fires on each; the event is passed on to the target
            // either way.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyListener != null) {
                    delKeyListener.onDelKeyEvent(editText);
                }
            }

            return super.sendKeyEvent(event);
        }
    }
}
