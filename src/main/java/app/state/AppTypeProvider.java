/*
 * Contract for supplying the app type as a string.
 */
package app.state;

public interface AppTypeProvider {
	String getAppType();
}
