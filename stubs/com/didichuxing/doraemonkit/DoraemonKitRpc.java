// Stand-in for the debug-panel SDK: keeps the installed kits, puts a "DoKit" entry on each screen that opens a panel listing them, and runs the chosen one; a web door hands urls to the app.
package com.didichuxing.doraemonkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DoraemonKitRpc {

    /** Receives the url typed into the panel's web door. */
    public interface WebDoorCallback {
        void overrideUrlLoading(Context context, String url);
    }

    private static final String ENTRY = "DoKit";
    private static final List<AbstractKit> kits = new ArrayList<>();
    private static WebDoorCallback webDoorCallback;
    private static Application entryHost;

    private DoraemonKitRpc() {
    }

    public static void install(Context context, List<AbstractKit> customKits, String pid) {
        kits.clear();
        if (customKits != null) {
            for (AbstractKit kit : customKits) {
                kits.add(kit);
                kit.onAppInit(context);
            }
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application && app != entryHost) {
            entryHost = (Application) app;
            entryHost.registerActivityLifecycleCallbacks(new EntryOnEachScreen());
        }
    }

    public static void setWebDoorCallback(WebDoorCallback callback) {
        webDoorCallback = callback;
    }

    public static List<AbstractKit> getKits() {
        return Collections.unmodifiableList(kits);
    }

    /**
     * Shows the panel: one row per installed kit by its name; choosing a row closes the panel and runs that kit.
     * Below them the web door: a url field and a button that closes the panel and hands the url on.
     */
    public static AlertDialog showPanel(final Context activity) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        panel.addView(rows);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(ENTRY).setView(panel).create();
        for (final AbstractKit kit : kits) {
            TextView row = new TextView(activity);
            row.setText(kit.getName());
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                kit.onClick(activity);
            });
            rows.addView(row);
        }
        LinearLayout webDoor = new LinearLayout(activity);
        final EditText url = new EditText(activity);
        url.setHint("网址");
        url.setSingleLine();
        webDoor.addView(url, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button open = new Button(activity);
        open.setText("打开");
        open.setOnClickListener(v -> {
            dialog.dismiss();
            openWebDoor(activity, url.getText().toString());
        });
        webDoor.addView(open);
        panel.addView(webDoor);
        dialog.show();
        return dialog;
    }

    /** The panel's web door: the url goes to the callback the app set, if any. */
    public static boolean openWebDoor(Context context, String url) {
        if (webDoorCallback == null) {
            return false;
        }
        webDoorCallback.overrideUrlLoading(context, url);
        return true;
    }

    /** The floating entry: a small labelled button in the top corner of every resumed screen. */
    private static final class EntryOnEachScreen implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            if (decor.findViewWithTag(ENTRY) != null) {
                return;
            }
            TextView entry = new TextView(activity);
            entry.setTag(ENTRY);
            entry.setText(ENTRY);
            entry.setTextColor(Color.WHITE);
            entry.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
            entry.setPadding(16, 8, 16, 8);
            entry.setOnClickListener(v -> showPanel(activity));
            decor.addView(entry, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
