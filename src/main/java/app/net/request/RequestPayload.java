package app.net.request;

import d.f0;

/**
 * A mutable pair. Both the payload and the tag can be replaced or set to null.
 */
public final class RequestPayload {
    public f0 payload;
    public Object tag;

    public RequestPayload(f0 payload, Object tag) {
        this.payload = payload;
        this.tag = tag;
    }

    public f0 getPayload() {
        return payload;
    }

    public Object getTag() {
        return tag;
    }

    public void setPayload(f0 payload) {
        this.payload = payload;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
