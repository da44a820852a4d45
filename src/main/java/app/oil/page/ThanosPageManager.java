package app.oil.page;

import android.app.Activity;

import com.didi.thanos.weex.ThanosPageActivity;
import com.didi.thanos.weex.manager.ThanosManager;

/**
 * Gives each Thanos page, while it is created, the title bar of the app's Thanos context.
 */
public class ThanosPageManager {
    private static final ThanosPageManager INSTANCE = new ThanosPageManager();

    public static ThanosPageManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        if (!(activity instanceof ThanosPageActivity) || !ThanosManager.getInstance().isInit()) {
            return;
        }
        ThanosManager.TitleViewFactory factory = ThanosManager.getInstance().getThanosContext().getTitleFactory();
        if (factory != null) {
            ((ThanosPageActivity) activity).setTitleWrapper(factory.createFactory(activity));
        }
    }
}
