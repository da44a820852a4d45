// Stand-in for the maker's service-provider SDK: marks a class as an implementation of a service type.
package foundation.spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotated class is found by {@link ServiceFactory}, {@link ServiceFinder} and {@link ServiceLocator}
 * once its name is listed in the class-path file {@code META-INF/services/foundation.spi.ImplementedBy}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ImplementedBy {
    /** The service type this class implements. */
    Class<?> value();

    int priority() default 0;

    String alias() default "";
}
