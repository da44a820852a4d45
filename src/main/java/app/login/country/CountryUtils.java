/*
 * Searches the country rules held by CountryManager by name and groups the matches into sections.
 * groupByLetter calls filterCountries, sorts the matches by sort_key and walks them once. It
 * starts a new CountrySection whenever the key changes.
 */
package app.login.country;

import android.text.TextUtils;

import app.common.framework.text.StringUtils;
import app.login.config.ConfigProvider;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryUtils {

    public static final String DEFAULT_LOCALE = "zh-CN";

    /**
     * Matching is a case-insensitive substring test against the trimmed key, so " chi" becomes
     * "CHI" and matches "China". An empty or null key keeps every rule, and rules without a name
     * are always dropped. A null source list is returned as null.
     */
    public static List<CountryListResponse.CountryRule> filterCountries(String key, String locale) {
        List<CountryListResponse.CountryRule> countryRuleList = CountryManager.u().i();
        List<CountryListResponse.CountryRule> filterCountryList = new ArrayList<>();
        if (null == countryRuleList) {
            return countryRuleList;
        }
        for (CountryListResponse.CountryRule countryRule : countryRuleList) {
            if (TextUtils.isEmpty(countryRule.name)) {
                continue;
            }

            if (TextUtils.isEmpty(key)) {
                filterCountryList.add(countryRule);
            } else {
                if (countryRule.name.toUpperCase().contains(key.toUpperCase().trim())) {
                    filterCountryList.add(countryRule);
                }
            }
        }
        return filterCountryList;
    }

    /**
     * 检索国家，并将检索到的结果按照 sort_key 进行分组。
     * @param key 检索关键字
     * @return 按照 sort_key 分组后的国家数据。
     */
    public static List<CountrySection> groupByLetter(String key) {
        // The locale is null when no locale provider is configured.
        final String locale = null != ConfigProvider.getLocaleProvider() ? ConfigProvider.getLocaleProvider().getLanguage() : null;
        List<CountrySection> countryCollection = new ArrayList<>();

        final List<CountryListResponse.CountryRule> filterCountryList = filterCountries(key, locale);
        if (null != filterCountryList && filterCountryList.size() > 0) {
            Collections.sort(filterCountryList, new Comparator<CountryListResponse.CountryRule>() {
                @Override
                public int compare(CountryListResponse.CountryRule o1, CountryListResponse.CountryRule o2) {

                    // Rules with an empty sort_key sort before all others, and two empty keys
                    // compare equal; for example, keys "", "B", "A" end up as "", "A", "B".
                    if(StringUtils.isEmpty(o1.sort_key ) || StringUtils.isEmpty(o2.sort_key)){
                        return StringUtils.isEmpty(o1.sort_key) ? (StringUtils.isEmpty(o2.sort_key) ? 0 : -1) : 1;
                    }

                    return o1.sort_key.compareTo(o2.sort_key);
                }
            });
            // The starting section has a null letter, so the first rule with a key always opens a
            // new section; this placeholder itself is never added.
            CountrySection lastCountrySection = new CountrySection();
            for (CountryListResponse.CountryRule countryRule : filterCountryList) {
                // Rules without a sort_key, which the sort placed first, are left out of every
                // section.
                if (TextUtils.isEmpty(countryRule.sort_key)) {
                    continue;
                }
                // This relies on the sort: keys A, A, B give two sections, while unsorted A, B, A
                // would give three.
                if (countryRule.sort_key.equals(lastCountrySection.letter)) {
                    lastCountrySection.countryRules.add(countryRule);
                } else {
                    lastCountrySection = new CountrySection();
                    lastCountrySection.letter = countryRule.sort_key;
                    lastCountrySection.countryRules.add(countryRule);
                    countryCollection.add(lastCountrySection);
                }
            }
        }
        return countryCollection;
    }
}
