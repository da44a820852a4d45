/*
 * Integer codes for the three login types: phone, email and password.
 */
package app.login.mode;

public class LoginType {
    public final static int PHONE = 0;

    public final static int EMAIL = 1;

    public final static int PASSWORD = 2;
}
