package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/** Stands in for the AdscendMedia SDK base of the radio-button profile survey screens. */
public class BaseSurveyFragment extends Fragment {
    public int index;
    public int listIndex;
    public String question;
    public String questionNumberFormat;
    public ArrayList<String> maritalAnswers;
    public FragmentNavigationListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigationListener) {
            listener = (FragmentNavigationListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionNumberFormat = getString(R.string.adscend_question_number);
    }
}
