/*
 * Maps the SIM's MCC+MNC code to a Chinese carrier name. Codes under the China MCC 460 are grouped
 * into the three major carriers. A null operator gives "", and an unlisted code such as "310260"
 * is returned unchanged.
 */
package app.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class SimOperatorUtil {
    private static final String CHINA_MOBILE = "中国移动";
    private static final String CHINA_UNICOM = "中国联通";
    private static final String CHINA_TELECOM = "中国电信";

    public static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorString = telephonyManager.getSimOperator();

        if (null == operatorString)
            return "";
        // For example, "46001" returns the unicom name. An empty operator string, as with no SIM,
        // matches no case and is returned as "".
        switch (operatorString) {
            // 中国移动
            case "46000":
            case "46002":
            case "46007":
            case "46020":
                return CHINA_MOBILE;
            // 中国联通
            case "46001":
            case "46006":
            case "46009":
                return CHINA_UNICOM;
            // 中国电信
            case "46003":
            case "46005":
            case "46011":
                return CHINA_TELECOM;
        }
        return operatorString;
    }
}
