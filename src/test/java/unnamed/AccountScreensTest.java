package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrolor.rewardscore.models.Geo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private AppCompatActivity startActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return activity;
    }

    @Test
    public void feedbackShowsTitleAndMessageAsOneNotice() {
        FeedbackHelper feedback = new FeedbackHelper(startActivity());
        feedback.setFeedbackType(FeedbackHelper.TYPE_INFO);
        feedback.show();
        assertNull(ShadowToast.getTextOfLatestToast());

        feedback.showMessage("Referral Code Copied!", "");
        assertEquals("Referral Code Copied!", ShadowToast.getTextOfLatestToast());
        feedback.showMessage("Saved", "See your profile");
        assertEquals("Saved\nSee your profile", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countryListIsSortedForTheRegionSearchAndShowsPhoneCodes() throws Exception {
        AppCompatActivity activity = startActivity();
        ArrayList<Geo> countries = new Gson().fromJson(
                new InputStreamReader(activity.getAssets().open("country_codes.json"), "UTF-8"),
                new TypeToken<ArrayList<Geo>>() { }.getType());
        assertTrue(countries.size() > 10);
        for (int i = 1; i < countries.size(); i++) {
            assertTrue(countries.get(i - 1).getRegion_code().compareToIgnoreCase(countries.get(i).getRegion_code()) < 0);
        }

        CountryAdapter adapter = new CountryAdapter(activity, countries, CountryAdapter.DEFAULT_LAYOUT);
        int us = -1;
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getRegion_code().equals("US")) us = i;
        }
        View row = adapter.getView(us, null, new FrameLayout(activity));
        assertEquals("United States (+1)", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
    }
}
