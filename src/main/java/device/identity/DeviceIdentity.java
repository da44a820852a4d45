/*
 * Derives a device fingerprint from the last-modified time of /system/build.prop, and passes IMEI
 * lookups straight to SystemUtil. getBuildHash turns that time into decimal text and hands it to
 * md5Hex. md5Hex writes the 16-byte digest as 32 hex characters using toHexDigit. getBuildHash
 * then stores the string in the shared static cachedHash.
 */
package device.identity;

import com.didi.sdk.util.SystemUtil;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdentity {

    public static volatile String cachedHash;

    /**
     * Plain delegation with no caching, unlike getBuildHash.
     */
    public static String getImei() {
        return SystemUtil.getIMEI();
    }

    /**
     * /system/build.prop 修改时间的 MD5（大写十六进制），结果缓存；失败时为空串
     */
    public static final String getBuildHash() {
        // An empty string also counts as cached, so a failed first attempt is never retried and
        // later changes to the file time are not seen.
        if (cachedHash != null) return cachedHash;
        try {
            File f = new File("/system/build.prop");
            // File.lastModified returns 0 for a missing file, so the hash is then that of "0"
            // rather than empty.
            String date_time = Long.valueOf(f.lastModified()).toString();
            char[] md = md5Hex(date_time);
            cachedHash = (md != null) ? new String(md) : "";
        } catch (Exception e) {
            cachedHash = "";
        }
        return cachedHash;
    }

    public static final char[] md5Hex(String date_time) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(date_time.getBytes());
            byte[] bytes = m.digest();
            char[] chars = new char[bytes.length << 1];
            int byte_index = 0;
            for (int i = 0; i < chars.length; i += 2) {
                // The mask undoes sign extension. Byte 0xAB gives 171, which splits into 10 and 11
                // and is written as "AB". Byte 0x0A takes the under-16 branch and becomes "0A".
                int _byte = (int) bytes[byte_index++] & 0xFF;
                if (_byte < 16) {
                    chars[i] = '0';
                    chars[i + 1] = toHexDigit(_byte);
                } else {
                    chars[i] = toHexDigit(_byte >> 4);
                    chars[i + 1] = toHexDigit(_byte & 0xF);
                }
            }
            return chars;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final char toHexDigit(int i) {
        // Maps 0–9 to '0'–'9' and 10–15 to 'A'–'F'; for example 11 gives 11+65-10 = 66, which is
        // 'B'.
        return i < 10 ? (char) (i + 48) : (char) ((i + 65) - 10);
    }
}
