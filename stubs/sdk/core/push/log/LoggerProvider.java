// Stand-in for the maker's logging SDK: the factory under the name some callers use.
package sdk.core.push.log;

public class LoggerProvider extends LoggerFactory {
}
