/*
 * Makes a view open a dialog that chooses how Thanos pages are routed. The dialog's host field is
 * prefilled from Config. Each of the three buttons writes both settings, so at most one of local
 * host mode and H5 mode is on at a time, and the "Thanos" button turns both off.
 */
package com.didi.thanos.weex.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.didi.thanos.cf.Config;

/**
 * Turns a view into the switch of Thanos page routing: Thanos pages, H5 mode, or page scripts from
 * a local host.
 */
public final class DebugSwitch {
    private DebugSwitch() {
    }

    public static void attachView(View view) {
        // A null view is ignored, so callers can pass an optional view unchecked.
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                final EditText host = new EditText(context);
                // The hint only shows the expected host:port form.
                host.setHint("192.168.1.2:8080");
                host.setText(Config.getLocalHost(context));
                new AlertDialog.Builder(context)
                        .setTitle("Thanos")
                        .setView(host)
                        .setPositiveButton("本地调试", (d, w) -> {
                            // The input is trimmed. Blank input stores an empty host, which
                            // isLocalHostMode reads as off, so this button then acts like
                            // "Thanos".
                            Config.setLocalHost(context, host.getText().toString().trim());
                            Config.setH5Mode(context, false);
                        })
                        .setNeutralButton("H5", (d, w) -> {
                            // Storing an empty host is what turns local host mode off.
                            Config.setLocalHost(context, "");
                            Config.setH5Mode(context, true);
                        })
                        .setNegativeButton("Thanos", (d, w) -> {
                            Config.setLocalHost(context, "");
                            Config.setH5Mode(context, false);
                        })
                        .show();
            }
        });
    }
}
