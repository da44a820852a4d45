/*
 * Answer listing roles, each with an id, a login type and display text.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the passport API.
 */
public class GateKeeperResponse extends BaseResponse {
    public List<Role> roles;

    public static class Role implements Serializable {
        public int id;
        /**
         * Named after its JSON key, hence the underscore.
         */
        public int login_type;
        public String text;
    }
}
