/*
 * Answer listing countries, each with a name and a sort key.
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the passport API.
 */
public class CountryListResponse extends BaseResponse {
    public List<CountryRule> countries;

    public static class CountryRule implements Serializable {
        public String name;
        /**
         * Field name matches the JSON key directly, so no mapping annotation is needed.
         */
        public String sort_key;
    }
}
