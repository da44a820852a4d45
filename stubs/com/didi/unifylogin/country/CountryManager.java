// Stand-in for the login SDK's country list holder: the countries it was given, none until the list is set.
package com.didi.unifylogin.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.ArrayList;
import java.util.List;

public class CountryManager {
    private static final CountryManager INSTANCE = new CountryManager();
    private final List<CountryListResponse.CountryRule> countries = new ArrayList<>();

    /** The one holder. */
    public static CountryManager u() {
        return INSTANCE;
    }

    /** The countries known so far. */
    public List<CountryListResponse.CountryRule> i() {
        return countries;
    }
}
