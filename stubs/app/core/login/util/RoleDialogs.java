// Stand-in for the login SDK's role chooser: a list dialog of the roles the server offered.
package app.core.login.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.AdapterView;

import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;

import java.util.List;

public class RoleDialogs {
    public static String[] buildRoleItems(List<GateKeeperResponse.Role> roles) {
        String[] items = new String[roles.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = roles.get(i).text;
        }
        return items;
    }

    public static void showRoleDialog(Activity activity, String[] items, final AdapterView.OnItemClickListener listener,
                                      DialogInterface.OnCancelListener cancelListener) {
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> listener.onItemClick(null, null, which, which))
                .setOnCancelListener(cancelListener)
                .show();
    }
}
