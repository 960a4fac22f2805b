/*
 * Asks for the user's highest education level as one step of a survey profile. onCreate reads the
 * question from the "questions_list" argument and the choices from a string-array resource.
 * onCreateView then binds them and wires Continue and Previous to the base class's navigator. The
 * answer is picked in AnswersListActivity under request code 50, and onActivityResult stores it as
 * an index in AdscendApiClient's profile, where -1 means not answered yet.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.adscendmedia.sdk.ui.AnswersListActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class HighestEducationFragment extends BaseQuestionFragment {

    public Button answerButton, continueButton;

    public HighestEducationFragment() {

        // Fixed at 1, so onCreate takes the second entry of the "questions_list" argument as this
        // fragment's question.
        listPosition = 1;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, index, choices and question keep whatever the base class set, yet
        // onCreateView and onActivityResult index into choices.
        if (getArguments() != null) {
            index = getArguments().getInt("index");

            choices = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.survey_profile_highest_education)));
            question = getArguments().getStringArrayList("questions_list").get(listPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The number shown is index - 1, so an index of 3 is passed as 2 to questionNumberFormat.
        View rootView = inflater.inflate(R.layout.adscend_fragment_highest_education, container, false);

        ((TextView) rootView.findViewById(ViewIds.adscend_fragment_highest_education_questionno))
                .setText(String.format(questionNumberFormat, index - 1));

        ((TextView) rootView.findViewById(ViewIds.adscend_fragment_highest_education_question)).setText(question);

        continueButton = (Button) rootView.findViewById(ViewIds.adscend_fragment_highest_education_continuebtn);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HighestEducationFragment.this.navigator.onNext(index);
            }
        });

        Button previousButton = (Button) rootView.findViewById(ViewIds.adscend_fragment_highest_education_previousbtn);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HighestEducationFragment.this.navigator.onPrevious(index);
            }
        });

        answerButton = (Button) rootView.findViewById(ViewIds.adscend_fragment_highest_education_answerbtn);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<>(choices));
                intent.putExtra("question", question);
                // Passes the stored profile index, which may be -1, so the list knows the current
                // answer.
                intent.putExtra("selected_answer", AdscendApiClient.getProfile().highestEducationIndex);

                startActivityForResult(intent, 50);
            }
        });

        // if the user has already made a choice OR if it has been set (sure sign that they have made a choice)

        if (AdscendApiClient.getProfile().highestEducationIndex != -1) {
            answerButton.setText(choices.get(AdscendApiClient.getProfile().highestEducationIndex));
        } else {
            // With nothing chosen yet, Continue stays disabled and the label stays grey until
            // onActivityResult receives an answer.
            continueButton.setEnabled(false);
            answerButton.setTextColor(ContextCompat.getColor(getContext(), ColorResIds.light_text_color));
        }

        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 50) {
            if (resultCode == Activity.RESULT_OK) {
                // Only an OK result for request 50 changes anything, and its "selected_answer"
                // index must be valid for choices.
                int answerIndex = data.getExtras().getInt("selected_answer");
                answerButton.setText(choices.get(answerIndex));

                AdscendApiClient.getProfile().highestEducationIndex = answerIndex;

                continueButton.setEnabled(true);
                answerButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));

            }
        }
    }

}
