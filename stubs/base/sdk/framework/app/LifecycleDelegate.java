// Stand-in for the app-framework SDK's delegate contract: a delegate carries the business info it was loaded under.
package base.sdk.framework.app;

import base.sdk.framework.biz.info.BizInfo;

public interface LifecycleDelegate {
    BizInfo getBizInfo();

    void setBizInfo(BizInfo info);
}
