package app.delegate;

import android.content.Context;

/**
 * Optional hook looked up through ServiceFactory; both calls receive the Application.
 */
public interface SwarmStartListener{
    // 初始化 incubator 前
    void beforeSwarmStart(Context context);
    // 初始化 incubator 后
    void afterSwarmStart(Context context);
}
