// Stand-in for the security SDK's digest helper: the MD5 hex digest, through commons-codec.
package app.security.codec.digest;

import org.apache.commons.codec.digest.DigestUtils;

public class DigestUtil {

    public static String digest(String text) {
        return DigestUtils.md5Hex(text);
    }
}
