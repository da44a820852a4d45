/*
 * Manages consent to privacy documents for a web page bridge. queryPrivacyStatus loads the
 * document for a scene and checks it against the document ids stored as agreed. If the document is
 * not yet agreed, it shows a dialog and reports the outcome to the JS callback as isShow, isAgree
 * and status. Agreed ids are kept as one comma-joined string in the privacy_config preferences:
 * addAgreedVersion appends to it, and getAgreedVersions and isAgreed read it. The same preferences
 * also hold an integer dialog click state.
 */
package app.common.util;

import android.app.Activity;
import android.text.TextUtils;

import app.iron.core.widget.dialog.DialogCallback;
import app.iron.api.PrivacyDocRepository;
import app.iron.api.PrivacyDocRepositoryHolder;
import app.iron.api.SignRequest;
import app.login.LoginController;

import com.didi.iron.R;
import com.didi.iron.model.DocItemBean;
import com.didi.iron.page.launch.PrivacyDialog;
import com.didi.iron.page.launch.PrivacyWebActivity;
import com.didi.onehybrid.container.FusionWebView;

import sdk.app.hybrid.bridge.JsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.net.request.DefaultResultListener;
import lib.storage.PreferenceStore;

import org.json.JSONObject;

public class PrivacyHelper {
    /**
     * Backs both the agreed id list and the dialog click state in this class.
     */
    public static PreferenceStore prefs = new PreferenceStore() {
        @Override
        public String getPreferencesName() {
            return "privacy_config";
        }
    };

    public static final String themeName = "iron_orange";
    public static final String appScene = "app";
    public static final String agreedVersionsKey = "history_agreed_versions";

    /**
     * Sends the sign request only for a logged-in user; the empty success handler means the result
     * is not used here.
     */
    public static void fetchDocument(String scene) {
        if (!LoginController.getInstance().isLoggedIn()) {
            return;
        }

        new SignRequest(new DefaultResultListener<String>() {
            @Override
            public void onSuccess(String s) {
            }
        }).send(scene);
    }

