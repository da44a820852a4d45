// Stand-in for the login SDK's prompt list adapter: one text line per prompt item.
package lib.common.login.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.didi.iron.R;

import java.util.ArrayList;
import java.util.List;

public class PromptListAdapter extends ArrayAdapter<String> {
    public PromptListAdapter(Context context, List<String> items) {
        super(context, R.layout.login_unify_item_problem, items == null ? new ArrayList<String>() : items);
    }
}
