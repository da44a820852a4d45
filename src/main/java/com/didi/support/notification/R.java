package com.didi.support.notification;

public final class R {
    public static final class string {
        public static final int support_notification_business = 2131755829;
        public static final int support_notification_foreground_service = 2131755830;
        public static final int support_notification_new_message = 2131755831;
        public static final int support_notification_other = 2131755832;
        public static final int support_notification_upgrade_download = 2131755833;
    }
}
