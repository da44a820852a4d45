package app.share.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SmsUtil {

    /**
     * Opens the SMS app with the message ready for the phone number (or no recipient).
     */
    public static void sendSms(Context context, String phone, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", message);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
