// STAND-IN for the sign-in SDK's servers (sign-in services are not rebuilt): the stat beacon
// endpoint "oauth/stat", which keeps the events it is sent and rejects (500) one without pid or
// name, and the SSO ticket endpoint "oauth/sso", which issues one-time tickets.
package standin.server;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OauthRoutes {
    /** The stat events received, in order of arrival (rejected ones too). */
    public static final List<Map<String, String>> EVENTS = new CopyOnWriteArrayList<>();
    /** The tickets issued and not yet used. */
    public static final Set<String> TICKETS = ConcurrentHashMap.newKeySet();

    private OauthRoutes() {
    }

    public static void register() {
        StandInServer.route("/oauth/stat", call -> {
            EVENTS.add(call.params);
            if (call.params.get("pid") == null || call.params.get("name") == null) {
                throw new IllegalArgumentException("pid and name are required");
            }
            return "{\"errno\":0}";
        });
        StandInServer.route("/oauth/sso", call -> {
            String ticket = UUID.randomUUID().toString().replace("-", "");
            TICKETS.add(ticket);
            return "{\"errno\":0,\"ticket\":\"" + ticket + "\"}";
        });
    }
}
