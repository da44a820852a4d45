/*
 * Declares network-location plumbing: a requester gets a listener, sends asynchronous requests
 * with a timestamp and a Location, and results arrive as NetLocation lists or error codes.
 */
package app.location;

import android.location.Location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

public abstract class NlpProvider {

    public static final int DEFAULT_CODE = 0;

    public interface NlpResultListener {

        void onNlpResult(long ts, List<NetLocation> locations);

        void onNlpError(int code);
    }

    public interface NlpRequester {

        void setNLPResultListener(NlpResultListener listener);

        void requestNLPAsync(long ts, Location location);
    }

    public abstract void setNlpRequester(NlpRequester requester);
}
