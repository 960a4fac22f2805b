package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ironsource.mediationsdk.AdapterRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoManagerTest {

    static class Network extends MediationAdapter {
        boolean hasAd;

        Network(String name, int priority) {
            super(name);
            rewardedVideoPriority = priority;
        }

        @Override
        public void initRewardedVideo(Activity activity, String appKey, String userId) {
        }

        @Override
        public boolean isRewardedVideoAvailable() {
            return hasAd;
        }
    }

    @Test
    public void adapterReportsSortAvailableByPriorityAndTellTheApp() {
        AdapterRegistry.getInstance().configStore = new ConfigStore();
        final List<Boolean> told = new ArrayList<>();
        RewardedVideoManager manager = new RewardedVideoManager();
        manager.setListener(new RewardedVideoListener() {
            @Override
            public void notifyAvailability(boolean available) {
                told.add(available);
            }

            @Override
            public void notifyRewarded(PlacementInfo placement) {
            }

            @Override
            public void notifyShowFailed(AdapterError error) {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }
        });
        manager.initRewardedVideo(null, "app-key", "user-1");
        Network slow = new Network("slow", 2);
        Network fast = new Network("fast", 1);
        slow.hasAd = true;
        fast.hasAd = true;

        manager.onAvailabilityChanged(true, slow);
        manager.onAvailabilityChanged(true, fast);
        assertEquals("[fast, slow]", names(manager.availableAdapters));
        assertEquals("[true]", told.toString());

        fast.hasAd = false;
        manager.onAvailabilityChanged(false, fast);
        assertEquals("[slow]", names(manager.availableAdapters));
        assertEquals("[fast]", names(manager.notAvailableAdapters));
        // One adapter without an ad reaches the minimum, so the loss is reported.
        assertEquals("[true, false]", told.toString());
    }

    private static String names(List<MediationAdapter> adapters) {
        List<String> names = new ArrayList<>();
        for (MediationAdapter adapter : adapters) {
            names.add(adapter.getProviderName());
        }
        return names.toString();
    }
}
