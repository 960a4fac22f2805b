/*
 * NativeOffersWrapper keeps offer lists and paging in memory, one entry per string key and
 * category id, joined as "key_catId". getNativeOffersByCategory fetches pages for one category.
 * getTopNativeOffers stores each category of the top offers under "recommended". Both merge their
 * results through addFilteredNativeOffersByKey, which replaces offers already cached under the
 * same id. hasMoreNativeOffers reads the stored paging to decide whether another page is worth
 * requesting.
 */
package com.melrolor.rewardscore.helpers.nativeoffers;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.nativeoffers.TopNativeOffer;
import com.melrolor.rewardscore.responsehandler.OffersByCategoryResponse;
import com.melrolor.rewardscore.responsehandler.TopNativeOffersResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.LiveOffersManager;
import unnamed.ApiClient;
import unnamed.Logger2;
import unnamed.OffersFragment;

public class NativeOffersWrapper {
    public static final String TAG = OffersFragment.TAG;

    /**
     * This flag is static, so every instance shares it. Nothing here resets it, so at most one
     * live request is made per process.
     */
    public static boolean liveOffersAttempted = false;
    /**
     * The lists in this map are changed in place, and the getter returns them directly.
     */
    public HashMap<String, ArrayList<NativeOffer>> nativeOffersByCid = new HashMap<>();
    /**
     * getNativeOffersByCategory and getTopNativeOffers overwrite the entry for a key after each
     * reply.
     */
    public HashMap<String, Paging> nativeOfferPaging = new HashMap<>();

    /**
     * The first request for a key uses a fresh Paging(20, 0). Later requests reuse the paging
     * stored by the previous reply.
     */
    public void getNativeOffersByCategory(final int catId,
                                          final String key,
                                          final NativeOffer.GetNativeOffersCallback callback) {

        final String cKey = getNativeOffersMapKey(catId, key);
        final Paging requestPaging;
        if (nativeOfferPaging.containsKey(cKey)) {
            requestPaging = nativeOfferPaging.get(cKey);
        } else {
            requestPaging = new Paging(20, 0);
        }

        ApiClient.getInstance()
                .getOffersByCategory(
                        catId,
                        key,
                        requestPaging,
                        new ApiClient.ResponseCallback<OffersByCategoryResponse>() {
                            @Override
                            public void onResponse(OffersByCategoryResponse response) {
                                // The top offers' reply may have cached some of them meanwhile.
                                addFilteredNativeOffersByKey(response.getData(), cKey);
                                // Update and cache the paging
                                Paging updatedPaging = response.getPaging();
                                // The offset moves forward by the number of offers returned. For
                                // example, a request at offset 20 that returns 20 offers stores
                                // offset 40.
                                updatedPaging.setOffset(requestPaging.getOffset() + updatedPaging.getCount());
                                // response.getPaging() is the same object as updatedPaging, so
                                // this stores the advanced offset. The callback below receives
                                // only this page, not the merged list.
                                nativeOfferPaging.put(cKey, response.getPaging());
                                // send the updated list in the callback
                                callback.onOfferReceived(response.getData());
                            }

                            // On error the callback is never called, and the paging is left
                            // unchanged.
                            @Override
                            public void onError(String errorMessage) {
                                // Do Nothing
                            }
                        });
    }

    /**
     * The category id is parsed from the text after the last underscore, so "recommended_7" gives
     * 7. The same id appears twice when it is cached under two keys.
     */
    public List<Integer> getNativeOffersCategories() {
        List<Integer> cids = new ArrayList<>();
        for (String key : nativeOffersByCid.keySet()) {
            int start = key.lastIndexOf("_") + 1;
            cids.add(Integer.parseInt(key.substring(start)));
        }

        return cids;
    }

    public void getTopNativeOffers(final boolean isLive, final NativeOffer.GetTopNativeOfferCallback callback) {
        ApiClient.getInstance().getTopNativeOffers(
                isLive,
                new ApiClient.ResponseCallback<TopNativeOffersResponse>() {
                    @Override
                    public void onResponse(TopNativeOffersResponse response) {
                        // The live request is issued once per process, only when the reply says the
                        // live offers are not loaded yet; every reply is still cached and passed on.
                        if (!response.isLiveOffersLoaded()) {
                            if (!liveOffersAttempted) {
                                liveOffersAttempted = true;
                                getTopNativeOffers(true, callback);
                            }
                        } else {
                            LiveOffersManager.getInstance(AppContextHolder.getContext()).onLiveOffersLoaded();
                        }
                        // send the top offers in the callback
                        for (TopNativeOffer topNativeOffer : response.getData()) {
                            // Each category is stored under the "recommended" key, and its paging
                            // replaces any earlier paging for that key.
                            String key = getNativeOffersMapKey(topNativeOffer.getCategory().getId(),
                                    "recommended");
                            addFilteredNativeOffersByKey(topNativeOffer.getOffers(), key);
                            Paging paging = new Paging(20, topNativeOffer.getOffers().size());
                            nativeOfferPaging.put(key, paging);
                        }

                        callback.onOfferReceived(response);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Errors are only logged, and the callback is not called.
                        Logger2.log(TAG, errorMessage);
                    }
                }
        );
    }

    /**
     * Appends without checking ids and creates the list when the key is absent.
     */
    private void addNativeOffersByKey(ArrayList<NativeOffer> offers, String cKey) {
        ArrayList<NativeOffer> offerList = nativeOffersByCid.get(cKey);
        if (offerList == null) {
            offerList = new ArrayList<>();
        }
        offerList.addAll(offers);
        nativeOffersByCid.put(cKey, offerList);
    }

    private void addFilteredNativeOffersByKey(ArrayList<NativeOffer> offersFiltered, String cKey) {
        // When nothing is cached under the key yet, the offers are added as they are.
        ArrayList<NativeOffer> offerList = nativeOffersByCid.get(cKey);
        if (offerList == null) {
            addNativeOffersByKey(offersFiltered, cKey);
            return;
        }

        // For each incoming offer, finds the last cached entry with the same id and replaces it
        // with the new offer. Offers with no match are appended. The cached list is
        // changed in place and is already in the map.
        int index;
        for (NativeOffer offer : offersFiltered) {
            index = -1;
            for (int i = 0; i < offerList.size(); i++) {
                if (offerList.get(i).getId().equals(offer.getId())) {
                    index = i;
                }
            }

            // Offers appended earlier in this loop are part of the scan, so a repeated id within
            // one reply replaces its earlier copy.
            if (index != -1) {
                offerList.set(index, offer);
            } else {
                offerList.add(offer);
            }
        }
    }

    /**
     * Returns true when the key has never been fetched, or when the last stored count is 20 or
     * more. A stored count of 12 gives false.
     */
    public boolean hasMoreNativeOffers(int catId, String key) {
        String cKey = getNativeOffersMapKey(catId, key);
        return !nativeOfferPaging.containsKey(cKey) ||
                nativeOfferPaging.get(cKey).getCount() >= 20;
    }

    /**
     * For example, "recommended" and 5 give "recommended_5".
     */
    private String getNativeOffersMapKey(int catId, String key) {
        return key + "_" + catId;
    }

    /**
     * Returns the cached list itself. When the key is absent, it returns a new empty list that is
     * not stored in the map.
     */
    public ArrayList<NativeOffer> getNativeOffersByCategory(int catId, String key) {
        String cKey = getNativeOffersMapKey(catId, key);
        if (nativeOffersByCid.containsKey(cKey)) {
            return nativeOffersByCid.get(cKey);
        }

        return new ArrayList<>();
    }
}
