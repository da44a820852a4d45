/*
 * Carries a registration reply whose code, message, license_file and sign_data are read through
 * getters. get_license_content decodes license_file with CodecUtils and returns the text, or null
 * when decoding gives null.
 */
package com.didi.ifx.license;

import androidx.annotation.Keep;

import app.common.codec.util.CodecUtils;

@Keep
public
class RegisterResponse {
    public long code;
    public String message;
    public String license_file;
    public String sign_data;

    public long get_code() {
        return code;
    }

    public String get_message() {
        return message;
    }

    public String get_license_file() {
        return license_file;
    }

    public String get_sign_data() {
        return sign_data;
    }

    public String get_license_content() {
        // license_file must be non-null here, since getBytes is called on it.
        byte[] data = CodecUtils.decode(license_file.getBytes());
        if (data == null) {
            return null;
        }
        return CodecUtils.bytesToString(data);
    }

}
