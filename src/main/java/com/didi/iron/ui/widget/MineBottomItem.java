/*
 * The account-center tab, which subscribes to the resource repository on creation and shows a
 * badge configured for it. It reads only the first resource position and, when that position's
 * code matches a fixed code, the first resource in it. The badge appears only if that resource's
 * id is not already among the stored badge versions. The id is stored before the badge is shown,
 * so each id is shown once.
 */
package com.didi.iron.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.util.IronPreferences;
import app.iron.api.ResourceRepositoryHolder;

import com.didi.iron.model.ResourceBean;
import com.didi.iron.model.ResourceItemBean;
import com.didi.iron.model.ResourcePositionBean;

import io.reactivex.observers.DisposableObserver;

/**
 * @Description: 账户中心图标，需要展示后台配置的角标内容
 */
public class MineBottomItem extends BottomItem {

    /**
     * BottomItem's shorter constructors chain inside BottomItem, so each MineBottomItem
     * constructor runs loadBadge exactly once.
     */
    public MineBottomItem(@NonNull Context context) {
        super(context);
        loadBadge();
    }

    public MineBottomItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadBadge();
    }

    public MineBottomItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBadge();
    }

    private void loadBadge() {
        ResourceRepositoryHolder.getInstance().getRepository().subscribe(new DisposableObserver<ResourceBean>() {
            @Override
            public void onNext(@NonNull ResourceBean resourceBean) {
                if (resourceBean.getResourcePositions() == null || resourceBean.getResourcePositions().isEmpty())
                    return;
                ResourcePositionBean resourcePosition = resourceBean.getResourcePositions().get(0);
                if (TextUtils.equals(resourcePosition.getPositionCode(), "9a1ee73957d584fabe410f70c2839bda")) {
                    if (resourcePosition.getResources() != null && resourcePosition.getResources().size() > 0) {
                        ResourceItemBean resourceItemBean = resourcePosition.getResources().get(0);
                        // The id becomes a string because stored badge versions are compared as
                        // strings.
                        String id = "" + resourceItemBean.getId();
                        if (resourceItemBean.getMaterial() != null && !isViewed(id)) {
                            // Recording the id before showing the badge makes later emissions and
                            // later instances skip it, e.g. id 42 shows once and afterwards
                            // isViewed("42") returns true.
                            IronPreferences.getInstance().addBadgeVersion(id);
                            setBadgeData(resourceItemBean.getMaterial());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }

            // A linear scan over all stored ids, using a null-tolerant string comparison.
            private boolean isViewed(String id) {
                for (String viewed : IronPreferences.getInstance().getBadgeVersions()) {
                    if (TextUtils.equals(id, viewed)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
