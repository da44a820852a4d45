/*
 * Downloads files through one shared OkHttpClient that has the BackendRedirect interceptor on
 * every request. download runs synchronously on the calling thread, so it must not be called on
 * the Android main thread. It writes the body to a ".tmp" sibling and renames it to the target
 * only once fully written.
 */
package com.didi.thanos.weex.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.net.client.BackendRedirect;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads of the Thanos container.
 */
public final class HttpUtil {
    private static final HttpUtil INSTANCE = new HttpUtil();

    /**
     * The interceptor applies to every call made with this client.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .addInterceptor(BackendRedirect.INSTANCE)
            .build();

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    /** Saves the body of a successful answer to the file; the file appears only when complete. */
    public void download(String url, File file) throws IOException {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response on every path, including both throws below.
        try (Response response = mClient.newCall(request).execute()) {
            // Any non-2xx status, or a missing body, fails with the status in the message, for
            // example "failed: 404".
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download " + url + " failed: " + response.code());
            }
            // The temporary file sits next to the target: "ff.js" is written as "ff.js.tmp".
            File temp = new File(file.getPath() + ".tmp");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            // renameTo reports failure by returning false, so it is turned into an exception here
            // and the caller does not treat the download as saved.
            if (!temp.renameTo(file)) {
                throw new IOException("cannot save " + file);
            }
        }
    }
}
