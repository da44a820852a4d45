/*
 * Answer whose only added content is an optional action object.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;

/**
 * Answer of the passport API.
 */
public class ActionResponse extends BaseResponse {
    public Action action;

    public static class Action implements Serializable {
        /**
         * Gson leaves this false when the key is absent.
         */
        public boolean skip;
    }
}
