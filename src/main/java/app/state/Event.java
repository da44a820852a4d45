package app.state;

/**
 * An app state event; EventHandler receives one subtype.
 */
public class Event {
}
