/*
 * Builds a title-bar view from the title-bar layout, with the given title text and a back button
 * that finishes the given activity. getView hands the view to the caller, and setTitle changes the
 * text afterwards.
 */
package lib.biz.core.ui.widget.titlebar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.iron.R;

/**
 * A title bar with a back button that finishes the activity and a title in the middle.
 */
public class TitleBar {

    private final View view;
    private final TextView titleView;

    public TitleBar(ViewGroup parent, final Activity activity, String title) {
        // attachToRoot is false, so parent only supplies layout parameters, and the caller must
        // add getView() to a layout itself.
        view = LayoutInflater.from(activity).inflate(R.layout.layout_title_bar, parent, false);
        titleView = view.findViewById(R.id.title_bar_title);
        titleView.setText(title);
        view.findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
