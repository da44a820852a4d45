// Stand-in for the Apollo remote-toggle SDK's logger hook.
package app.sdk.apollo.log;

public interface ApolloLogger {

    void saveErrorLog(ErrorLog errorLog);

    void saveLog(LogRecord logRecord);
}
