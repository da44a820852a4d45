// Stand-in for the push SDK's parameters provider, which the app registers as a router service.
package nimble.api;

import app.sdk.push.info.AppParams;
import app.sdk.push.info.DeviceParams;
import app.sdk.push.info.LocaleParams;
import app.state.AppTypeProvider;

import com.didi.drouter.annotation.Service;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public interface NimbleProvider extends DeviceParams, AppParams, LocaleParams, AppTypeProvider {
    String getPhone();

    String getToken();

    String getUid();

    boolean isEnabled();

    /** Finds the class listed in META-INF/services/com.didi.drouter.annotation.Service whose @Service names this type. */
    final class Lookup {
        private Lookup() {
        }

        public static NimbleProvider find() {
            ClassLoader loader = NimbleProvider.class.getClassLoader();
            try {
                for (URL list : Collections.list(loader.getResources("META-INF/services/" + Service.class.getName()))) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(list.openStream(), StandardCharsets.UTF_8))) {
                        for (String line; (line = in.readLine()) != null; ) {
                            String name = line.replaceAll("#.*", "").trim();
                            if (name.isEmpty()) continue;
                            Class<?> c = Class.forName(name, true, loader);
                            Service service = c.getAnnotation(Service.class);
                            if (service != null && NimbleProvider.class.isAssignableFrom(c)
                                    && java.util.Arrays.asList(service.function()).contains(NimbleProvider.class)) {
                                return (NimbleProvider) c.getDeclaredConstructor().newInstance();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                android.util.Log.w("DiDiPush", "no parameters provider: " + e);
            }
            return null;
        }
    }
}
