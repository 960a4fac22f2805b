package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adscendmedia.sdk.ui.AnswersListActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdscendSurveyFragmentsTest {

    /** The survey host, as the profile survey activity would be. */
    public static class Host extends FragmentActivity implements FragmentNavigationListener {
        final ArrayList<String> steps = new ArrayList<>();

        @Override
        public void onContinue(int index) {
            steps.add("continue " + index);
        }

        @Override
        public void onPrevious(int index) {
            steps.add("previous " + index);
        }

        @Override
        public void onGoBack(int index) {
            steps.add("back " + index);
        }

        @Override
        public void onComplete(int index) {
            steps.add("complete " + index);
        }
    }

    private Host host;

    @Before
    public void setUp() {
        AdscendApiClient.clearProfile();
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private View show(Fragment fragment, int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putStringArrayList("questions_list", new ArrayList<>(Arrays.asList("Are you married?", "Education?")));
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void genderChoiceIsStoredAndContinueReportsTheStep() {
        View view = show(new GenderFragment(), 3);
        View next = view.findViewById(ViewIds.adscend_fragment_what_gender_continuebtn);
        assertFalse(next.isEnabled());

        view.findViewById(ViewIds.adscend_fragment_what_gender_female).performClick();
        assertEquals("f", AdscendApiClient.getProfile().gender);
        assertTrue(next.isEnabled());

        next.performClick();
        assertEquals(Arrays.asList("continue 3"), host.steps);
    }

    @Test
    public void maritalAnswerIsStoredByPositionAndRestored() {
        View view = show(new RelationshipQuestionFragment(), 4);
        RadioGroup group = view.findViewById(ViewIds.adscend_fragment_what_relationship_radiogroup);
        RadioButton married = (RadioButton) group.getChildAt(1);
        assertEquals("Married", married.getText().toString());

        married.performClick();
        assertEquals(1, AdscendApiClient.getProfile().maritalAnswerIndex);

        View again = show(new RelationshipQuestionFragment(), 4);
        RadioGroup restored = again.findViewById(ViewIds.adscend_fragment_what_relationship_radiogroup);
        assertTrue(((RadioButton) restored.getChildAt(1)).isChecked());
        assertTrue(again.findViewById(ViewIds.adscend_fragment_what_relationship_continuebtn).isEnabled());
    }

    @Test
    public void educationAnswerComesBackFromThePicker() {
        View view = show(new HighestEducationFragment(), 5);
        View next = view.findViewById(ViewIds.adscend_fragment_highest_education_continuebtn);
        assertFalse(next.isEnabled());

        view.findViewById(ViewIds.adscend_fragment_highest_education_answerbtn).performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(AnswersListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("Education?", picker.getStringExtra("question"));

        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected_answer", 2));
        assertEquals(2, AdscendApiClient.getProfile().highestEducationIndex);
        assertEquals("Some college", ((TextView) view.findViewById(ViewIds.adscend_fragment_highest_education_answerbtn)).getText().toString());
        assertTrue(next.isEnabled());
    }

    @Test
    public void failedProfileUploadOffersRetry() throws Exception {
        AdscendApiClient.host = "127.0.0.1";
        View view = show(new ProcessAnswersFragment(), 6);
        TextView retry = view.findViewById(ViewIds.adscend_fragment_process_answers_retrybtn);
        for (int i = 0; i < 100 && retry.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals("Retry", retry.getText().toString());
        assertEquals("The request failed. Please try again.",
                ((TextView) view.findViewById(ViewIds.adscend_fragment_process_answers_failed)).getText().toString());
    }
}
