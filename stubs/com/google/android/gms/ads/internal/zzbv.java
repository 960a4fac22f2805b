package com.google.android.gms.ads.internal;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.zzang;

import unnamed.JsonConverter;
import unnamed.JsonRequest;

/**
 * Stands in for the Google Mobile Ads service locator: the JS engine's request factory (zzey)
 * and the exception reporter (zzeo).
 */
public final class zzbv {
    public static final RequestFactories FACTORIES = new RequestFactories();
    public static final ExceptionReporter REPORTER = new ExceptionReporter();

    public static RequestFactories zzey() {
        return FACTORIES;
    }

    public static ExceptionReporter zzeo() {
        return REPORTER;
    }

    /** Gives the request factory for a context and SDK version. */
    public static final class RequestFactories {
        public RequestFactory a(Context context, zzang version) {
            return new RequestFactory(context, version);
        }
    }

    /** Makes requests for functions of the ads JS engine. */
    public static final class RequestFactory {
        public final Context context;
        public final zzang version;

        public RequestFactory(Context context, zzang version) {
            this.context = context;
            this.version = version;
        }

        public <I, O> JsonRequest<I, O> newJsonRequest(String function, JsonConverter<I> input, JsonConverter<O> output) {
            return new JsonRequest<>(function, input, output);
        }
    }

    /** Logs the exceptions the ads code catches. */
    public static final class ExceptionReporter {
        public void a(Throwable throwable, String where) {
            Log.w("Ads", where, throwable);
        }
    }
}
