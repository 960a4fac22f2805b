package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's result router (Facebook is not rebuilt). The stand-in login
 * and dialogs answer without leaving the app, so no activity result is routed.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
