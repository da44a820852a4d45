/*
 * Receives a loaded list of share infos, and supplies a Context through ContextProvider.
 */
package app.share.callback;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.List;

public interface ShareInfoCallback extends ContextProvider {
    void onShareInfosLoaded(List<OneKeyShareInfo> shareInfos);
}
