// Stand-in for the login SDK's phone number helper: the digits of a number, its display form, dialing it.
package app.core.login.util.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneFormatter {
    public static String format(String phone) {
        return phone == null ? null : phone.replaceAll("[\\s-]", "");
    }

    public static String toPlainPhone(String phone) {
        return phone == null ? null : phone.replaceAll("\\D", "");
    }

    /** Digits in groups of 3, 4 and 4, as a phone number reads. */
    public static String formatForDisplay(String phone) {
        String plain = toPlainPhone(phone);
        if (plain == null || plain.length() != 11) {
            return plain;
        }
        return plain.substring(0, 3) + " " + plain.substring(3, 7) + " " + plain.substring(7);
    }

    /** Opens the dialer with the number filled in. */
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + toPlainPhone(phone)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
