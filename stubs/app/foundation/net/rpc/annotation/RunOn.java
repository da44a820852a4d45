// Stand-in for the maker's RPC SDK: the thread the callback runs on (other name).
package app.foundation.net.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface RunOn {
    com.didichuxing.foundation.rpc.annotation.ThreadType value();
}
