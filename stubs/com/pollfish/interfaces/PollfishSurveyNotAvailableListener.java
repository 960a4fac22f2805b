// Stand-in for the Pollfish survey SDK listener of the same name (the SDK is not built here).
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
