package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/** Stands in for the AdscendMedia SDK base of the list-answer profile survey screens. */
public class BaseQuestionFragment extends Fragment {
    public int index;
    public int listPosition;
    public String question;
    public String questionNumberFormat;
    public ArrayList<String> choices;
    public FragmentNavigationListener listener;
    public FragmentNavigationListener navigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentNavigationListener) {
            listener = (FragmentNavigationListener) context;
            navigator = listener;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionNumberFormat = getString(R.string.adscend_question_number);
    }
}
