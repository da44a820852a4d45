// Stand-in for the login SDK's flow interception info: the step an app's interceptor is asked about.
package shared.core.login.flow.model;

public class InterceptInfo {
}
