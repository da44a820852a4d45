// Stand-in for the login SDK's cache of the account roles the server offered at the last phone check.
package app.core.account.data;

import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;

import java.util.List;

public class RoleCache {
    private static List<GateKeeperResponse.Role> roles;

    public static List<GateKeeperResponse.Role> getRoles() {
        return roles;
    }

    public static void setRoles(List<GateKeeperResponse.Role> list) {
        roles = list;
    }
}
