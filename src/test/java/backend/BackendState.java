package backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Reads the stand-in backend's state that no endpoint returns, for the tests. */
public final class BackendState {

    private BackendState() {
    }

    /** Breadcrumbs the user has posted so far. */
    public static int breadcrumbs(BackendServer server, int userId) {
        synchronized (server) {
            return server.users.get(userId).breadcrumbs;
        }
    }

    /** The code last texted to the user, as the user's phone shows it. */
    public static String smsCodeOf(BackendServer server, int userId) {
        synchronized (server) {
            return server.users.get(userId).smsCode;
        }
    }

    /**
     * The user signs in on another phone and makes it the account's default device, as the app
     * does when the user confirms the change of device there.
     */
    public static void otherDeviceSignsIn(BackendServer server, int userId) {
        synchronized (server) {
            BackendServer.User user = server.users.get(userId);
            String account = server.accounts.entrySet().stream().filter(e -> e.getValue() == user)
                    .map(Map.Entry::getKey).findFirst().orElseThrow();
            Map<String, String> params = new HashMap<>();
            params.put("via", account.substring(0, account.indexOf(':')));
            params.put("token", account.substring(account.indexOf(':') + 1));
            params.put("device", "{\"device_id\":\"another-phone\"}");
            server.authorize(params);
            server.updateDevice(user, params);
        }
    }

    /** The ids of the offers every user sees, those of networks that are not live. */
    public static List<String> offerIds(BackendServer server) {
        return server.offers.values().stream().filter(o -> server.visible(o, new BackendServer.User()))
                .map(o -> o.get("id").getAsString()).collect(Collectors.toList());
    }

    /** The referral code of a user who signed up on another phone. */
    public static String newUsersReferralCode(BackendServer server) {
        synchronized (server) {
            return server.newUser("Friend user").referral_code;
        }
    }

    /** A friend signs up on another phone with the given referral code. */
    public static void friendJoinsWith(BackendServer server, String referralCode) {
        synchronized (server) {
            server.applyReferral(server.newUser("Friend user"), referralCode);
        }
    }
}
