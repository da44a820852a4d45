// Stand-in for the security SDK's native cipher library: real AES-GCM encryption with the JDK, the key derived from the given key bytes by SHA-256.
package com.didi.security.wireless;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Output is a 12-byte random IV followed by the cipher text and its tag; null on any failure,
 * including a wrong key or altered data on decryption.
 */
public final class SecurityLib {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int IV_LENGTH = 12;

    private SecurityLib() {
    }

    public static byte[] nativeEncrypt(String key, String secret, byte[] data) {
        return nativeEncrypt2((key + "\u0000" + secret).getBytes(StandardCharsets.UTF_8), data);
    }

    public static byte[] nativeEncrypt2(byte[] key, byte[] data) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data);
            return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    public static byte[] nativeDecrypt2(byte[] key, byte[] data) {
        try {
            if (data == null || data.length < IV_LENGTH) {
                return null;
            }
            byte[] iv = new byte[IV_LENGTH];
            System.arraycopy(data, 0, iv, 0, IV_LENGTH);
            return cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
