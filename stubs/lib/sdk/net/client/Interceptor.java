// Stand-in for the maker's HTTP client SDK: a link of the request chain; found through the SPI.
package lib.sdk.net.client;

import java.io.IOException;

public interface Interceptor<Req, Resp> {

    Resp intercept(Chain<Req, Resp> chain) throws IOException;

    interface Chain<Req, Resp> {
        Req getRequest();

        Resp proceed(Req request) throws IOException;
    }
}
