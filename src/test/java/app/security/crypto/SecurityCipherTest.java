/*
 * Checks SecurityCipher's text encryption under Robolectric with a plain Application. A string
 * sealed under one key must decrypt only under that same key. An empty key and a null key must act
 * as the same key on decryption. Empty plaintext must give null. A cipher built with a null first
 * credential must not encrypt.
 */
package app.security.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityCipherTest {

    private final SecurityCipher cipher = new SecurityCipher("app-key", "app-secret");

    @Test
    public void textEncryptedWithAKeyDecryptsBackOnlyWithThatKey() {
        String sealed = cipher.encryptWithKey("k1", "13800000000");

        assertNotNull(sealed);
        // The sealed form must differ from the input, so the phone number is not passed through as
        // is.
        assertNotEquals("13800000000", sealed);
        assertEquals("13800000000", cipher.decryptString("k1", sealed));
        // Decrypting with any other key must give null.
        assertNull(cipher.decryptString("k2", sealed));
    }

    @Test
    public void emptyKeyIsTheSameKeyOnBothSides() {
        String sealed = cipher.encryptWithKey("", "token");

        assertEquals("token", cipher.decryptString(null, sealed));
        assertNull(cipher.encryptWithKey("k", ""));
    }

    @Test
    public void credentialsAreNeededForTextEncryption() {
        assertNotNull(cipher.encryptText("payload"));
        assertNull(new SecurityCipher(null, "s").encryptText("payload"));
    }
}
