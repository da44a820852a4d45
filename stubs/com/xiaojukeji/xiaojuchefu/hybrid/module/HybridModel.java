// Stand-in for the hybrid container SDK's page model: the url a hybrid page opens with.
package com.xiaojukeji.xiaojuchefu.hybrid.module;

import java.io.Serializable;

public class HybridModel implements Serializable {

    public String url;

    public static HybridModel fromUrl(String url) {
        HybridModel model = new HybridModel();
        model.url = url;
        return model;
    }
}
