// Stand-in for the Apollo remote-toggle SDK's error log entry.
package app.sdk.apollo.log;

public class ErrorLog {

    private final String tag;
    private final String message;

    public ErrorLog(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
