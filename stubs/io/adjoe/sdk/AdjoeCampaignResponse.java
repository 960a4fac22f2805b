package io.adjoe.sdk;

import java.util.List;

/** Stands in for the adjoe SDK list of partner apps handed to the campaign listener. */
public class AdjoeCampaignResponse {
    public final List<AdjoePartnerApp> partnerApps;

    public AdjoeCampaignResponse(List<AdjoePartnerApp> partnerApps) {
        this.partnerApps = partnerApps;
    }
}