    public static void queryPrivacyStatus(FusionWebView jsInterface, JSONObject json,
                                           JsCallback callback) {
        // Logged-out users get the same not-shown reply as an already agreed document, and nothing
        // is loaded.
        if (!LoginController.getInstance().isLoggedIn()) {
            Map<String, Object> result = new HashMap<>();
            result.put("isShow", 0);
            result.put("isAgree", -1);
            result.put("status", 1);
            callback.onCallBack(new JSONObject(result));
            return;
        }

        String scene = json.optString("scene");
        final PrivacyDocRepository repo = PrivacyDocRepositoryHolder.getInstance().getRepository();
        // Loading is asynchronous, so the JS callback is answered from this listener and not from
        // queryPrivacyStatus itself.
        repo.loadDoc(scene, new DefaultResultListener<DocItemBean>() {
            @Override
            public void onError(String s, int i) {
                // Both error branches send the not-shown reply, so a failed load is still
                // answered.
                super.onError(s, i);
                if ("解析协议失败".equals(s)) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("isShow", 0);
                    result.put("isAgree", -1);
                    result.put("status", 1);
                    callback.onCallBack(new JSONObject(result));
                } else {
                    Map<String, Object> result = new HashMap<>();
                    result.put("isShow", 0);
                    result.put("isAgree", -1);
                    result.put("status", 1);
                    callback.onCallBack(new JSONObject(result));
                }
            }

            @Override
            public void onSuccess(final DocItemBean docItemBean) {
                // For an agreed document, isShow 0 and isAgree -1 mean nothing was shown and no
                // new choice was made.
                if (isAgreed(docItemBean)) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("isShow", 0);
                    result.put("isAgree", -1);
                    result.put("status", 1);
                    callback.onCallBack(new JSONObject(result));
                } else {
                    showPrivacyDialog(jsInterface.getActivity(), docItemBean,
                            new DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    // The id is stored before replying, so a later query for the
                                    // same document finds it agreed and skips the dialog.
                                    addAgreedVersion(docItemBean.getDoc_id() + "");

                                    // The sign request goes out after the id is recorded locally,
                                    // and its outcome does not change the reply.
                                    PrivacyHelper.fetchDocument(scene);
                                    Map<String, Object> result = new HashMap<>();
                                    result.put("isShow", 1);
                                    result.put("isAgree", 1);
                                    result.put("status", 1);
                                    callback.onCallBack(new JSONObject(result));
                                }

                                // Declining stores nothing, so the dialog appears again on the
                                // next query; status 0 marks the refusal.
                                @Override
                                public void cancel() {
                                    Map<String, Object> result = new HashMap<>();
                                    result.put("isShow", 1);
                                    result.put("isAgree", 0);
                                    result.put("status", 0);
                                    callback.onCallBack(new JSONObject(result));
                                }
                            });
                }
            }
        });
    }

    public static boolean isAgreed(DocItemBean docItemBean) {
        List<String> agreedVersions = getAgreedVersions();
        // Ids are compared as strings, so the doc id is concatenated with an empty string to match
        // the stored form.
        return agreedVersions.contains(docItemBean.getDoc_id() + "");
    }

    public static List<String> getAgreedVersions() {
        List<String> result = new ArrayList<>();
        String agreedVersions = prefs.getString(agreedVersionsKey, "");

        if (TextUtils.isEmpty(agreedVersions)) {
            return result;
        }
        // Splitting on commas reverses the joining done by addAgreedVersion; an empty store
        // returns the empty list before any split.
        String[] split = agreedVersions.split(",");
        for (int i = 0; i < split.length; i++) {
            result.add(split[i]);
        }

        return result;
    }

    private static final String KEY_ISCLICK_DIALOG = "ISCLICK_DIALOG";

    /**
     * -1 means the state was never written.
     */
    public static int getDialogClickState() {
        return prefs.getInt(KEY_ISCLICK_DIALOG, -1);
    }

    /**
     * Any value other than 0 counts as clicked, including the unset default -1.
     */
    public static boolean hasClickedDialog() {
        return getDialogClickState() != 0;
    }

    public static void setDialogClickState(int state) {
        prefs.putInt(KEY_ISCLICK_DIALOG, state);
    }

    public static void addAgreedVersion(String docId) {
        String agreedVersions = prefs.getString(agreedVersionsKey, "");
        // Appends with a comma separator and does not check for duplicates, so agreeing twice
        // stores the id twice, which contains() still handles.
        if (!TextUtils.isEmpty(agreedVersions)) {
            agreedVersions += "," + docId;
        } else {
            agreedVersions = docId;
        }
        prefs.putString(agreedVersionsKey, agreedVersions);
    }

    public static void showPrivacyDialog(final Activity activity,
                                          final DocItemBean bean,
                                          final DialogCallback callback) {
        // The inner callback only forwards, so the dialog's confirm and cancel reach the handlers
        // supplied by queryPrivacyStatus.
        PrivacyDialog dialog = new PrivacyDialog(activity, null, new DialogCallback() {
            @Override
            public void onConfirm() {
                callback.onConfirm();
            }

            @Override
            public void cancel() {
                callback.cancel();
            }
        });

        dialog.setLinkListener(
                () -> PrivacyWebActivity.start(activity, bean.getLink_url())
        );
        // All text on the dialog comes from the loaded document bean.
        dialog.setTitle(bean.getTitle());
        dialog.setPositiveButton(bean.getAgree_btn_text());
        dialog.setNegativeButton(bean.getDisagree_btn_text());
        dialog.setTitleStyle(0, activity.getResources().getDimension(R.dimen.space_size_18));
        dialog.setContentText(bean.getContent());
        dialog.setLinkText(bean.getLink_text());
        dialog.showDialog(false);
    }
}
