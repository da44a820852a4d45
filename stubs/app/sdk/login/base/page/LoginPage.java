// Stand-in for the login SDK's page descriptor that LoginParams can carry; this app sets none.
package app.sdk.login.base.page;

public class LoginPage {
}
