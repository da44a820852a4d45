/*
 * Callback contract: given an activity and a possibly null intent, an implementation returns a
 * boolean decision.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

public interface ActivityIntentInterceptor {
    boolean intercept(Activity activity, @Nullable Intent intent);
}
