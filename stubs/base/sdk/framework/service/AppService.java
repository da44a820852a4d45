// Stand-in for the app-framework SDK's incubator type: a business module started once the plug-in framework is up.
package base.sdk.framework.service;

public interface AppService {
}
