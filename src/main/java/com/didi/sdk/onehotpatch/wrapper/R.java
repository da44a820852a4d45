package com.didi.sdk.onehotpatch.wrapper;

public final class R {

    public R() {
    }

    public static final class drawable {
        public drawable() {
        }

        public static final int hotpatch_divider_horizontal = 2131231000;
        public static final int hotpatch_divider_vertical = 2131231001;
    }

    public static final class id {
        public id() {
        }

        public static final int check = 2131296474;
        public static final int clear = 2131296485;
        public static final int content = 2131296506;
        public static final int copy = 2131296515;
        public static final int downloaded_version = 2131296566;
        public static final int enable_log = 2131296595;
        public static final int export = 2131296619;
        public static final int installed_version = 2131296727;
        public static final int installing_version = 2131296728;
        public static final int loaded_version = 2131296833;
        public static final int local_patch = 2131296837;
        public static final int ota = 2131296994;
        public static final int patch_detail = 2131297006;
        public static final int restart = 2131297067;
        public static final int running_time = 2131297092;
        public static final int sdk_version = 2131297106;
    }

    public static final class layout {
        public layout() {
        }

        public static final int hotpatch_debug_layout = 2131492984;
    }

    public static final class string {
        public string() {
        }

        public static final int app_name = 2131755108;
        public static final int delete_tips = 2131755148;
        public static final int download_fail_message = 2131755182;
        public static final int hotpatch_app_running_time = 2131755224;
        public static final int hotpatch_check = 2131755225;
        public static final int hotpatch_clear = 2131755226;
        public static final int hotpatch_copy = 2131755227;
        public static final int hotpatch_detail = 2131755228;
        public static final int hotpatch_downloaded = 2131755229;
        public static final int hotpatch_enable_log = 2131755230;
        public static final int hotpatch_export_data = 2131755231;
        public static final int hotpatch_installing = 2131755232;
        public static final int hotpatch_loaded = 2131755233;
        public static final int hotpatch_mock_ota = 2131755234;
        public static final int hotpatch_restart_app = 2131755235;
        public static final int hotpatch_restarting = 2131755236;
        public static final int hotpatch_sdk_version = 2131755237;
        public static final int hotpatch_status = 2131755238;
        public static final int hotpatch_version = 2131755240;
        public static final int hotpatch_waiting_load = 2131755241;
        public static final int local_patch = 2131755261;
        public static final int permission_desp = 2131755664;
        public static final int progess_dialog_message = 2131755695;
        public static final int tips = 2131755865;
    }
}
