// Stand-in for the Omega feedback SDK's settings: keeps the getters it is given.
package com.didichuxing.omega.sdk.feedback;

import app.sdk.feedback.FeedbackLanguage;

public class FeedbackConfig {

    public interface IGetBusinessId {
        String getBusinessId();
    }

    static IGetBusinessId businessIdGetter;
    static FeedbackLanguage.LanguageGetter languageGetter;

    public static void setGetBusinessId(IGetBusinessId getter) {
        businessIdGetter = getter;
    }

    public static void setGetLanguage(FeedbackLanguage.LanguageGetter getter) {
        languageGetter = getter;
    }
}
