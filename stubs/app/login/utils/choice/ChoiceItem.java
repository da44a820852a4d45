// Stand-in for the login SDK's choice entry: one way to get a code, with its id and text.
package app.login.utils.choice;

public class ChoiceItem {
    public final int id;
    public final String text;

    public ChoiceItem(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
