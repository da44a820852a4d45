// Stand-in for the push SDK's topic annotation: the topic a pushed message type is delivered on.
package vendor.core.foundation.push.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Topic {
    int topicInt();
}
