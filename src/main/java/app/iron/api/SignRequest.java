/*
 * Submit request to the privacy sign endpoint, sending the same identity fields as
 * PrivacyPopListRequest plus an optional scene and the most recent agreed document id.
 */
package app.iron.api;

import app.base.net.AbsoluteUrlApi;
import app.base.net.request.SubmitRequest;
import app.base.util.ContextHolder;
import app.login.LoginController;
import app.common.util.PrivacyHelper;
import app.net.callback.ResultListener;
import app.common.util.AppUtil;

import java.util.List;

/**
 * 签名请求类
 * 
 * 负责请求服务器获取签名信息的网络请求。
 * 继承自SubmitRequest。
 * 
 * 主要功能：
 * 1. 设置请求参数（应用ID、版本、语言、令牌等）
 * 2. 构建场景标识参数
 * 3. 发送签名请求
 */
public class SignRequest extends SubmitRequest<String> implements AbsoluteUrlApi {
    public SignRequest(ResultListener<String> resultListener) {
        super(resultListener);
    }

    @Override
    public String getUrl() {
        return "https://api.udache.com/gulfstream/confucius/api/privacy/app/sign";
    }

    @Override
    public void buildParams(Object... objects) {
        addParam("appid", 120940);
        addParam("appVersion", AppUtil.getVersionName(ContextHolder.getAppContext()));
        addParam("lang", "zh-CN");
        addParam("caller", "iron_orange");
        addParam("token", LoginController.getInstance().getToken());
        // The scene comes from the first argument to buildParams and is skipped when no argument
        // or a null one is given.
        if (objects != null && objects.length > 0&& objects[0] != null) {
            addParam("scene", objects[0]);
        }
        List<String> agreedVersions = PrivacyHelper.getAgreedVersions();
        // doc_id is the last entry of the agreed list: with three entries the index is 2; an empty
        // list gives -1 and the parameter is left out.
        int docIdIndex = agreedVersions.size() - 1;
        if (docIdIndex >= 0) {
            addParam("doc_id", agreedVersions.get(docIdIndex));
        }
    }
}
