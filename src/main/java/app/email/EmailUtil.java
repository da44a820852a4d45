package app.email;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class EmailUtil {

    /** Opens the mail app with the subject and body filled in. */
    public static void sendEmail(Activity activity, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }
}
