/*
 * Fetches the privacy pop list, picks out the document for one scene and hands it to the caller,
 * keeping each found document in docMap keyed by scene. loadDoc sends a PrivacyPopListRequest,
 * parses the reply string, maps the scene to a doc id through scene_map, then looks that id up in
 * doc_map.
 */
package app.iron.api;

import android.text.TextUtils;

import app.base.net.request.DefaultResultListener;
import app.common.util.PrivacyResponseParser;
import app.net.callback.ResultListener;

import com.didi.iron.model.DocItemBean;
import com.didi.iron.model.PrivacyResponseBean;

import java.util.HashMap;

/**
 * 隐私文档仓库类
 * 
 * 负责管理和缓存隐私文档信息。
 */
public class PrivacyDocRepository {

    /** 文档映射缓存 */
    public HashMap<String, DocItemBean> docMap = null;

    /**
     * 构造函数
     * 
     * 初始化文档映射缓存。
     */
    public PrivacyDocRepository() {
        docMap = new HashMap<>();
    }

    /**
     * 加载隐私文档
     * 
     * @param scene 场景标识，用于获取对应的文档
     * @param listener 结果监听器
     */
    public void loadDoc(String scene, ResultListener<DocItemBean> listener) {
        new PrivacyPopListRequest(new DefaultResultListener<String>() {
            @Override
            public void onSuccess(String o) {
                PrivacyResponseParser parser = null;
                PrivacyResponseBean responseBean = parser.parsePrivacyResponse(o);
                
                String docId = null;
                // Each link of the chain is null-checked in turn, so a missing data block, map or
                // entry leaves docId null instead of throwing; an empty id string counts as
                // missing.
                if (responseBean.getErrno() == 0 && responseBean.getData() != null && responseBean.getData().getScene_map() != null
                        && responseBean.getData().getScene_map().get(scene) != null && !TextUtils.isEmpty(responseBean.getData().getScene_map().get(scene))) {
                    docId = responseBean.getData().getScene_map().get(scene);
                }
                
                DocItemBean doc = null;
                if (!TextUtils.isEmpty(docId) && responseBean.getData().getDoc_map() != null && responseBean.getData().getDoc_map().get(docId) != null) {
                    doc = responseBean.getData().getDoc_map().get(docId);
                }
                
                if (TextUtils.isEmpty(docId) || doc == null) {
                    // Any failure to resolve the scene or its document ends here with code 900
                    // (700 + 200), while network errors keep their own code.
                    listener.onError("解析协议失败", 700 + 200);
                } else {
                    listener.onSuccess(doc);
                    // The cache is written only on success and only after the listener has run; a
                    // later success for the same scene overwrites the entry.
                    docMap.put(scene, doc);
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                super.onError(errorMessage, errorCode);
                listener.onError(errorMessage, errorCode);
            }
        }).send();
    }
}
