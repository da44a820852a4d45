// Stand-in for the maker's dialog library: the parts a FreeDialog is built from.
package com.didi.sdk.view.dialog;

import android.graphics.Typeface;
import android.view.View;

public class FreeDialogParam {
    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    public interface OnClickListener {
        void onClick(FreeDialog dialog, View view);
    }

    public static class Title {
        public final CharSequence text;
        public Typeface typeface;
        public int gravity = -1;

        Title(CharSequence text) {
            this.text = text;
        }

        public static class Builder {
            private final Title title;

            public Builder(CharSequence text) {
                title = new Title(text);
            }

            public Builder setTypeface(Typeface typeface) {
                title.typeface = typeface;
                return this;
            }

            public Builder setGravity(int gravity) {
                title.gravity = gravity;
                return this;
            }

            public Title build() {
                return title;
            }
        }
    }

    public static class Message {
        public final CharSequence text;
        public int gravity = -1;
        public Typeface typeface;

        Message(CharSequence text) {
            this.text = text;
        }

        public static class Builder {
            private final Message message;

            public Builder(CharSequence text) {
                message = new Message(text);
            }

            public Builder setGravity(int gravity) {
                message.gravity = gravity;
                return this;
            }

            public Builder setTypeface(Typeface typeface) {
                message.typeface = typeface;
                return this;
            }

            public Message build() {
                return message;
            }
        }
    }

    public static class Button {
        public final CharSequence text;
        public Integer textColor;
        public Typeface typeface;
        public OnClickListener listener;

        Button(CharSequence text) {
            this.text = text;
        }

        public static class Builder {
            private final Button button;

            public Builder(CharSequence text) {
                button = new Button(text);
            }

            public Builder setTextColor(int color) {
                button.textColor = color;
                return this;
            }

            public Builder setTypeface(Typeface typeface) {
                button.typeface = typeface;
                return this;
            }

            public Builder setOnClickListener(OnClickListener listener) {
                button.listener = listener;
                return this;
            }

            public Button build() {
                return button;
            }
        }
    }

    /** Where the dialog's window sits and how wide it is. */
    public static class Window {
        public int gravity = -1;
        public int width;

        public static class Builder {
            private final Window window = new Window();

            public Builder setGravity(int gravity) {
                window.gravity = gravity;
                return this;
            }

            public Builder setWidth(int width) {
                window.width = width;
                return this;
            }

            public Window build() {
                return window;
            }
        }
    }

    /** The same window settings under their other name. */
    public static class Params extends Window {
        public static class Builder extends Window.Builder {
        }
    }
}
