// Stand-in for the hybrid container SDK's routed page: opens the url of the HybridModel it is given in the app's web container.
package com.xiaojukeji.xiaojuchefu.hybrid;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.didi.onehybrid.container.FusionWebActivityInternal;
import com.xiaojukeji.xiaojuchefu.hybrid.module.HybridModel;

@Route(path = "/hybrid/hybridActivity")
public class HybridActivity extends FusionWebActivityInternal {
    public static final String EXTRA_MODEL = "hybridModel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object model = getIntent().getSerializableExtra(EXTRA_MODEL);
        if (model instanceof HybridModel && !getIntent().hasExtra(EXTRA_URL)) {
            getIntent().putExtra(EXTRA_URL, ((HybridModel) model).url);
        }
        super.onCreate(savedInstanceState);
    }
}
