package com.didi.thanos.weex.extend.adapter;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * The engine's default network adapter; bundles themselves come through DownloadManager.
 */
public class ThanosHttpAdapter implements IWXHttpAdapter {
}
