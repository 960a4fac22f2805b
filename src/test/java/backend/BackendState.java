package backend;

import java.util.List;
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

    /** The code last texted to a phone number, as the phone's inbox shows it. */
    public static String lastSmsCode(BackendServer server, String phoneNumber) {
        synchronized (server) {
            return server.users.values().stream().filter(u -> phoneNumber.equals(u.phone_number) && u.smsCode != null)
                    .map(u -> u.smsCode).findFirst().orElse(null);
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
