// Stand-in for the Pollfish survey SDK's survey description (the SDK is not built here).
package com.pollfish.classes;

/**
 * A survey offered to the user: its reward and length.
 */
public class SurveyInfo {

    public final int rewardValue;
    public final int lengthOfInterview;

    public SurveyInfo(int rewardValue, int lengthOfInterview) {
        this.rewardValue = rewardValue;
        this.lengthOfInterview = lengthOfInterview;
    }
}
