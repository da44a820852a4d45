// Stand-in for the maker's RPC SDK: marks an HTTP POST service method (other name).
package app.foundation.net.http.client.request.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpPost {
    String contentType() default "";
}
