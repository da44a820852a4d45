/*
 * Home tab page that hosts a WebFragment in main_container, loading the H5 address stored in
 * preferences. While attached, it listens for the local login broadcast and calls onLoginChanged,
 * which MainActivity.refreshHome also calls. The receiver is registered in onAttach and removed in
 * onDetach. The view binding lives only between onCreateView and onDestroyView.
 */
package com.didi.iron.page.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.util.IronPreferences;

import com.didi.iron.R;
import com.didi.iron.databinding.FragmentHomeBinding;
import com.didi.iron.webview.WebFragment;
import com.didioil.biz_core.ui.fragment.BaseFragment;

public class HomeFragment extends BaseFragment {

    public FragmentHomeBinding binding;
    /**
     * Non-null exactly while a registration is active; onDetach clears it.
     */
    public BroadcastReceiver loginReceiver;

    public void onLoginChanged() {
    }

    private String getWebUrl() {
        return IronPreferences.getInstance().getH5Address();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The null check keeps a repeated onAttach from registering a second receiver before
        // onDetach has run.
        if (loginReceiver == null) {
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("ACTION_ACCOUNT_LOGIN".equals(intent.getAction())) {
                        onLoginChanged();
                    }
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, new IntentFilter("ACTION_ACCOUNT_LOGIN"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The URL is read from preferences when the web page is first added. commitAllowingStateLoss
        // avoids an IllegalStateException if state was already saved, but the add may then be lost
        // on restore.
        if (getChildFragmentManager().findFragmentById(R.id.main_container) != null) {
            // After recreation the child fragment manager restores the web page itself, so adding
            // here would stack a second WebFragment in the container.
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        WebFragment fragment = new WebFragment();
        Bundle data = new Bundle();
        // The URL is read at add time, so a later change in preferences does not reach an already
        // added page.
        data.putString("web_view_url", getWebUrl());

        fragment.setArguments(data);
        transaction.add(R.id.main_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
            // Clearing the field lets the next onAttach register a fresh receiver.
            loginReceiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to stop holding the
        // destroyed view tree.
        binding = null;
    }
}
