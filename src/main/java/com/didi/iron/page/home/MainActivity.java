/*
 * Main screen with a bottom tab bar whose Home and Mine pages are produced by createFragment.
 * onCreate inflates the layout, selects the default tab, listens for the local login broadcast to
 * refetch the privacy document, and configures the APM SDK. Back presses go first to the visible
 * home web page, then fall back to a press-twice-to-exit check within two seconds. Permission
 * results are dispatched onward, and the tips view is hidden after each result.
 */
package com.didi.iron.page.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.foundation.common.permission.PermissionTipsListener;
import lib.foundation.common.permission.dispatch.PermissionDispatcher;
import app.tab.TabFragmentFactory;
import app.location2.LbsLocator;
import app.login.LoginController;
import app.common.util.PrivacyHelper;
import lib.sdk.apm.config.ApmCallbacks;
import lib.sdk.apm.config.ApmSdk;
import lib.sdk.apm.runtime.ApmRunner;
import lib.platform.registry.SdkRegistry;

import com.didi.iron.R;
import com.didi.iron.databinding.ActivityMainBinding;
import com.didi.iron.location.RpcLBSResultWrapper;
import com.didi.iron.page.mine.MineFragment;
import com.didi.iron.ui.widget.BottomItem;
import com.didioil.biz_core.ui.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements PermissionTipsListener, TabFragmentFactory {

    public ActivityMainBinding binding;
    /**
     * volatile because a Timer thread resets it while the UI thread reads and sets it.
     */
    public volatile boolean backPressedOnce = false;

    /**
     * The providers query LoginController on every call, so the SDK sees the current token, uid
     * and phone rather than values captured at setup. The runner is started before the upgrade
     * text provider is set, and init comes last.
     */
    private void initApmSdk(){
        ApmSdk sdk = ApmSdk.getInstance();
        sdk.setServerUrl("https://apm.example");
        sdk.setTokenProvider(new ApmCallbacks.TokenProvider() {
            @Override
            public String getDidiToken() {
                return LoginController.getInstance().getToken();
            }
        });
        sdk.setPassengerUidProvider(new ApmCallbacks.PassengerUidProvider() {
            @Override
            public String getDidiPassengerUid() {
                return LoginController.getInstance().getUid();
            }
        });
        sdk.setPhoneProvider(new ApmCallbacks.PhoneProvider(){
            @Override
            public String getPhone() {
                return LoginController.getInstance().getPhone();
            }
        });
        sdk.setLanguageProvider(new ApmCallbacks.LanguageProvider() {
            @Override
            public String getLanguage() {
                return "zh-CN";
            }
        });
        sdk.setChannel("channel");

        ApmRunner.getInstance().start();

        sdk.setUpgradeTextProvider(new ApmCallbacks.UpgradeTextProvider(){
            @Override
            public String getUpdateTitle(){
                return "下载新版本";
            }
            @Override
            public String getUpdateConfirmText(){
                return "铁橙升级";
            }
            @Override
            public String getUpdateCancelText(){
                return "";
            }
            @Override
            public int getIconRes() {
                return R.mipmap.ic_iron_launcher;
            }
        });
        ApmSdk.getInstance().init(this,true);
    }

    /**
     * The first press sets the flag, shows a toast and schedules a reset after 2000 ms; a second
     * press inside that window finishes the activity. A press at 0 s then one at 1.5 s exits,
     * while a second press at 2.5 s only shows the toast again. Each first press creates a new
     * Timer.
     */
    private void handleBackPress(){
        if (!backPressedOnce) {
            backPressedOnce = true;
            Toast.makeText(this, R.string.ask_quit, Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run(){
                    backPressedOnce = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    /**
     * Created with the activity; registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_ACCOUNT_LOGIN".equals(intent.getAction())) {
                PrivacyHelper.fetchDocument("app");
            }
        }
    };

    private void refreshHome() {
        Fragment fragment = binding.bottomBar.findFragment(getString(R.string.tab_home));
        // The instanceof test alone already rejects null; the fragment is looked up by the home
        // tab's key.
        if (fragment != null && fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).onLoginChanged();
        }
    }

    private void observeLocation() {
        LbsLocator.getInstance().requestLocation(new LbsLocator.LocationCallback() {
            @Override
            public void onFailure() {
                // Whether location succeeds or fails, the default tab is reselected.
                binding.bottomBar.selectDefault();
            }

            @Override
            public void onSuccess(RpcLBSResultWrapper.CityInfo cityInfo) {
                binding.bottomBar.selectDefault();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkRegistry.getInstance().register(this);
        // binding must be assigned before anything touches binding.bottomBar.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarVisible(false);

        binding.bottomBar.selectDefault();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                loginReceiver, new IntentFilter("ACTION_ACCOUNT_LOGIN"));

        initApmSdk();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relaunching this activity with a new intent tells the home page that login may have
        // changed.
        refreshHome();
    }

    @Override
    public void onBackPressed() {
        // The home tab's web page goes back in its history (or lets its script take the key) first.
        Fragment home = binding.bottomBar.findFragment(getString(R.string.tab_home));
        // The page is looked up only when the home tab exists and is visible; otherwise it is
        // null, the instanceof test fails, and the exit check runs.
        Fragment page = home == null || !home.isVisible() ? null : home.getChildFragmentManager().findFragmentById(R.id.main_container);
        if (page instanceof KeyEvent.Callback && ((KeyEvent.Callback) page).onKeyUp(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
            return;
        }
        // Reached when no visible web page consumed the key.
        handleBackPress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 分发权限请求结果
        PermissionDispatcher.dispatch(this, requestCode, permissions, grantResults);
        // The tips are hidden after every result, whether or not the permissions were granted.
        hidePermissionTips();
    }

    @Override
    public void showPermissionTips() {
        findViewById(R.id.layout_permission_tips).setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePermissionTips() {
        findViewById(R.id.layout_permission_tips).setVisibility(View.GONE);
    }

    @Override
    public Fragment createFragment(BottomItem item) {
        // Tab keys are matched against string resources; an unknown key yields null.
        if (getString(R.string.tab_home).equals(item.tabKey)) {
            return new HomeFragment();
        } else if (getString(R.string.tab_mine).equals(item.tabKey)) {
            return new MineFragment();
        } else {
            return null;
        }
    }
}
