/*
 * Contract with one method, reset, taking no arguments and returning nothing.
 */
package app.location;

public interface Resettable {

    void reset();
}
