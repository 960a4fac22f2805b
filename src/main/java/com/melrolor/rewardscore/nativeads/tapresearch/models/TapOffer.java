/*
 * Gson model of a single survey offer: whether one exists, its URL, a reason code with a comment,
 * and a nested MessageHash, all exposed through plain accessors.
 */
package com.melrolor.rewardscore.nativeads.tapresearch.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TapOffer implements Serializable {

    @SerializedName("message_hash")
    public MessageHash messageHash;

    @SerializedName("offer_reason")
    public int offerReason;

    @SerializedName("offer_url")
    public String offerUrl;

    @SerializedName("reason_comment")
    public String reasonComment;

    /**
     * A missing has_offer key leaves this false, and a missing offer_reason likewise leaves 0.
     */
    @SerializedName("has_offer")
    public boolean hasOffer;

    public boolean getHasOffer() {
        return hasOffer;
    }

    public MessageHash getMessageHash() {
        return messageHash;
    }

    public int getOfferReason() {
        return offerReason;
    }

    public String getOfferUrl() {
        return offerUrl;
    }

    public String getReasonComment() {
        return reasonComment;
    }

    public void setHasOffer(boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public void setMessageHash(MessageHash messageHash) {
        this.messageHash = messageHash;
    }

    public void setOfferReason(int offerReason) {
        this.offerReason = offerReason;
    }

    public void setOfferUrl(String offerUrl) {
        this.offerUrl = offerUrl;
    }

    public void setReasonComment(String reasonComment) {
        this.reasonComment = reasonComment;
    }

    @Override
    public String toString() {
        // Labels itself TapOfferDetail and nests MessageHash's own toString, or null when that
        // field is absent.
        return "TapOfferDetail {message_hash = " + messageHash +
                ", offer_reason = " + offerReason +
                ", offer_url = " + offerUrl +
                ", reason_comment = " + reasonComment +
                ", has_offer = " + hasOffer + '}';
    }

    /**
     * Constant 4 whatever the fields hold, the same id that Category returns for surveys and
     * WannaOffer returns for surveys or dailysurveys.
     */
    public int getCategoryId() {
        return 4;
    }
}
