package com.didi.iron.webview;

import java.io.Serializable;

/**
 * What a web page is opened with: its url and how the container shows it.
 */
public class WebViewModel implements Serializable {

    public String url;
    public String title;
    public boolean isSupportCache;
    public boolean isShowTitleBar = true;
    public boolean isAddCommonParam;
    public boolean isPostBaseParams;
    public boolean canShowTitleBarClose = true;
    public boolean canChangeWebViewTitle = true;
}
