// Stand-in for the push SDK's reader of a message type's delivery ids, tunnel and level.
package app.sdk.push.core.meta;

import com.didi.sdk.messagecenter.model.PushMessage;

import java.util.Set;

public interface MessageInfoReader {
    Set<String> getIds(Class<? extends PushMessage> type);

    String getTunnel(Class<? extends PushMessage> type);

    int getLevel(Class<? extends PushMessage> type);
}
