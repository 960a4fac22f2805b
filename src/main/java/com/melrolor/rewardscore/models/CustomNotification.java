/*
 * Represents a notification for a user, with a seen flag and either earnings data or payout data;
 * the five-argument constructors each set only one of the two. The static sort reorders a list in
 * place, first by seen status and then by the update time taken from earnData or, when that is
 * absent, payoutData. compareTime supplies the newest-first direction for the time comparison.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CustomNotification implements Cloneable, Serializable {

    public String id;
    public String name;
    public User user;
    @SerializedName("earn_data")
    public Earnings earnData;
    public NativeOffer offer;
    public boolean seen;
    @SerializedName("payout_data")
    public Payout payoutData;


    /**
     * Only id, name and earnData are set; user, offer and payoutData stay null and seen stays
     * false.
     */
    public CustomNotification(String id, String name, Earnings earnData) {
        this.id = id;
        this.name = name;
        this.earnData = earnData;
    }

    public CustomNotification() {

    }

    /**
     * Sorts unseen notifications first, then by update time, newest first.
     */
    public static void sortNotificationByTimeAndSeenStatus(ArrayList<CustomNotification> arrayList){

        // Collections.sort is stable, so notifications that the comparator treats as equal keep
        // their original relative order.
        Collections.sort(arrayList, new Comparator<CustomNotification>() {
            @Override
            public int compare(CustomNotification lhs, CustomNotification rhs) {

                // Unseen maps to 0 and seen to 1, so an unseen lhs against a seen rhs gives 0 - 1
                // = -1, which places unseen notifications first.
                int seen = lhs.isSeen() ? 1 : 0;
                int otherSeen = rhs.isSeen() ? 1 : 0;
                if (seen != otherSeen) {
                    return seen - otherSeen;
                }

                Earnings earnings1= lhs.getEarnData();
                Earnings earnings2 = rhs.getEarnData();
                Payout payoutData1 = lhs.getPayoutData();
                Payout payoutData2 = rhs.getPayoutData();

                // Each side's time comes from earnData when it is present, and from payoutData
                // otherwise. If either side has neither, no branch matches and the result falls
                // through to 0, so the two are treated as equal in time.
                if(earnings1 != null && earnings2 != null){
                    return compareTime(earnings1.getUpdated_at(), earnings2.getUpdated_at());
                }else if(earnings1 != null && earnings2 == null){
                    if(payoutData2 != null){
                        return compareTime(earnings1.getUpdated_at(), payoutData2.getUpdated_at());
                    }
                }else if(earnings1 == null && payoutData1 != null){
                    if(earnings2 != null){
                        return compareTime(payoutData1.getUpdated_at(), earnings2.getUpdated_at());
                    }else if(earnings2 == null && payoutData2 != null){
                        return compareTime(payoutData1.getUpdated_at(), payoutData2.getUpdated_at());
                    }
                }

                return 0;
            }
        });

    }

    /**
     * Comparison is used instead of subtraction, so extreme values cannot overflow. The larger
     * value sorts first: compareTime(200, 100) returns -1, which puts the item updated at 200
     * ahead of the one updated at 100.
     */
    public static int compareTime(int item1, int item2){
        if (item1 > item2) {
            return -1;
        }
        if (item1 < item2) {
            return 1;
        }
        return 0;
    }

    public Earnings getEarnData() {
        return earnData;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public NativeOffer getOffer() {
        return offer;
    }

    public Payout getPayoutData() {
        return payoutData;
    }

    public User getUser() {
        return user;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setEarnData(Earnings earnData) {
        this.earnData = earnData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffer(NativeOffer offer) {
        this.offer = offer;
    }

    public void setPayoutData(Payout payoutData) {
        this.payoutData = payoutData;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * This constructor and the next differ only in the type of the fourth parameter, so passing a
     * literal null there is ambiguous and needs a cast to compile.
     */
    public CustomNotification(String id, String name, User user, Payout payoutData, boolean seen) {
        this.id = id;
        this.name = name;
        this.seen = seen;
        this.payoutData = payoutData;
        this.user = user;
    }

    public CustomNotification(String id, String name, User user, Earnings earnData, boolean seen) {
        this.id = id;
        this.name = name;
        this.seen = seen;
        this.earnData = earnData;
        this.user = user;
    }


    @Override
    public String toString() {
        return "CustomNotification{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", user=" + user +
                ", earnData=" + earnData +
                ", offer=" + offer +
                ", seen=" + seen +
                ", payoutData=" + payoutData +
                '}';
    }

    /**
     * Object.clone is allowed because the class implements Cloneable, but the copy is shallow:
     * user, earnData, offer and payoutData are shared, so changing them through the clone also
     * changes the original.
     */
    @Override
    public CustomNotification clone() throws CloneNotSupportedException {
        return (CustomNotification) super.clone();
    }
}
