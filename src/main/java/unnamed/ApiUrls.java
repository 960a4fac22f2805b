/*
 * Holds the server endpoint URLs as static strings built by appending paths to AppConfig2's base
 * URLs, plus two enums and a table of profile background color ids. The URL fields are computed
 * when the class loads and can be rebuilt later with resetUrls. The per-offer helpers append to
 * offerUrl at call time, so they follow whatever resetUrls last set.
 */
package unnamed;

public class ApiUrls {
    /**
     * Constant names are lower-case with underscores, so name() yields strings such as
     * "not_loading" unchanged.
     */
    public enum OfferReportReason {
        not_loading,
        not_paying,
        inappropriate_content,
        violates_tos,
        very_difficult,
        other
    }

    public enum LoadState {
        IS_LOADING,
        LOADED,
        EMPTY_RESPONSE,
        NO_INTERNET,
        IS_ERROR
    }

    /**
     * Color resource ids in a fixed order; being a public array, its elements can be overwritten
     * by any caller.
     */
    public static final int[] profileBgColors = new int[]{
            ColorResIds.profile_bg_blue,
            ColorResIds.profile_bg_red,
            ColorResIds.profile_bg_violet,
            ColorResIds.profile_bg_pink,
            ColorResIds.profile_bg_cyan,
            ColorResIds.profile_bg_yellow,
            ColorResIds.profile_bg_green,
            ColorResIds.profile_bg_light_green
    };

    /**
     * Each api path is appended with no separator, so apiBaseUrl must end in a slash: a base
     * ending in "/v1/" gives "/v1/authorize".
     */
    public static String authorizeUrl = AppConfig2.apiBaseUrl + "authorize";
    public static String userUrl = AppConfig2.apiBaseUrl + "user";
    public static String earnOptionsUrl = AppConfig2.apiBaseUrl + "earn_options";
    public static String topOffersUrl = AppConfig2.apiBaseUrl + "offers/top_offers";
    /**
     * categoryUrl, offerwallUrl and offerUrl end in a slash so that an id can be appended
     * directly.
     */
    public static String categoryUrl = AppConfig2.apiBaseUrl + "offers/category/";
    public static String offerwallUrl = AppConfig2.apiBaseUrl + "offers/offerwall/";
    public static String offerUrl = AppConfig2.apiBaseUrl + "offers/offer/";
    public static String trackUrl = AppConfig2.apiBaseUrl + "offers/track";
    public static String payoutOptionsUrl = AppConfig2.apiBaseUrl + "payout_options";
    /**
     * Same path as payoutOptionsUrl, kept as a separate field that resetUrls reassigns alongside
     * it.
     */
    public static String payoutOptionsAltUrl = AppConfig2.apiBaseUrl + "payout_options";
    public static String referralsUrl = AppConfig2.apiBaseUrl + "referrals";
    public static String earnDataUrl = AppConfig2.apiBaseUrl + "earn_data";
    public static String devicesUrl = AppConfig2.apiBaseUrl + "devices/default";
    public static String requestPeanutlabsUserIdUrl = AppConfig2.apiBaseUrl + "request_peanutlabs_user_id";
    public static String payoutDataUrl = AppConfig2.apiBaseUrl + "payout_data";
    public static String progressUrl = AppConfig2.apiBaseUrl + "offers/progress";
    public static String leaderboardUrl = AppConfig2.apiBaseUrl + "leaderboard";
    public static String breadcrumbUrl = AppConfig2.apiBaseUrl + "breadcrumb";
    public static String verifyUrl = AppConfig2.apiBaseUrl + "verification/verify";
    public static String verifySmsCodeUrl = AppConfig2.apiBaseUrl + "verification/verify_sms_code";
    public static String phoneNumberUrl = AppConfig2.apiBaseUrl + "user/phone_number";
    public static String sendSmsCodeUrl = AppConfig2.apiBaseUrl + "verification/send_sms_code";
    /**
     * Unlike the api paths, this one starts with a slash, so assetsBaseUrl is expected without a
     * trailing slash.
     */
    public static String regionIconsUrl = AppConfig2.assetsBaseUrl + "/assets/images/region_icons_36px/";

