package io.adjoe.sdk;

/** Stands in for the adjoe SDK listener of the partner apps request. */
public interface AdjoeCampaignListener {
    void onCampaignsReceived(AdjoeCampaignResponse response);

    void onCampaignsReceivedError(AdjoeCampaignResponseError error);
}
