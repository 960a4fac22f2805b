/*
 * Fragment that asks AdscendApiClient to create a user profile as soon as its view is built. While
 * waiting it shows a progress bar; on failure it shows an image, a message and one button. The
 * loading flag tracks an outstanding request: startProcess sets it, both callback paths clear it,
 * and onStop finishes the hosting activity if it is still set. On success, or when the button
 * reads go back, the fragment reports its index to the FragmentNavigationListener; otherwise the
 * button retries. The static accessors let the anonymous listeners reach the view fields.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProcessAnswersFragment
        extends BaseQuestionFragment {
    public ProgressBar progressBar;
    public ImageView whoopsImage;
    public TextView failedText;
    public Button retryButton;
    /**
     * Stays true from startProcess until the request answers, and onStop reads it.
     */
    public boolean loading;

    public static Button getRetryButton(ProcessAnswersFragment fragment) {
        return fragment.retryButton;
    }

    public static TextView getFailedText(ProcessAnswersFragment fragment) {
        return fragment.failedText;
    }

    public static ProgressBar getProgressBar(ProcessAnswersFragment fragment) {
        return fragment.progressBar;
    }

    public static ImageView getWhoopsImage(ProcessAnswersFragment fragment) {
        return fragment.whoopsImage;
    }

    public static void reload(ProcessAnswersFragment fragment) {
        fragment.startProcess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // Without arguments, index keeps its inherited value, and that value is what the
            // navigation callbacks report.
            this.index = this.getArguments().getInt("index");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.adscend_fragment_process_answers, container, false);
        this.progressBar = (ProgressBar) v.findViewById(ViewIds.adscend_fragment_process_answers_progressbar);
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden views still keep their layout
        // space.
        this.progressBar.setVisibility(0);
        this.whoopsImage = (ImageView) v.findViewById(ViewIds.adscend_fragment_process_answers_whoops);
        this.failedText = (TextView) v.findViewById(ViewIds.adscend_fragment_process_answers_failed);
        this.retryButton = (Button) v.findViewById(ViewIds.adscend_fragment_process_answers_retrybtn);
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String completeText = ProcessAnswersFragment.this.getResources().getString(StringResourceIds.go_back);
                // The button's text doubles as its mode. Failures that a retry cannot fix set it
                // to go_back and all others set it to retry, so comparing with the resource string
                // chooses between navigating back and sending a new request.
                if (ProcessAnswersFragment.getRetryButton(ProcessAnswersFragment.this).getText().toString().equals(completeText)) {
                    FragmentNavigationListener listener = ProcessAnswersFragment.this.listener;
                    if (listener != null) {
                        listener.onGoBack(ProcessAnswersFragment.this.index);
                    }
                } else {
                    ProcessAnswersFragment.reload(ProcessAnswersFragment.this);
                }

            }
        });
        // The request starts only after every view field is assigned, because startProcess and its
        // callbacks use them.
        this.startProcess();
        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen while a request is still pending closes the hosting activity.
        if (this.loading) {
            this.getActivity().finish();
        }

    }

    public final void startProcess() {
        // Resets the screen to its loading state, so a retry hides the failure views shown before.
        this.loading = true;
        this.progressBar.setVisibility(0);
        this.retryButton.setVisibility(4);
        this.failedText.setVisibility(4);
        this.whoopsImage.setVisibility(4);
        AdscendApiClient.getInstance().createUserProfile(this.getContext(), AdscendApiClient.appId, AdscendApiClient.apiKey, AdscendApiClient.userId, new ApiCallback() {
            @Override
            public void onFailure(int errorCode, Object errorMsg) {
                // Updates are skipped once the fragment is detached, because getResources throws
                // on a fragment that is not attached.
                if (ProcessAnswersFragment.this.isAdded()) {
                    // The invalid_email check comes before the plain 400 branch, so a 400 whose
                    // message contains it shows the localized text instead of the raw message.
                    if (errorCode == 400 && errorMsg.toString().contains("invalid_email")) {
                        ProcessAnswersFragment.getRetryButton(ProcessAnswersFragment.this).setText(ProcessAnswersFragment.this.getResources().getString(StringResourceIds.go_back));
                        ProcessAnswersFragment.getFailedText(ProcessAnswersFragment.this).setText(ProcessAnswersFragment.this.getResources().getString(StringResourceIds.invalid_email));
                    } else if (errorCode == 422) {
                        // Example: "[ Email taken ]" becomes "Email taken ]", because only each "[
                        // " pair is removed.
                        String error = errorMsg.toString().replaceAll("\\[ ", "");
                        ProcessAnswersFragment.getRetryButton(ProcessAnswersFragment.this).setText(ProcessAnswersFragment.this.getResources().getString(StringResourceIds.go_back));
                        ProcessAnswersFragment.getFailedText(ProcessAnswersFragment.this).setText(error);
                    } else if (errorCode == 400) {
                        String error = errorMsg.toString().replaceAll("\\[ ", "");
                        ProcessAnswersFragment.getRetryButton(ProcessAnswersFragment.this).setText(ProcessAnswersFragment.this.getResources().getString(StringResourceIds.go_back));
                        ProcessAnswersFragment.getFailedText(ProcessAnswersFragment.this).setText(error);
                    } else if (errorCode == 404) {
                        String error = errorMsg.toString().replaceAll("\\[ ", "");
                        ProcessAnswersFragment.getRetryButton(ProcessAnswersFragment.this).setText(ProcessAnswersFragment.this.getResources().getString(StringResourceIds.go_back));
                        ProcessAnswersFragment.getFailedText(ProcessAnswersFragment.this).setText(error);
                    } else if (errorCode == 409) {
                        String error = errorMsg.toString().replaceAll("\\[ ", "");
                        ProcessAnswersFragment.getRetryButton(ProcessAnswersFragment.this).setText(ProcessAnswersFragment.this.getResources().getString(StringResourceIds.go_back));
                        ProcessAnswersFragment.getFailedText(ProcessAnswersFragment.this).setText(error);
                    } else {
                        // Every status not matched above offers a retry with the generic
                        // request_failed text.
                        ProcessAnswersFragment.getRetryButton(ProcessAnswersFragment.this).setText(ProcessAnswersFragment.this.getResources().getString(StringResourceIds.retry));
                        ProcessAnswersFragment.getFailedText(ProcessAnswersFragment.this).setText(ProcessAnswersFragment.this.getResources().getString(StringResourceIds.request_failed));
                    }

                    // Whatever the branch, the failure screen is shown and loading is cleared, so
                    // onStop no longer finishes the activity.
                    ProcessAnswersFragment.setLoading(ProcessAnswersFragment.this, false);
                    ProcessAnswersFragment.getProgressBar(ProcessAnswersFragment.this).setVisibility(4);
                    ProcessAnswersFragment.getRetryButton(ProcessAnswersFragment.this).setVisibility(0);
                    ProcessAnswersFragment.getFailedText(ProcessAnswersFragment.this).setVisibility(0);
                    ProcessAnswersFragment.getWhoopsImage(ProcessAnswersFragment.this).setVisibility(0);
                }
            }

            @Override
            public void onSuccess(int status, Object responses) {
                // Loading is cleared before navigating, so a later onStop does not finish the
                // activity.
                ProcessAnswersFragment.setLoading(ProcessAnswersFragment.this, false);
                FragmentNavigationListener listener = ProcessAnswersFragment.this.listener;
                if (listener != null) {
                    listener.onComplete(ProcessAnswersFragment.this.index);
                }

            }
        });
    }

    /**
     * Returns the value it stored, so callers can use the call inline.
     */
    public static boolean setLoading(ProcessAnswersFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }
}
