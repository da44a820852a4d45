/*
 * Holds two string code constants, primary and secondary.
 */
package app.state;

public class ServiceCodes {

    public static final String CODE_PRIMARY = "10000";
    public static final String CODE_SECONDARY = "20000";

}
