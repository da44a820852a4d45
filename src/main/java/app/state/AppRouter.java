/*
 * Empty RouterBase subclass annotated with AppRouterImpl as its implementation.
 */
package app.state;

import foundation.spi.ImplementedBy;

@ImplementedBy(AppRouterImpl.class)
public class AppRouter extends RouterBase {

}
