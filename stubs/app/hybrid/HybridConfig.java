// Stand-in for the hybrid container SDK's settings: the url interceptor the app hands to the engine.
package app.hybrid;

import lib.webview.hybrid.engine.intercept.IIntercept;

public class HybridConfig {

    private final IIntercept interceptor;

    private HybridConfig(Builder builder) {
        this.interceptor = builder.interceptor;
    }

    public IIntercept getInterceptor() {
        return interceptor;
    }

    public static class Builder {
        private IIntercept interceptor;

        public Builder setInterceptor(IIntercept interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public HybridConfig build() {
            return new HybridConfig(this);
        }
    }
}
