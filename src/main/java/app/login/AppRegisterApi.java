/*
 * Declares the device registration call: a POST to /app-register-pub with a JSON body built by
 * JsonSerializer from the given map. ResponseDeserializer reads the reply as a String, and the
 * callback runs on a worker thread.
 */
package app.login;

import app.network.JsonSerializer;
import foundation.net.http.rpc.annotation.Post;
import foundation.rpc.HttpClient;
import foundation.rpc.annotation.BodyParameter;
import foundation.rpc.annotation.Deserialization;
import foundation.rpc.annotation.Path;
import foundation.rpc.annotation.Serialization;
import foundation.rpc.annotation.TargetThread;
import foundation.serialization.ResponseDeserializer;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

public interface AppRegisterApi extends HttpClient {
    @Post(contentType = "application/json")
    @Serialization(JsonSerializer.class)
    @Path("/app-register-pub")
    @Deserialization(ResponseDeserializer.class)
    void registerDevice(@BodyParameter("") Map<String, Object> body,
                        @TargetThread(ThreadType.WORKER) ResponseCallback<String> callback);
}
