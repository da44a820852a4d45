// Stand-in for the login SDK's password encryption with the passport's public key (not available): Base64 of the UTF-8 password, which the passport stand-in reads back.
package app.login.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PasswordEncryptor {
    public static String encrypt(Context context, String password) {
        return password == null ? null : Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
