// Stand-in for the maker's logging SDK: hands out one named logger per name.
package sdk.core.push.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoggerFactory {

    private static final Map<String, Logger> LOGGERS = new ConcurrentHashMap<>();

    public static Logger getLogger(String name) {
        return LOGGERS.computeIfAbsent(name, Logger::new);
    }

    public static Logger getClassLogger(Class<?> clazz) {
        return getLogger(clazz.getSimpleName());
    }
}
