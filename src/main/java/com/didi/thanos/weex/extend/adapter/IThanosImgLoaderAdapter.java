package com.didi.thanos.weex.extend.adapter;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * The image loader a Thanos page uses.
 */
public interface IThanosImgLoaderAdapter extends IWXImgLoaderAdapter {
}
