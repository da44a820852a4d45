// Stand-in for the maker's HTTP client SDK: a body to subclass, nothing to release by default.
package lib.sdk.net.model.body;

import java.io.IOException;

public abstract class RequestBodyAdapter implements RequestBody {

    @Override
    public void close() throws IOException {
    }
}
