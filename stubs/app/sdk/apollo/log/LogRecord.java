// Stand-in for the Apollo remote-toggle SDK's log record: key and value pairs.
package app.sdk.apollo.log;

import java.util.Map;
import java.util.Set;

public class LogRecord {

    private final Map<String, String> values;

    public LogRecord(Map<String, String> values) {
        this.values = values;
    }

    public Set<Map.Entry<String, String>> getEntries() {
        return values.entrySet();
    }
}
