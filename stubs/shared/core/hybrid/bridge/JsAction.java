// Stand-in for the hybrid container SDK's export annotation: names the JS methods a module method answers.
package shared.core.hybrid.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsAction {
    String[] value();
}
