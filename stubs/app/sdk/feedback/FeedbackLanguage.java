// Stand-in for the feedback SDK's language type.
package app.sdk.feedback;

public class FeedbackLanguage {

    public interface LanguageGetter {
        String getLanguage();
    }
}
