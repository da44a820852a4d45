/*
 * Shows a bottom sheet that offers navigation to a destination in whichever map apps are
 * installed. It inflates the layout and builds a full-width dialog anchored to the bottom. It then
 * asks MapAppUtil which apps exist, reveals the matching rows and wires each row to its navigation
 * helper, which then closes the dialog.
 */
package app.navigation;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.iron.R;

import java.util.List;

public final class NavigationDialog {
    public static void show(final Context context, final String destName, final String destAddress, double latitude, double longitude, final double destLatitude, final double destLongitude){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_navigation, null);
        LinearLayout baiduLayout = view.findViewById(R.id.baiduLayout);
        LinearLayout gaodeLayout = view.findViewById(R.id.gaodeLayout);
        LinearLayout tencentLayout = view.findViewById(R.id.tencentLayout);
        TextView dismiss = view.findViewById(R.id.dismiss);

        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window dialog_window = dialog.getWindow();
        dialog_window.setGravity(Gravity.BOTTOM);
        dialog_window.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams mLayoutParams = dialog_window.getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_window.setAttributes(mLayoutParams);
        dialog.setCanceledOnTouchOutside(true);

        List<String> installedMapApps = MapAppUtil.getInstalledMapApps(context);
        // With no map app installed, only a toast appears, and the built dialog is dropped without
        // being shown.
        if (installedMapApps.size() == 0) {
            Toast.makeText(context, "请安装导航软件。", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Rows become visible only for installed apps; any other package name is ignored.
            for (String installedMapApp : installedMapApps) {
                if (installedMapApp.equals(MapPackageNames.BAIDU_MAP)) {
                    baiduLayout.setVisibility(View.VISIBLE);
                } else if (installedMapApp.equals(MapPackageNames.AMAP)) {
                    gaodeLayout.setVisibility(View.VISIBLE);
                } else if (installedMapApp.equals(MapPackageNames.TENCENT_MAP)) {
                    tencentLayout.setVisibility(View.VISIBLE);
                }
            }

            // Every row navigates to destLatitude and destLongitude as given, then dismisses the
            // dialog; only the TENCENT_MAP row also passes the name and address.
            baiduLayout.setOnClickListener(v -> {
                BaiduNavigation.navigate(v.getContext(), destLatitude, destLongitude);
                dialog.dismiss();
            });
            gaodeLayout.setOnClickListener(v -> {
                AmapNavigation.navigate(v.getContext(), destLatitude, destLongitude);
                dialog.dismiss();
            });
            tencentLayout.setOnClickListener(v -> {
                TencentNavigation.navigate(v.getContext(), destName, destAddress, destLatitude, destLongitude);
                dialog.dismiss();
            });
            dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { dialog.dismiss(); }
            });
            dialog.show();
        }

    }


}
