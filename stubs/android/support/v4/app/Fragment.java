// Stand-in for the support library's Fragment type: ARouter's route compiler looks the name up; the app uses androidx.
package android.support.v4.app;

public class Fragment {
}
