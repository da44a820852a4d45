// Stand-in for the Omega feedback SDK's starter: starts feedback with the business id and language set in FeedbackConfig.
package com.didichuxing.omega.sdk.feedback;

import android.content.Context;

public class FeedbackActivator {

    static volatile Context context;
    /** The business id and language the last start used. */
    public static volatile String businessId;
    public static volatile String language;

    public static void start(Context ctx) {
        context = ctx;
        businessId = FeedbackConfig.businessIdGetter != null ? FeedbackConfig.businessIdGetter.getBusinessId() : null;
        language = FeedbackConfig.languageGetter != null ? FeedbackConfig.languageGetter.getLanguage() : null;
    }
}
