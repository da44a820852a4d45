/*
 * Declares an empty public class with no fields or methods.
 */
package app.location.util;

public class Placeholder {
}
