// Stand-in for the MAS quality SDK's switches.
package app.sdk.mas.common;

public class MasSwitches {

    public static boolean logEnabled = false;
}
