package app.state;

/**
 * The base of the app's routers.
 */
public abstract class RouterBase {
}
