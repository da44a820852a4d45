/*
 * Callback contract for handling one event of type T, a subtype of Event.
 */
package app.state;

public interface EventHandler<T extends Event> {

    void handle(T event);

}
