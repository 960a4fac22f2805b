/*
 * Holds the like and dislike counts for an offer, plus the current user's rating and report reason
 * and whether rating or reporting is allowed. Both constructors set the counts, and the second
 * also sets myRating. canRate and canReport stay false until Gson or a setter fills them.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferRatingInfo implements Serializable {

    public int likes;
    public int dislikes;
    /**
     * Read from my_rating; Gson maps it by constant name to like, dislike or na.
     */
    @SerializedName("my_rating")
    public Rating myRating;
    @SerializedName("my_report_reason")
    public String myReportReason;
    @SerializedName("can_report")
    public boolean canReport;
    @SerializedName("can_rate")
    public boolean canRate;

    public OfferRatingInfo(int likes, int dislikes) {
        this.likes = likes;
        this.dislikes = dislikes;
    }

    public OfferRatingInfo(int likes, int dislikes, Rating myRating) {
        this.likes = likes;
        this.dislikes = dislikes;
        this.myRating = myRating;
    }

    public int getDislikes() {
        return dislikes;
    }

    public int getLikes() {
        return likes;
    }

    public Rating getMyRating() {
        return myRating;
    }

    public String getMyReportReason() {
        return myReportReason;
    }

    public boolean isCanRate() {
        return canRate;
    }

    public boolean isCanReport() {
        return canReport;
    }

    public void setCanRate(boolean canRate) {
        this.canRate = canRate;
    }

    public void setCanReport(boolean canReport) {
        this.canReport = canReport;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setMyRating(Rating myRating) {
        this.myRating = myRating;
    }

    public void setMyReportReason(String myReportReason) {
        this.myReportReason = myReportReason;
    }

    /**
     * na is a third value beside like and dislike. It is distinct from a null myRating, which the
     * two-argument constructor leaves in place.
     */
    public enum Rating {

        like,
        dislike,
        na;
        Rating() {
        }
    }
}
