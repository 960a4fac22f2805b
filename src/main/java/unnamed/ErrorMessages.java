package unnamed;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The message shown for a request that failed without an error reply from the server.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String getMessage(VolleyError error, Context context) {
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            return context.getString(StringResourceIds.no_internet_connection);
        }
        if (error instanceof ParseError) {
            return context.getString(StringResourceIds.generic_error);
        }
        return context.getString(StringResourceIds.generic_server_down);
    }
}
