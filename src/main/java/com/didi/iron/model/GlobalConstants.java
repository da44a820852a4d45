/*
 * Holds app-wide constants: a numeric app id, two app keys that are left blank, and one message
 * key name.
 */
package com.didi.iron.model;

public class GlobalConstants {

    public static final int PASSPORT_APP_ID = 120940;

    public static final String WX_APP_ID = "";//TODO 请在这里填上您自己的微信AppId
    public static final String ALI_ONE_KEY_APP_KEY = "";//TODO 请在这里配置阿里一件登录的AppKey
    /**
     * Only the string value is the key, and it differs in spelling from the constant's name.
     */
    public static final String PARAM_MESSAGE_BODY = "PRAMS_MSG_BODY";

}
