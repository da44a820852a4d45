// Stand-in for the app-framework SDK's business info: the id a delegate was registered under.
package base.sdk.framework.biz.info;

public class BizInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
