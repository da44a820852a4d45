package app.login.service.param;

/**
 * What a face check is asked with: the session token, its signature and the check type.
 */
public class VerifyFaceParam {
    public String token;
    public String sign;
    public int type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setType(int type) {
        this.type = type;
    }
}
