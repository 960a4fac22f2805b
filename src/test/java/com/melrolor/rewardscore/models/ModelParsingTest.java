package com.melrolor.rewardscore.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class ModelParsingTest {

    private final Gson gson = new Gson();

    @Test
    public void progressInfoReadsItsKeysAndLeavesUnknownStatusNull() {
        OfferProgressInfo info = gson.fromJson("{\"status\":\"completed\",\"completions\":2,"
                + "\"expires_at\":1700000000,\"last_started_at\":1600000000}", OfferProgressInfo.class);
        assertEquals(OfferProgressInfo.Status.completed, info.status);
        assertEquals(2, info.getCompletions());
        assertEquals(1700000000L, info.getExpiresAt());
        assertEquals(1600000000L, info.lastStartedAt);

        assertNull(gson.fromJson("{\"status\":\"paused\"}", OfferProgressInfo.class).status);
    }

    @Test
    public void availabilityInfoReadsTheServerKeys() {
        AvailabilityInfo info = gson.fromJson("{\"is_available\":true,\"available_in\":60,"
                + "\"completion_goal\":5,\"completion_progress\":3}", AvailabilityInfo.class);
        assertTrue(info.isAvailable);
        assertEquals(60L, info.availableIn);
        assertEquals(5, info.completionGoal);
        assertEquals(3, info.completionProgress);
    }
}
