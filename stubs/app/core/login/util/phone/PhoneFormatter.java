// Stand-in for the login SDK's phone number formatter: the digits of a number, without spaces or dashes.
package app.core.login.util.phone;

public class PhoneFormatter {
    public static String format(String phone) {
        return phone == null ? null : phone.replaceAll("[\\s-]", "");
    }
}
