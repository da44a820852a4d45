/*
 * Stub provider: getSimInfo takes no input and always returns null.
 */
package app.info.provider;

public class SimInfoProvider {

    public String getSimInfo() {
        return null;
    }
}
