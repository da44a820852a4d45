/*
 * A final class that declares no members.
 */
package app.net.util;

public final class NetUtils {
}
