package com.didi.sdk.onehotpatch.loader;

public final class R {

    public R() {
    }

    public static final class string {
        public string() {
        }

        public static final int app_name = 2131755108;
        public static final int delete_tips = 2131755148;
        public static final int download_fail_message = 2131755182;
        public static final int permission_desp = 2131755664;
        public static final int progess_dialog_message = 2131755695;
        public static final int tips = 2131755865;

    }
}
