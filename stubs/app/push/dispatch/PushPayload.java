// Stand-in for the push SDK's payload of a vendor channel, offered to the channels before delivery.
package app.push.dispatch;

public class PushPayload {
    public final String body;
    public final int channel;

    public PushPayload(String body, int channel) {
        this.body = body;
        this.channel = channel;
    }
}
