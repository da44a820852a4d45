/*
 * Builds a vertical list from the permissions declared in the app's package info, checks each
 * one's grant state as its row binds, and opens the app's system details page from any row. The
 * adapter is rebuilt on every resume, so states changed in settings show when the user comes back.
 */
package com.didi.iron.page.other;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.iron.R;
import com.didi.iron.databinding.ActivityPermissionListBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the permissions the app asks for and whether each is granted; a row opens the app's
 * system settings, where they are changed.
 */
public class PermissionListActivity extends AppCompatActivity {

    public ActivityPermissionListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermissionListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The layout manager is set once here; onResume only swaps the adapter.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh adapter re-reads the list and rebinds every row, so grant changes made in system
        // settings show on return.
        binding.recycler.setAdapter(new PermissionAdapter(requestedPermissions()));
    }

    private List<String> requestedPermissions() {
        try {
            // GET_PERMISSIONS is what fills requestedPermissions; it is null when the app declares
            // none, giving an empty list, as does a failed package lookup.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> list = new ArrayList<>();
            if (info.requestedPermissions != null) {
                Collections.addAll(list, info.requestedPermissions);
            }
            return list;
        } catch (PackageManager.NameNotFoundException e) {
            return new ArrayList<>();
        }
    }

    private void openAppSettings() {
        // A package URI naming this app makes the settings screen open this app's details page.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }

    private class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> permissions;

        PermissionAdapter(List<String> permissions) {
            this.permissions = permissions;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // 16dp in pixels, e.g. 32px at density 2.0; the cast truncates any fraction.
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(v -> openAppSettings());
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row is
            // the TextView itself.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The label keeps the text after the last dot, e.g. android.permission.CAMERA becomes
            // CAMERA; a name with no dot is kept whole, since lastIndexOf gives -1.
            String permission = permissions.get(position);
            // Checked on each bind rather than cached, so rows that scroll back in show the
            // current state.
            boolean granted = ContextCompat.checkSelfPermission(PermissionListActivity.this, permission)
                    == PackageManager.PERMISSION_GRANTED;
            ((TextView) holder.itemView).setText(permission.substring(permission.lastIndexOf('.') + 1) + "  "
                    + getString(granted ? R.string.permission_granted : R.string.permission_denied));
        }

        @Override
        public int getItemCount() {
            return permissions.size();
        }
    }
}
