/*
 * Declares the city lookup call: a GET to /chefu/city/lbs whose query map goes through
 * MapSerializer, whose reply ResponseDeserializer turns into an RpcLBSResultWrapper, and whose
 * callback runs on the main thread. LbsLocator fills the map with a single loc entry.
 */
package app.location2;

import foundation.net.http.rpc.annotation.Get;
import foundation.rpc.HttpClient;
import foundation.rpc.annotation.Deserialization;
import foundation.rpc.annotation.Path;
import foundation.rpc.annotation.QueryParameter;
import foundation.rpc.annotation.Serialization;
import foundation.rpc.annotation.TargetThread;
import foundation.serialization.MapSerializer;
import foundation.serialization.ResponseDeserializer;

import com.didi.iron.location.RpcLBSResultWrapper;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

public interface LbsApi extends HttpClient {

    @Get
    @Serialization(MapSerializer.class)
    @Path("/chefu/city/lbs")
    @Deserialization(ResponseDeserializer.class)
    void queryCity(@QueryParameter("") Map<String, Object> params,
                   @TargetThread(ThreadType.MAIN) ResponseCallback<RpcLBSResultWrapper> callback);
}
