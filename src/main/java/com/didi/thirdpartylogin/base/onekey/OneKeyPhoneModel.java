/*
 * Holds one phone number with its carrier code and the carrier's protocol name and URL, readable
 * through public fields or getters and setters. It implements Serializable so it can be written
 * with Java serialization. getVendorName turns a carrier code into its Chinese carrier name.
 */
package com.didi.thirdpartylogin.base.onekey;

import java.io.Serializable;

public class OneKeyPhoneModel implements Serializable {
    public String mPhoneNumber;
    public String mVendor;
    public String mProtocolName;
    public String mProtocolUrl;

    /**
     * 中国移动
     */
    public static final String VENDOR_CMCC = "CMCC";
    /**
     * 中国联通
     */
    public static final String VENDOR_CUCC = "CUCC";
    /**
     * 中国电信
     */
    public static final String VENDOR_CTCC = "CTCC";

    /**
     * Stores the arguments as given without checking them; the vendor is expected to be one of the
     * VENDOR_ codes.
     */
    public OneKeyPhoneModel(String phoneNumber, String vendor, String protocolName, String protocolUrl) {
        mPhoneNumber = phoneNumber;
        mVendor = vendor;
        mProtocolName = protocolName;
        mProtocolUrl = protocolUrl;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getProtocolName() {
        return mProtocolName;
    }

    public String getProtocolUrl() {
        return mProtocolUrl;
    }

    public String getVendor() {
        return mVendor;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setProtocolName(String protocolName) {
        mProtocolName = protocolName;
    }

    public void setProtocolUrl(String protocolUrl) {
        mProtocolUrl = protocolUrl;
    }

    public void setVendor(String vendor) {
        mVendor = vendor;
    }

    /**
     * Matching ignores case, so "cmcc" counts as VENDOR_CMCC. Any code other than VENDOR_CMCC or
     * VENDOR_CUCC, including null, an unknown value or an empty string, falls to the last branch
     * and gets the VENDOR_CTCC name.
     */
    public static String getVendorName(String vendor) {
        if (VENDOR_CMCC.equalsIgnoreCase(vendor)) {
            return "中国移动";
        } else if (VENDOR_CUCC.equalsIgnoreCase(vendor)) {
            return "中国联通";
        } else {
            return "中国电信";
        }
    }
}
