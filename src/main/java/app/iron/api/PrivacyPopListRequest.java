/*
 * Query request for the privacy pop list; getUrl returns a full URL, unlike the relative path in
 * MultiDisplayRequest, and buildParams sends app id, version, language, caller and login token.
 */
package app.iron.api;

import app.base.net.AbsoluteUrlApi;
import app.base.net.request.QueryRequest;
import app.base.util.ContextHolder;
import app.login.LoginController;
import app.common.util.PrivacyHelper;
import app.net.callback.ResultListener;
import app.common.util.AppUtil;

import java.util.List;

/**
 * 隐私弹窗列表请求类
 * 
 * 负责请求服务器获取隐私弹窗列表的网络请求。
 * 
 * 主要功能：
 * 1. 设置请求参数（应用ID、版本、语言、令牌等）
 * 2. 构建已同意版本列表参数
 * 3. 发送隐私弹窗列表请求
 */
public class PrivacyPopListRequest extends QueryRequest<String> implements AbsoluteUrlApi {
    public PrivacyPopListRequest(ResultListener<String> resultListener) {
        super(resultListener);
    }

    @Override
    public String getUrl() {
        return "https://api.udache.com/gulfstream/confucius/api/privacy/app/popList";
    }

    @Override
    public void buildParams(Object... objects) {
        addParam("appid", 120940);
        addParam("appVersion", AppUtil.getVersionName(ContextHolder.getAppContext()));
        addParam("lang", "zh-CN");
        addParam("caller", "iron_orange");
        addParam("token", LoginController.getInstance().getToken());
        List<String> agreedVersions = PrivacyHelper.getAgreedVersions();
        // scene_list is sent only when the agreed-versions list is non-empty and the user is not
        // logged in; a logged-in user never sends it, even with agreed versions stored.
        if (!agreedVersions.isEmpty() && !LoginController.getInstance().isLoggedIn()) {
            addParam("scene_list", agreedVersions);
        }
    }
}
