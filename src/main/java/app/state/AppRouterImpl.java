package app.state;

/**
 * The implementation AppRouter names.
 */
public class AppRouterImpl extends AppRouter {
}
