// Stand-in for the maker's base request layer: a request sent as a POST with its params in a JSON body.
package app.base.net.request;

import app.net.callback.ResultListener;

public abstract class SubmitRequest<T> extends ApiRequest<T> {

    public SubmitRequest(ResultListener<T> listener) {
        super(listener);
    }
}
