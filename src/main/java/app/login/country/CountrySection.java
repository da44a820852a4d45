/*
 * Holds one group of country rules that share a sort key, as built by CountryUtils.groupByLetter,
 * with the shared key in letter.
 */
package app.login.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.ArrayList;
import java.util.List;

public class CountrySection {
    public List<CountryListResponse.CountryRule> countryRules = new ArrayList<>();

    public String letter;

    @Override
    public String toString() {
        return "CountrySectionData{" +
                "countryRules=" + countryRules +
                ", letter=" + letter +
                '}';
    }
}
