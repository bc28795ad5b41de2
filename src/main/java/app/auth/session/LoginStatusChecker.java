package app.auth.session;

import com.baidu.oauth.sdkbqt.auth.i;

public class LoginStatusChecker extends i.OooO00o {
    public final i owner;

    public LoginStatusChecker(i owner) {
        // i.OooO00o is an inner class of i, so the outer instance must be bound with
        // owner.super().
        owner.super();
        this.owner = owner;
    }

    // "1" if the first parameter is a known key of the owner, otherwise "0".
    @Override
    public String OooO00o(i.OooO action) {
        String accountId = action.OooO0O0.get(0);
        return owner.OooO0o0.containsKey(accountId) ? "1" : "0";
    }
}
