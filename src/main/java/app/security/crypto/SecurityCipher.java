/*
 * Wraps the native SecurityLib encryption calls. encryptBytes uses the key and secret fields,
 * while the WithKey and decrypt methods take a key on each call. The String methods convert text
 * with the platform default charset and carry ciphertext as unwrapped Base64.
 */
package app.security.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.didi.security.wireless.SecurityLib;

/**
 * Security加固安全密码库
 */
public class SecurityCipher {

    public String key;
    public String secret;

    public SecurityCipher(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }

    public byte[] encryptBytes(byte[] data) {
        // If either field is null, the method returns null without calling the native library.
        if (key == null || secret == null) {
            return null;
        }

        return SecurityLib.nativeEncrypt(key, secret, data);
    }

    public String encryptText(String text) {
        // Null or empty text gives null, and so does a null result from encryptBytes.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        byte[] encryptResult = encryptBytes(text.getBytes());
        if (encryptResult != null) {
            return Base64.encodeToString(encryptResult, Base64.NO_WRAP);
        }

        return null;
    }

    public byte[] encryptBytesWithKey(byte[] key, byte[] data) {
        return SecurityLib.nativeEncrypt2(key, data);
    }

    public String encryptWithKey(String key, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // An empty key is replaced by "-1", as in decryptString, so text encrypted here without a
        // key decrypts there without one.
        if (TextUtils.isEmpty(key)) {
            key = "-1";
        }

        byte[] encryptResult = encryptBytesWithKey(key.getBytes(), text.getBytes());
        if (encryptResult != null) {
            return Base64.encodeToString(encryptResult, Base64.NO_WRAP);
        }

        return null;
    }

    public static byte[] decryptBytesWithKey(byte[] key, byte[] data) {
        return SecurityLib.nativeDecrypt2(key, data);
    }

    public String decryptString(String key, String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            key = "-1";
        }

        // Base64.decode throws IllegalArgumentException on malformed input. This call sits outside
        // the try, so the exception reaches the caller.
        byte[] decryptResult = decryptBytesWithKey(key.getBytes(), Base64.decode(data, Base64.NO_WRAP));
        if (decryptResult == null) {
            return null;
        }

        try {
            return new String(decryptResult);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
