/*
 * Mutable pair of an OkHttp Request and a tag object of any type, both of which can be replaced
 * after construction.
 */
package app.net.request;

import okhttp3.Request;

public final class RequestPayload {
    public Request payload;
    public Object tag;

    public RequestPayload(Request payload, Object tag) {
        this.payload = payload;
        this.tag = tag;
    }

    public Request getPayload() {
        return payload;
    }

    public Object getTag() {
        return tag;
    }

    public void setPayload(Request payload) {
        this.payload = payload;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