    public static String faqUrl = AppConfig2.webBaseUrl + "faq?mode=app";
    public static String faqAppAnchorUrl = AppConfig2.webBaseUrl + "faq?mode=app/#q";
    public static String termsUrl = AppConfig2.webBaseUrl + "terms?mode=app";
    public static String privacyUrl = AppConfig2.webBaseUrl + "privacy?mode=app";
    public static String supportPageUrl = AppConfig2.webBaseUrl + "support?mode=app";
    /**
     * The TapResearch survey network's offer request; its server can't be had, so the backend
     * stand-in answers it.
     */
    public static String tapResearchOfferUrl = AppConfig2.baseUrl + "supply_api/surveys/offer";

    /**
     * Recomputes URLs from the AppConfig2 values current at the call; trackUrl, progressUrl,
     * verifyUrl, verifySmsCodeUrl, phoneNumberUrl, sendSmsCodeUrl and faqAppAnchorUrl aren't
     * assigned here and keep their load-time values.
     */
    public static void resetUrls() {
        authorizeUrl = AppConfig2.apiBaseUrl + "authorize";
        userUrl = AppConfig2.apiBaseUrl + "user";
        earnOptionsUrl = AppConfig2.apiBaseUrl + "earn_options";
        topOffersUrl = AppConfig2.apiBaseUrl + "offers/top_offers";
        categoryUrl = AppConfig2.apiBaseUrl + "offers/category/";
        offerwallUrl = AppConfig2.apiBaseUrl + "offers/offerwall/";
        offerUrl = AppConfig2.apiBaseUrl + "offers/offer/";
        payoutOptionsUrl = AppConfig2.apiBaseUrl + "payout_options";
        payoutOptionsAltUrl = AppConfig2.apiBaseUrl + "payout_options";
        referralsUrl = AppConfig2.apiBaseUrl + "referrals";
        breadcrumbUrl = AppConfig2.apiBaseUrl + "breadcrumb";
        earnDataUrl = AppConfig2.apiBaseUrl + "earn_data";
        devicesUrl = AppConfig2.apiBaseUrl + "devices/default";
        requestPeanutlabsUserIdUrl = AppConfig2.apiBaseUrl + "request_peanutlabs_user_id";
        payoutDataUrl = AppConfig2.apiBaseUrl + "payout_data";
        leaderboardUrl = AppConfig2.apiBaseUrl + "leaderboard";
        breadcrumbUrl = AppConfig2.apiBaseUrl + "breadcrumb";
        regionIconsUrl = AppConfig2.assetsBaseUrl + "/assets/images/region_icons_36px/";
        faqUrl = AppConfig2.webBaseUrl + "faq?mode=app";
        termsUrl = AppConfig2.webBaseUrl + "terms?mode=app";
        privacyUrl = AppConfig2.webBaseUrl + "privacy?mode=app";
        supportPageUrl = AppConfig2.webBaseUrl + "support?mode=app";
        tapResearchOfferUrl = AppConfig2.baseUrl + "supply_api/surveys/offer";
    }

    /**
     * With offerUrl ending in "offers/offer/", an id of "42" gives
     * "...offers/offer/42/track/click"; a null id is concatenated as the text "null".
     */
    public static String trackClickUrl(String offerId) {
        return offerUrl + offerId + "/track/click";
    }

    /**
     * The rate, report, support and start helpers follow the same pattern, each with its own
     * suffix.
     */
    public static String rateUrl(String offerId) {
        return offerUrl + offerId + "/rate";
    }

    public static String reportUrl(String offerId) {
        return offerUrl + offerId + "/report";
    }

    public static String supportUrl(String offerId) {
        return offerUrl + offerId + "/support";
    }

    public static String startUrl(String offerId) {
        return offerUrl + offerId + "/start";
    }
}
