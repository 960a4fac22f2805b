package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InAppNotificationViewTest {

    @Test
    public void bannerShowsOnTopOfTheScreenThenGoesAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        InAppNotificationView banner = new InAppNotificationView(activity);
        banner.show("Daily Bonus", "Coins Earned", "+150");

        assertSame(content, banner.getParent());
        assertEquals("Daily Bonus", ((TextView) banner.findViewById(R.id.textViewInAppName)).getText().toString());
        assertEquals("+150", ((TextView) banner.findViewById(R.id.textViewInAppDelta)).getText().toString());

        ShadowLooper.idleMainLooper(InAppNotificationView.SHOW_TIME, TimeUnit.MILLISECONDS);
        assertNull(banner.getParent());
    }

    @Test
    public void tappingTheBannerClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InAppNotificationView banner = new InAppNotificationView(activity);
        banner.show("Rewards", "Reward Successful", "$5");

        banner.performClick();

        assertNull(banner.getParent());
    }
}
