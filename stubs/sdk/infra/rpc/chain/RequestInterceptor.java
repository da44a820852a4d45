// Stand-in for the maker's RPC SDK: a link of the RPC request chain; RpcServiceFactory runs those the SPI lists.
package sdk.infra.rpc.chain;

import java.io.IOException;

public interface RequestInterceptor<Req, Resp> {

    Resp intercept(Chain<Req, Resp> chain) throws IOException;

    interface Chain<Req, Resp> {
        Req getRequest();

        Resp proceed(Req request) throws IOException;
    }
}
