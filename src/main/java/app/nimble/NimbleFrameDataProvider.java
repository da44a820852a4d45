package app.nimble;

import base.sdk.framework.provider.AppFrameDataProvider;
import foundation.spi.ImplementedBy;

/**
 * The frames the plug-in framework starts with: the "nimble" service this app registers.
 */
@ImplementedBy(AppFrameDataProvider.class)
public class NimbleFrameDataProvider implements AppFrameDataProvider {
    @Override
    public String[] getFrameData() {
        return new String[]{"nimble"};
    }
}
