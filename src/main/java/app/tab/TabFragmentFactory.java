/*
 * Supplies the fragment to show for a given bottom bar item.
 */
package app.tab;

import androidx.fragment.app.Fragment;

import com.didi.iron.ui.widget.BottomItem;

public interface TabFragmentFactory {
    Fragment createFragment(BottomItem item);
}
