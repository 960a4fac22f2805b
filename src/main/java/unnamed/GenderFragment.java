/*
 * Survey step that asks for the user's gender and stores the choice in the shared profile held by
 * AdscendApiClient. onCreate reads the step index from the arguments. onCreateView inflates the
 * layout, shows the question number, restores any earlier choice and wires the radio buttons.
 * Continue stays disabled until a gender is known, then passes the index to the listener inherited
 * from BaseSurveyFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

public class GenderFragment
        extends BaseSurveyFragment {

    public Button continueButton;

    /**
     * Static accessor the anonymous gender listener uses to reach the button.
     */
    public static Button getContinueButton(GenderFragment fragment) {
        return fragment.continueButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // Without arguments, index keeps the value set by BaseSurveyFragment.
            this.index = this.getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adscend_fragment_what_gender, container, false);
        ((TextView) view.findViewById(ViewIds.adscend_fragment_what_gender_questionno)).setText(String.format(this.questionNumberFormat, this.index - 1));
        this.continueButton = (Button) view.findViewById(ViewIds.adscend_fragment_what_gender_continuebtn);
        RadioButton maleButton = (RadioButton) view.findViewById(ViewIds.adscend_fragment_what_gender_male);
        RadioButton femaleButton = (RadioButton) view.findViewById(ViewIds.adscend_fragment_what_gender_female);
        this.continueButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                GenderFragment.this.listener.onContinue(GenderFragment.this.index);
            }
        });
        View.OnClickListener genderListener = new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                boolean checked;
                if (!((RadioButton) v).isChecked()) {
                    checked = false;
                } else {
                    checked = true;
                }
                // Only a checked button writes to the profile. Continue is enabled after any click
                // either way.
                if (v.getId() == ViewIds.adscend_fragment_what_gender_male && checked) {
                    AdscendApiClient.getProfile().gender = "m";
                } else if (v.getId() == ViewIds.adscend_fragment_what_gender_female && checked) {
                    AdscendApiClient.getProfile().gender = "f";
                }
                GenderFragment.getContinueButton(GenderFragment.this).setEnabled(true);
            }
        };
        maleButton.setOnClickListener(genderListener);
        femaleButton.setOnClickListener(genderListener);
        // A gender already in the profile pre-checks the matching button. A value other than "m"
        // or "f" checks neither button but still enables continue.
        if (AdscendApiClient.getProfile().gender != null) {
            if (AdscendApiClient.getProfile().gender.equals("m")) {
                maleButton.setChecked(true);
            } else if (AdscendApiClient.getProfile().gender.equals("f")) {
                femaleButton.setChecked(true);
            }
            // setChecked does not fire the click listeners, so continue is enabled here directly.
            this.continueButton.setEnabled(true);
        } else {
            this.continueButton.setEnabled(false);
        }
        return view;
    }
}
