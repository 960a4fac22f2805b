/*
 * Wraps the server's HTTP API for offers, surveys, transactions, categories, profile settings,
 * support tickets and user-profile creation. Each public instance method builds an https URL on
 * the host from getHost with Uri.Builder, then starts a new background Thread that opens an
 * HttpsURLConnection, reads the status code and, where a body is expected, parses the JSON with
 * Gson. Results are posted through a Handler bound to the main Looper, so EventListener and
 * ApiCallback methods run on the main thread, and an exception in the worker is reported as code 0
 * with an empty message. Static fields hold state shared by all calls (host, user id, profile
 * version, a lazily created Profile), and several requests read them, so they must be set before
 * those requests start.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.adscendmedia.sdk.rest.model.Category;
import com.adscendmedia.sdk.rest.model.Offer;
import com.adscendmedia.sdk.rest.model.Profile;
import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.rest.model.Transaction;
import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class AdscendApiClient extends ApiBase {
    /**
     * Used as a path segment by getSurveys and createUserProfile, so it must be assigned before
     * either is called.
     */
    public static String profileVersion;
    public static String appId;
    public static String apiKey;
    public static String appSecret;
    /**
     * createTicket and createUserProfile put this static value into the request path instead of
     * their own user-id parameters, so it must hold the current user before those calls.
     */
    public static String userId;
    public static boolean debugMode;
    /**
     * Authority for every request URL built in this class; reassigning it redirects all later
     * requests, including ones whose threads have not yet built their URL.
     */
    public static String host = "adscendmedia.com";
    /**
     * Sent as the deviceType query parameter by fetchProfile, converted to text with
     * getDeviceType() + "".
     */
    public static int deviceType = 1;
    /**
     * Shared instance handed out by getInstance; nothing here stops callers from also creating
     * other instances with new.
     */
    public static AdscendApiClient instance;
    /**
     * Profile data sent as the JSON body by createUserProfile; null until getProfile first runs or
     * after clearProfile.
     */
    public static Profile profile;
    public String logTag = AppUtils.withPrefix(AdscendApiClient.class.getSimpleName());



    public static String getHost() {
        return host;
    }

    public static int getDeviceType() {
        return deviceType;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AdscendApiClient getInstance() {
        if (instance == null) {
            instance = new AdscendApiClient();
        }
        return instance;
    }

    /**
     * Drops the stored Profile; the next getProfile call then builds a fresh empty one, so any
     * data set on the old object is not sent by a later createUserProfile.
     */
    public static void clearProfile() {
        profile = null;
    }

    /**
     * Lazily creates the Profile so callers never receive null; createUserProfile reads its JSON
     * through this method.
     */
    public static Profile getProfile() {
        if (profile == null) {
            profile = new Profile();
        }
        return profile;
    }

    /* GET OFFERS (video-associated offers are skipped) */
    public void getOffers(final Context context, final String key, final String profileId, final String userId, final String offset, final Hashtable<String,String> extras, final EventListener listener) {
        // Bound to the main Looper rather than the caller's, so this method may be called from any
        // thread and the listener still runs on the main thread.
        final Handler h = new Handler(Looper.getMainLooper());
        // The network work runs on its own thread because a blocking HttpsURLConnection call on
        // the main thread is refused by Android.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    //Construct and make the request
                    Uri.Builder builder  = new Uri.Builder();
                    // Uri.Builder encodes each path segment and query value, so a key or id
                    // containing "/" or "?" stays inside its own segment instead of changing the
                    // URL structure.
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("api")
                            .appendPath("publisher")
                            .appendPath(key)
                            .appendPath("profile")
                            .appendPath(profileId)
                            .appendPath("offers.json")
                            .appendQueryParameter("subid1",userId)
                            .appendQueryParameter("sort_order", "desc")
                            .appendQueryParameter("limit","30")
                            .appendQueryParameter("offset",offset)
                            .appendQueryParameter("internal","1");
                    // Extra query parameters
                    for (String name : extras.keySet()) {
                        // Each extra entry becomes one more query parameter; Hashtable iteration
                        // order is unspecified, so the order of these parameters can vary. A null
                        // extras table throws here and ends in the catch block with code 0.
                        builder.appendQueryParameter(name, extras.get(name));
                    }
                    String requestUrl = builder.build().toString();
                    final URL url = new URL(requestUrl);
                    connection = (HttpsURLConnection) url.openConnection();
                    // Called before getResponseCode because that call sends the request, after
                    // which connection settings can no longer be changed.
                    configureConnection(context,connection);
                    // This call performs the request and blocks the worker thread until the status
                    // line arrives.
                    final int responseCode = connection.getResponseCode();
                    // A 204 reply has no body, so the listener gets an empty list and a total of 0
                    // without any parsing.
                    if (responseCode == 204) {
                        h.post(new Runnable() {
                            public void run() {
                                if (listener != null) {
                                    listener.onEventWithCount(responseCode, new ArrayList<Offer>(),0);
                                }
                            }
                        });
                    }
                    else if (responseCode != 200) {
                        // Any status other than 200 or 204 reports the real status code with a
                        // fixed message; the body is not read.
                        h.post(new Runnable() {
                            public void run() {
                                if (listener != null) {
                                    listener.onEvent(responseCode,"Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                    else {
                        String responseText = AppUtils.readStream(connection.getInputStream());
                        final JsonParser parser = new JsonParser();
                        final Gson gson = new Gson();
                        // Expects a JSON object with an "offers" array; if the key is missing, get
                        // returns null and the chained call throws, which lands in the catch block
                        // as code 0.
                        final JsonArray couponsArray = parser.parse(responseText).getAsJsonObject().get("offers").getAsJsonArray();
                        // Counted before the video filter below, so the total can exceed the list
                        // size: 30 entries with 4 video-associated offers yields a list of 26 and
                        // a total of 30.
                        final int totalOffersCount = couponsArray.size();
                        final List<Offer> offers = new ArrayList<Offer>();
                        for (JsonElement member : couponsArray) {
                            Offer offer = gson.fromJson(member, Offer.class);
                            // Only offers for which isVideoAssociatedOffer is false are kept.
                            if (!offer.isVideoAssociatedOffer()) {
                                offers.add(offer);
                            }
                        }
                        // offers and totalOffersCount are final locals so the posted Runnable can
                        // capture them; the worker adds nothing to the list after this post.
                        h.post(new Runnable() {
                            public void run() {
                                if (listener != null) {
                                    listener.onEventWithCount(responseCode, offers,totalOffersCount);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception, whether from URL building, the connection, or JSON parsing,
                    // ends here; the listener cannot tell these causes apart because it gets code
                    // 0 and an empty message.
                    e.printStackTrace();
                    h.post(new Runnable() {
                        public void run() {
                            if (listener != null) {
                                listener.onEvent(0,"");
                            }
                        }
                    });
                } finally {
                    // Runs after the result has been posted, so disconnecting never affects data
                    // the listener receives; the lists are already fully built.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        // The method returns at once; the result arrives later on the main thread, or never if the
        // listener is null.
        thread.start();
    }

    /** Fetch the completed-offer transactions of the user specified by the userId */
    public void getCompletedOffers(final Context context, final String publisherKey, final String profileId, final String userId, final ApiCallback callback) {
        // Same threading, status handling and error path as getOffers, but the result is a
        // Transaction list delivered through ApiCallback.
        final Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    Uri.Builder builder  = new Uri.Builder();
                    // Requests the user's transactions.json with notification=1; getHistory hits
                    // the same path with a different query parameter.
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("api")
                            .appendPath("publisher")
                            .appendPath(publisherKey)
                            .appendPath("profile")
                            .appendPath(profileId)
                            .appendPath("user")
                            .appendPath(userId)
                            .appendPath("transactions.json")
                            .appendQueryParameter("notification","1");
                    String requestUrl = builder.build().toString();
                    final URL url = new URL(requestUrl);
                    connection = (HttpsURLConnection) url.openConnection();
                    configureConnection(context,connection);
                    final int responseCode = connection.getResponseCode();
                    // 204 counts as success with an empty Transaction list, not as a failure.
                    if (responseCode == 204) {
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, new ArrayList<Transaction>());
                                }
                            }
                        });
                    }
                    else if (responseCode != 200) {
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                    else {
                        String responseText = AppUtils.readStream(connection.getInputStream());
                        JsonParser parser = new JsonParser();
                        final Gson gson = new Gson();
                        // Expects a top-level object with a "transactions" array; a missing key
                        // throws and is reported as code 0.
                        final JsonArray couponsArray = parser.parse(responseText).getAsJsonObject().get("transactions").getAsJsonArray();
                        final List<Transaction> transactions = new ArrayList<Transaction>();
                        for (JsonElement member : couponsArray) {
                            // Every transaction is kept; unlike getOffers there is no filtering
                            // and no separate total.
                            Transaction transaction = gson.fromJson(member, Transaction.class);
                            transactions.add(transaction);
                        }
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, transactions);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failure from the catch block uses code 0, while a bad HTTP status uses the
                    // real code, so callers can separate network or parse errors from server
                    // replies.
                    h.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0,"");
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Fetches the offer categories for the given visibility.
     */
    public void fetchCategories(final String publisherKey, final ApiCallback callback) {
        final Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    Uri.Builder builder  = new Uri.Builder();
                    // The publisherKey argument is sent as the value of the visibility query
                    // parameter; the path has no publisher or profile segment.
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("categories.json")
                            .appendQueryParameter("visibility",publisherKey);
                    String requestUrl = builder.build().toString();
                    final URL url = new URL(requestUrl);
                    // configureConnection is not called for this request, unlike getOffers and
                    // getSurveys.
                    connection = (HttpsURLConnection) url.openConnection();
                    final int responseCode = connection.getResponseCode();
                    // Only 200 is success here, so a 204 reply takes the failure branch with code
                    // 204.
                    if (responseCode != 200) {
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                    else {
                        String responseText = AppUtils.readStream(connection.getInputStream());
                        JsonParser parser = new JsonParser();
                        // Expects the body to be a top-level JSON array, not an object; any other
                        // shape throws and reaches the catch block.
                        JsonArray jsonArray = parser.parse(responseText).getAsJsonArray();
                        final Gson gson = new Gson();
                        final List<Category> categories = new ArrayList<Category>();
                        for (JsonElement member : jsonArray) {
                            Category category = gson.fromJson(member, Category.class);
                            categories.add(category);
                        }
                        h.post(new Runnable() {

                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, categories);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    h.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0,"");
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Asks the server to resend the verification email of the given user.
     * @param publisherKey
     * @param USER_ID - the user whose verification email is resent
     * @param callback - success on 200, failure with code 0 otherwise
     */
    public void resendEmail(final String publisherKey, final String profileId, final String USER_ID, final ApiCallback callback) {
        final Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    Uri.Builder builder  = new Uri.Builder();
                    // Builds the verification URL under v1 with a fixed "4" segment where
                    // getSurveys uses profileVersion, followed by profileId and the user id.
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("v1")
                            .appendPath("publisher")
                            .appendPath(publisherKey)
                            .appendPath("user-profile")
                            .appendPath("4")
                            .appendPath(profileId)
                            .appendPath(USER_ID)
                            .appendPath("email")
                            .appendPath("verification.json");
                    String requestUrl = builder.build().toString();
                    final URL url = new URL(requestUrl);
                    connection = (HttpsURLConnection) url.openConnection();
                    // The method is set before getResponseCode sends the request; no request body
                    // is written.
                    connection.setRequestMethod("POST");
                    final int responseCode = connection.getResponseCode();
                    // Any non-200 status is reported as code 0, so callers see the same code here
                    // as for an exception.
                    if (responseCode != 200) {
                        h.post(new Runnable() {
                            public void run() {
                                callback.onFailure(0, "Failure in Connecting to Server");
                            }
                        });
                    }
                    else {
                        // The body is read and discarded; only the 200 status decides success, and
                        // the callback receives an empty string.
                        AppUtils.readStream(connection.getInputStream());
                        h.post(new Runnable() {
                            public void run() {
                                callback.onSuccess(responseCode, "");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    h.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0,"");
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Pull profile related configuration info from the server.
     */
    public void fetchProfile(final String publisherKey, final String profileId, final ApiCallback callback) {
        final Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // Uses the v1.1 profile details endpoint and passes the static device type as
                    // a query parameter.
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("api")
                            .appendPath("v1.1")
                            .appendPath("publisher")
                            .appendPath(publisherKey)
                            .appendPath("profile")
                            .appendPath(profileId)
                            .appendPath("details.json")
                            .appendQueryParameter("deviceType", getDeviceType() + "");

                    String requestUrl = builder.build().toString();

                    final URL url = new URL(requestUrl);
                    connection = (HttpsURLConnection) url.openConnection();
                    // No configureConnection call here, so the request goes out with default
                    // connection settings.
                    final int responseCode = connection.getResponseCode();
                    if (responseCode != 200) {
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                    else {
                        String responseText = AppUtils.readStream(connection.getInputStream());
                        final Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // The whole reply must be a JSON object; the values below are taken from
                        // profile.settings inside it.
                        JsonObject profileJsonObject = parser.parse(responseText).getAsJsonObject();

                        final ADProfileResponse adProfileResponse = new ADProfileResponse();
                        // Each step assumes its key exists; a missing "profile", "settings" or
                        // "currency" returns null and the next call throws, which is reported as
                        // code 0.
                        JsonElement settings = profileJsonObject.get("profile").getAsJsonObject().get("settings");
                        JsonElement defautCurrency = settings.getAsJsonObject().get("currency").getAsJsonObject();
                        // Holds the same settings object as above; it is only used to read
                        // profile_surveys.
                        JsonElement profileVisible = settings.getAsJsonObject();
                        JsonElement mCustomization = settings.getAsJsonObject().get("customization");
                        // customization can arrive as an array or a single value; an empty array
                        // or JSON null leaves adProfileResponse.customization unset, and anything
                        // else is passed to Gson.
                        if(mCustomization.isJsonArray()) {
                            JsonArray customizationArray = (JsonArray) mCustomization;
                            if(customizationArray.size() != 0) {
                                adProfileResponse.customization = gson.fromJson(mCustomization, ADProfileResponse.Customization.class);
                            }
                        } else {
                            if(!mCustomization.isJsonNull()) {
                                adProfileResponse.customization = gson.fromJson(mCustomization, ADProfileResponse.Customization.class);
                            }
                        }
                        // currency.name and currency.visible are required; a missing key or a JSON
                        // null makes getAsString or getAsBoolean throw into the catch block.
                        String currencyName = defautCurrency.getAsJsonObject().get("name").getAsString();
                        adProfileResponse.currencyName = currencyName;
                        boolean showCurrencyOnUI = defautCurrency.getAsJsonObject().get("visible").getAsBoolean();
                        adProfileResponse.showCurrency = showCurrencyOnUI;
                        // A JSON null or 0 turns surveys off and any other integer turns them on,
                        // so 2 gives true; an absent key makes get return null and throws.
                        if (profileVisible.getAsJsonObject().get("profile_surveys").isJsonNull() || profileVisible.getAsJsonObject().get("profile_surveys").getAsInt() == 0) {
                            adProfileResponse.isProfileSurveys = false;
                        }else {
                            adProfileResponse.isProfileSurveys = true;
                        }

                        // Only the derived fields (customization, currency name, currency
                        // visibility, survey flag) are returned; the rest of the reply is dropped.
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, adProfileResponse);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    h.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0,"");
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Fetch the user's account transactions, including incomplete offers.
     */
    public void getHistory(final String publisherKey, final String profileId, final String userId,
                  final ApiCallback callback) {
        final Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // Same transactions.json path as getCompletedOffers, but asks the server to
                    // also include incomplete offers.
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("api")
                            .appendPath("publisher")
                            .appendPath(publisherKey)
                            .appendPath("profile")
                            .appendPath(profileId)
                            .appendPath("user")
                            .appendPath(userId)
                            .appendPath("transactions.json")
                            .appendQueryParameter("include_incomplete_offers", "1");
                    String requestUrl = builder.build().toString();
                    final URL url = new URL(requestUrl);
                    connection = (HttpsURLConnection) url.openConnection();
                    // No configureConnection call before the request is sent.
                    final int responseCode = connection.getResponseCode();
                    // As in getCompletedOffers, 204 is treated as success with an empty list.
                    if (responseCode == 204) {
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, new ArrayList<Transaction>());
                                }
                            }
                        });
                    }
                    else if (responseCode != 200) {
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                                }
                            }
                        });
                    }
                    else {
                        String responseText = AppUtils.readStream(connection.getInputStream());
                        JsonParser parser = new JsonParser();
                        // Parsing mirrors getCompletedOffers: a "transactions" array is required
                        // and every element becomes a Transaction.
                        final JsonArray transactionsArray = parser.parse(responseText).getAsJsonObject().get("transactions").getAsJsonArray();
                        final Gson gson2 = new Gson();
                        final List<Transaction> transactions2 = new ArrayList<Transaction>();
                        for (JsonElement jsonElement : transactionsArray) {
                            Transaction transaction2 = gson2.fromJson(jsonElement, Transaction.class);
                            transactions2.add(transaction2);
                        }
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, transactions2);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    h.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0,"");
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Submits a support ticket for the stored user; success is reported on 201 Created.
     */
    public void createTicket(final TicketRequest ticket, final String publisherKey, final String profileId, final String userId,
           final ApiCallback callback) {
        final Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    Uri.Builder builder = new Uri.Builder();
                    // All ticket fields are sent as query parameters on a POST with no body, and
                    // the user segment comes from the static userId rather than the userId
                    // argument.
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("api")
                            .appendPath("publisher")
                            .appendPath(publisherKey)
                            .appendPath("profile")
                            .appendPath(profileId)
                            .appendPath("user")
                            .appendPath(AdscendApiClient.userId)
                            .appendPath("tickets.json")
                            .appendQueryParameter("name",ticket.name)
                            .appendQueryParameter("email",ticket.email)
                            .appendQueryParameter("message",ticket.message)
                            .appendQueryParameter("click_id",ticket.clickId)
                            .appendQueryParameter("offer_id",ticket.offerId)
                            .appendQueryParameter("subject",ticket.subject);
                    // offer_name and completed_at are added only when set; the other ticket fields
                    // are appended even when null.
                    if (ticket.offerName != null) {
                        builder.appendQueryParameter("offer_name",ticket.offerName);
                    }
                    if (ticket.clickDate != null) {
                        builder.appendQueryParameter("completed_at",ticket.clickDate);
                    }
                    String requestUrl = builder.build().toString();
                    final URL url = new URL(requestUrl);
                    connection = (HttpsURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    final int responseCode = connection.getResponseCode();
                    // The body is read before the status check; for a status of 400 or above
                    // getInputStream throws, so those replies reach the catch block and report
                    // code 0 instead of their status.
                    AppUtils.readStream(connection.getInputStream());
                    // Only 201 counts as success, so a 200 reply goes to onFailure with code 200.
                    if (connection.getResponseCode() == 201) {
                        h.post(new Runnable() {
                            public void run() {
                                callback.onSuccess(responseCode, new Object());
                            }
                        });
                    }
                    else {
                        h.post(new Runnable() {
                            public void run() {
                                callback.onFailure(responseCode, "Failure in Connecting to Server");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    h.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0,"");
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Get all available surveys for the current user profile.
     * @param context
     * @param publisherKey
     * @param profileId  -  profileId
     * @param subId
     * @param  parameterMap -  extra query parameters of the call
     * @param callback
     */
    public void getSurveys(final Context context, final String publisherKey, final String profileId,
                 final String subId, final Hashtable<String,String> parameterMap, final ApiCallback callback) {
        final Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    Uri.Builder builder  = new Uri.Builder();
                    // Requires profileVersion to be set because it forms a path segment; subId is
                    // used as the user segment.
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("v1")
                            .appendPath("publisher")
                            .appendPath(publisherKey)
                            .appendPath("user-profile")
                            .appendPath(profileVersion)
                            .appendPath(profileId)
                            .appendPath(subId)
                            .appendPath("surveys.json");
                    // Every entry of parameterMap becomes a query parameter, in Hashtable
                    // iteration order; a null map throws and reports code 0.
                    for (String name : parameterMap.keySet()) {
                        builder.appendQueryParameter(name, parameterMap.get(name));
                    }
                    String requestUrl = builder.build().toString();


                    final URL url = new URL(requestUrl);
                    connection = (HttpsURLConnection) url.openConnection();
                    // Raises the logging level for the logger named after the connection class,
                    // which only affects how much that logger records.
                    Logger.getLogger(connection.getClass().toString()).setLevel(Level.ALL);
                    configureConnection(context,connection);
                    final int responseCode = connection.getResponseCode();
                    // The returned message is not used; the status code was already read on the
                    // line above.
                    connection.getResponseMessage();
                    String responseText = null;
                    // Reading is wrapped so the exception getInputStream throws for error statuses
                    // such as 404 does not skip the status handling below; responseText then stays
                    // null.
                    try {
                        responseText = AppUtils.readStream(connection.getInputStream());
                    } catch (Exception e) { }
                    // Only a 200 reply is parsed; a body without a "surveys" array makes
                    // getAsJsonArray return null and the loop throws into the catch block.
                    if (responseCode == 200) {
                        final JsonParser parser = new JsonParser();
                        final Gson gson = new Gson();
                        final JsonArray surveysArray = parser.parse(responseText).getAsJsonObject().getAsJsonArray("surveys");
                        final List<Survey> surveys = new ArrayList<Survey>();
                        for (JsonElement member : surveysArray) {
                            Survey offer = gson.fromJson(member, Survey.class);
                            surveys.add(offer);
                        }
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode,surveys);
                                }
                            }
                        });
                    }

                    else if(responseCode == 204) {
                        // 204 means there are no surveys, so success is reported with an empty
                        // list.
                        h.post(new Runnable() {
                            public void run() { if (callback != null) { callback.onSuccess(responseCode,new ArrayList<Survey>()); } }
                        }); } else if(responseCode == 404) {
                        // 404 is also treated as success with an empty list, so callers cannot
                        // distinguish it from 204 except by the code passed to onSuccess.
                        h.post(new Runnable() {
                            public void run() { if (callback != null) { callback.onSuccess(responseCode,new ArrayList<Survey>()); } }
                        });
                    } else {
                        // Every other status, including other 4xx and 5xx values, is reported as a
                        // failure carrying the real code.
                        h.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(responseCode,"Failure in Connecting to Server"); } }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    h.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Creates the user profile on the server from the current profile data.
     * Success is reported on 201 Created.
     */
    public void createUserProfile(final Context context, final String publisherKey, final String profileId, final String user_id, final ApiCallback callback) {
        final Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                HttpsURLConnection connection = null;
                try {
                    Uri.Builder builder  = new Uri.Builder();
                    // The last segment is the static userId plus ".json"; the user_id argument is
                    // not used in the URL.
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("v1")
                            .appendPath("publisher")
                            .appendPath(publisherKey)
                            .appendPath("user-profile")
                            .appendPath(profileVersion)
                            .appendPath(profileId)
                            .appendPath(userId + ".json");
                    String requestUrl = builder.build().toString();
                    final URL url = new URL(requestUrl);
                    connection = (HttpsURLConnection) url.openConnection();
                    // Connection options are set before connect because they cannot be changed
                    // once the connection is open.
                    configureConnection(context,connection);
                    connection.setDoInput(true);
                    // Output must be enabled before getOutputStream can be used to send the JSON
                    // body.
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setUseCaches(false);
                    // The explicit connect opens the connection before the body is written; the
                    // status is read only after the stream is closed.
                    connection.connect();

                    // getProfile creates an empty Profile when none is stored, so a call made
                    // after clearProfile still sends a body, built from that empty profile.
                    JSONObject details = AdscendApiClient.getProfile().getProfileJSON(context);
                    DataOutputStream os = new DataOutputStream(connection.getOutputStream());
                    // The JSON text is encoded as UTF-8 to match the application/json content type
                    // set above.
                    byte[] data = details.toString().getBytes("UTF-8");
                    os.write(data);
                    os.flush();
                    os.close();
                    connection.getResponseMessage();
                    final int responseCode = connection.getResponseCode();
                    String errorMessage = "";
                    // For statuses of 400 and above the server's error text is read from the error
                    // stream to choose a user-facing message; a null error stream makes this throw
                    // inside the inner try.
                    if (responseCode >= 400) {
                        try {
                            BufferedReader r = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                            StringBuffer er_stringBuffer = new StringBuffer();
                            String er_line = "";
                            while ((er_line = r.readLine()) != null) {
                                er_stringBuffer.append(er_line);
                            }
                            String er_str = er_stringBuffer.toString();
                            r.close();
                            // Any listed validation text from the server maps to one generic
                            // message about invalid name or address data; other error texts leave
                            // errorMessage empty.
                            if (er_str.contains("The first name may only contain letters.")
                                    || er_str.contains("The last name may only contain letters.")
                                    || er_str.contains("The last name must be at least 2 characters.")
                                    || er_str.contains("The last name must be at least 2 characters.")
                                    || er_str.contains("The city format is invalid.")
                                    || er_str.contains("The state format is invalid.")
                                    || er_str.contains("The country may only contain letters.")
                                    || er_str.contains("The country must be 2 characters.")
                                    || er_str.contains("The target system selected field is required.")) {
                                errorMessage = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                            } else if (er_str.contains("There is already an account with this address. Please log in with that account.")
                                    || er_str.contains("email_exists")
                                    || er_str.contains("profile_exists")) {
                                // Duplicate-account texts such as email_exists or profile_exists
                                // map to a message that tells the user to import the existing
                                // profile.
                                errorMessage = "Sorry but it looks like this person already has a profile. Please import your profile instead to take surveys";
                            }
                        } catch (Exception er) {
                            // Errors while reading the error stream are swallowed, so errorMessage
                            // stays empty and the status handling below still runs.
                            String err = "" + er;

                        }
                    }
                    // Only 201 Created is success; the callback then receives a new empty Object.
                    if (connection.getResponseCode() == 201) {
                        h.post(new Runnable() {
                            public void run() {
                                callback.onSuccess(responseCode, new Object());
                            }
                        });
                    }
                    else if (connection.getResponseCode() == 409) {
                        // 409 passes the real status and whatever message was chosen from the
                        // error text, which is empty when no known text matched.
                        final String finalErrorMessage = errorMessage;
                        h.post(new Runnable() {
                            public void run() {
                                callback.onFailure(responseCode, finalErrorMessage);
                            }
                        });
                    } else if (connection.getResponseCode() == 400) {
                        // 400 is handled the same way as 409: real status plus the derived
                        // message, possibly empty.
                        final String finalErrorMessage = errorMessage;
                        h.post(new Runnable() {
                            public void run() {
                                callback.onFailure(responseCode, finalErrorMessage);
                            }
                        });
                    } else {
                        // All remaining statuses, including 200, end here as failures with the
                        // real code and the derived message.
                        final String finalErrorMessage = errorMessage;
                        h.post(new Runnable() {
                            public void run() {
                                callback.onFailure(responseCode, finalErrorMessage);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    h.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0,"");
                            }
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        thread.start();
    }

}
