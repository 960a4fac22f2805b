/*
 * Shows one survey question about relationship status, with a radio group whose answers come from
 * a string array. onCreate reads the step index and question text from the arguments. onCreateView
 * labels the buttons, restores any saved choice from the shared profile and keeps Continue
 * disabled until an answer is picked. Continue and Previous both report the step index to the
 * base-class listener, and each selection is written straight to the profile's maritalAnswerIndex.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class RelationshipQuestionFragment extends BaseSurveyFragment {

	public Button continueButton;

	public RelationshipQuestionFragment() {
		// With listIndex fixed at 0, onCreate always takes the first entry of questions_list as
		// the question.
		this.listIndex = 0;
	}

	public static Button getContinueButton(RelationshipQuestionFragment fragment) {
		return fragment.continueButton;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, none of index, maritalAnswers or question is assigned here.
		if (getArguments() != null) {
			this.index = getArguments().getInt("index");
			String[] answers = getResources().getStringArray(R.array.survey_profile_marital_answers);
			this.maritalAnswers = new ArrayList(Arrays.asList(answers));
			this.question = getArguments().getStringArrayList("questions_list").get(this.listIndex);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The question number label shows index - 1, so a fragment at index 3 shows 2.
		View view = inflater.inflate(R.layout.adscend_fragment_what_relationship, container, false);
		((TextView) view.findViewById(R.id.adscend_fragment_what_relationship_questionno))
				.setText(String.format(this.questionNumberFormat, new Object[]{Integer.valueOf(this.index - 1)}));
		// Kept in a field because the answer click listener and the static getter both reach it
		// after this method returns.
		this.continueButton = (Button) view.findViewById(R.id.adscend_fragment_what_relationship_continuebtn);
		this.continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				RelationshipQuestionFragment.this.listener.onContinue(RelationshipQuestionFragment.this.index);
			}
		});
		((Button) view.findViewById(R.id.adscend_fragment_what_relationship_previousbtn))
				.setOnClickListener(new View.OnClickListener() {
			// Previous reports the same index as Continue; which step comes next is left to the
			// listener.
			@Override
			public void onClick(View view) {
				RelationshipQuestionFragment.this.listener.onPrevious(RelationshipQuestionFragment.this.index);
			}
		});
		((TextView) view.findViewById(R.id.adscend_fragment_what_relationship_question)).setText(this.question);

		final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.adscend_fragment_what_relationship_radiogroup);
		final View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only a checked button updates the profile, but Continue is enabled on any click.
				RadioButton button = (RadioButton) view;
				if (button.isChecked()) {
					// indexOfChild gives the button's position in the group, the same position
					// used below to label it from maritalAnswers.
					AdscendApiClient.getProfile().maritalAnswerIndex = radioGroup.indexOfChild(button);
				}
				RelationshipQuestionFragment.this.continueButton.setEnabled(true);
			}
		};
		this.continueButton.setEnabled(false);
		// Every child must be a RadioButton, and the group may hold no more children than
		// maritalAnswers has entries, or the cast or get(index) throws.
		for (int index = 0; index < radioGroup.getChildCount(); index++) {
			RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
			radioButton.setText(this.maritalAnswers.get(index));
			radioButton.setOnClickListener(clickListener);
			// Restores an earlier choice from the profile, so coming back keeps the answer
			// checked and Continue enabled.
			if (AdscendApiClient.getProfile().maritalAnswerIndex == index) {
				radioButton.setChecked(true);
				this.continueButton.setEnabled(true);
			}
		}
		return view;
	}
}
