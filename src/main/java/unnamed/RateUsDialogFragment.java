/*
 * Rate-us dialog in which the user taps one of five stars, after which the star row is hidden and
 * one of two follow-up steps runs. A rating at or above the config's minPositiveRating goes to the
 * confirm step, which reports result 24, and a lower rating goes to the feedback step, which
 * reports 25; the close button reports 0. Results go to listeners taken from the host activity's
 * controller, taps are logged to its analytics, and a Handler created with the view posts the
 * delayed dismiss that onDestroyView cancels.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class RateUsDialogFragment extends FaqBottomSheet {
    public
    Handler handler;
    /**
     * Zero means the default layout is used; getLayoutId inflates any other value instead.
     */
    public int layoutId = 0;
    /**
     * These are static, so changing them affects every instance. With the defaults, a fade-out
     * runs from 100 to 600 ms after it is started and a fade-in from 200 to 700 ms.
     */
    public static int ANIMATION_DURATION = 500;
    public static int SHOW_DELAY = 200;
    public static int HIDE_DELAY = 100;

    public TextView thanksView;
    public LinearLayout starContainer;
    public TextView titleView;
    public TextView messageView;
    public TextView playButton;
    /**
     * Both are taken from the host's controller in onCreateView and stay null when there is no
     * activity at that point.
     */
    public RateUsFlow.ResultListener feedbackCallback;
    public RateUsFlow.ResultListener dismissCallback;
    public RateUsConfig data = null;
    public String mode = "";
    public String source = "";
    public int rating = 0;
    /**
     * Set by the first star tap so that later taps are ignored; it is never reset, so each
     * fragment instance takes one rating.
     */
    public boolean clicked = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(2, R.style.MSIUtils_RateUsStarsDialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With outside touches and cancelling both turned off, the dialog leaves the screen only
        // when the close button or one of the steps calls dismissAllowingStateLoss.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Created with each view so that onDestroyView can drop the delayed dismiss posted by
        // showFeedbackStep.
        handler = new Handler();
        if (getArguments() != null) {
            data = (RateUsConfig) getArguments().getSerializable("data");
            source = getArguments().getString("source");
        }
        View view = inflater.inflate(getLayoutId(), container, true);
        starContainer = view.findViewById(R.id.star_container);
        titleView = view.findViewById(R.id.rate_us_title);
        messageView = view.findViewById(R.id.rate_us_message);
        thanksView = view.findViewById(R.id.thanks_for_rating);
        playButton = view.findViewById(R.id.google_play_btn);
        playButton.setVisibility(View.GONE);
        if (getActivity() != null) {
            // The host activity must implement RateUsController.Provider, or this cast throws
            // ClassCastException.
            feedbackCallback = ((RateUsController.Provider) getActivity()).getController().rateListener;
            dismissCallback = ((RateUsController.Provider) getActivity()).getController().closeListener;
        }
        String appName = "";
        if (getContext() != null) {
            appName = AppInfoUtils.getAppName(getContext());
        }
        // The [app_name] placeholder is replaced with the app's name, or removed when there is no
        // context.
        titleView.setText(getResources().getString(R.string.msi_utils_rate_us_header_2).replace("[app_name]", appName));
        messageView.setText(data != null ? data.message : "");
        final ArrayList<ImageView> starViews = new ArrayList<>();
        starViews.add((ImageView) view.findViewById(R.id.star_0));
        starViews.add((ImageView) view.findViewById(R.id.star_1));
        starViews.add((ImageView) view.findViewById(R.id.star_2));
        starViews.add((ImageView) view.findViewById(R.id.star_3));
        starViews.add((ImageView) view.findViewById(R.id.star_4));
        // Variant 1 maps to step_1, 2 to step_2 and any other value to stars; the result is used
        // only as an analytics parameter.
        if (data != null) {
            if (data.variant == 1) {
                mode = "step_1";
            } else if (data.variant == 2) {
                mode = "step_2";
            } else {
                mode = "stars";
            }
        }
        // Requires a config, because it reads data.minPositiveRating. The star row is set to GONE
        // right after its fade-out is started. With minPositiveRating 4, tapping star_2 gives
        // rating 3 and leads to the feedback step.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View starView) {
                if (!clicked) {
                    clicked = true;
                    updateStars(starView, starViews);
                    logRateEvent();
                    // disable interactions
                    fadeOut(starContainer);
                    starContainer.setVisibility(View.GONE);
                    if (rating >= data.minPositiveRating) {
                        showConfirmStep();
                    } else {
                        showFeedbackStep();
                    }
                }
            }
        };

        for (ImageView starView : starViews) {
            starView.setOnClickListener(listener);
        }

        View closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissCallback != null) {
                    // Result 0 is reported whenever the close button is used, whether or not a
                    // rating was given.
                    dismissCallback.onResult(0);
                }
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Passing null removes every pending callback, so the delayed dismiss from
            // showFeedbackStep cannot fire after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public int getLayoutId() {
        return layoutId == 0 ? R.layout.msi_utils_rate_us_dialog : layoutId;
    }

    /**
     * Fills the stars from the first through the tapped one and sets rating to that star's 1-based
     * position. Stars after it keep their current image, and every star is faded out. Tapping
     * star_3 fills stars 0 to 3 and gives rating 4; a view that is not in the list leaves rating
     * at 0 with all stars filled.
     */
    public final void updateStars(View starView, ArrayList<ImageView> starViews) {
        rating = 0;
        boolean none = false;
        for (int i = 0; i < starViews.size(); i++) {
            ImageView star = starViews.get(i);
            if (!none) {
                star.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_star_filled));
                if (starView == star) {
                    rating = i + 1;
                    none = true;
                }
            }
            fadeOut(star);
        }
    }

    /**
     * Sends the star count as a string along with mode and source, and skips the event without
     * error when the activity, controller or analytics is missing.
     */
    public final void logRateEvent() {
        if (getActivity() instanceof RateUsController.Provider) {
            RateUsController host = ((RateUsController.Provider) getActivity()).getController();
            if (host != null) {
                AnalyticsTracker analytics = host.getAnalytics();
                if (analytics != null) {
                    analytics.trackEventWithParams(
                            "rate_us_dialog_rate", new HashMap<String, Object>() {
                                {
                                    put("stars", "" + rating);
                                    put("mode", mode);
                                    put("source", source);
                                }
                            });
                }
            }
        }
    }

    /**
     * With feedback enabled, result 25 is reported as soon as the step shows, before the user
     * touches the mail button; without it, 25 is reported 3200 ms later, just before the dialog is
     * dismissed.
     */
    public void showFeedbackStep() {
        if (data.feedbackEnabled) {
            thanksView.setText(data.feedbackMessage);
            fadeOut(messageView);
            fadeIn(thanksView);
            playButton.setBackgroundColor(Color.TRANSPARENT);
            playButton.setTextColor(getResources().getColor(R.color.rate_us_button_color));
            playButton.setVisibility(View.VISIBLE);
            playButton.setText(data.feedbackButtonText);
            if (feedbackCallback != null) {
                feedbackCallback.onResult(25);
            }
            playButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logEvent("rate_us_dialog_feedback");
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setType("message/rfc822");
                            // The address goes into a mailto URI, and setData after setType clears
                            // the type, so the intent is matched by its mailto data alone.
                            intent.setData(Uri.parse("mailto:" + data.feedbackEmail));
                            final String appName = AppInfoUtils.getAppName(getActivity());
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Contact: " + appName);
                            try {
                                getActivity().startActivity(intent);
                            } catch (Exception e) {
                                new AlertDialog.Builder(getActivity())
                                        .setTitle("Mail Error")
                                        .setMessage("Cannot send email, please contact us through Google Play!")
                                        .setPositiveButton("Close", null)
                                        .show();
                            }
                            dismissAllowingStateLoss();
                        }
                    });
        } else {
            // no feedback -> just thank them
            thanksView.setText(getResources().getString(R.string.msi_utils_rate_us_footer));
            fadeOut(messageView);
            fadeIn(thanksView);
            // Posted through the fragment's handler so that onDestroyView can cancel it; the
            // thank-you text stays up for about 3.2 s.
            handler
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (feedbackCallback != null) {
                                        feedbackCallback.onResult(25);
                                    }
                                    dismissAllowingStateLoss();
                                }
                            },
                            3200);
        }
    }

    /**
     * With confirm enabled, result 24 waits for the button tap; otherwise it is reported and the
     * dialog dismissed at once, so the confirm message never shows.
     */
    public void showConfirmStep() {
        if (data.confirmEnabled) {
            messageView.setText(data.confirmMessage);
            playButton.setText(data.confirmButtonText);
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logEvent("rate_us_dialog_confirm");
                            if (feedbackCallback != null) {
                                feedbackCallback.onResult(24);
                            }
                            dismissAllowingStateLoss();
                        }
                    });
        } else {
            if (feedbackCallback != null) {
                feedbackCallback.onResult(24);
            }
            dismissAllowingStateLoss();
        }
    }

    public final void logEvent(String event) {
        if (getActivity() instanceof RateUsController.Provider) {
            RateUsController host = ((RateUsController.Provider) getActivity()).getController();
            if (host != null) {
                AnalyticsTracker analytics = host.getAnalytics();
                if (analytics != null) {
                    analytics.trackEvent(event);
                }
            }
        }
    }

    /**
     * Only alpha is animated, so a faded view still takes up space and receives taps unless it is
     * hidden separately.
     */
    public void fadeOut(View view) {
        view.animate()
                .alpha(0)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(HIDE_DELAY)
                .start();
    }

    public void fadeIn(View view) {
        view.animate()
                .alpha(1)
                .setDuration(ANIMATION_DURATION)
                .setStartDelay(SHOW_DELAY)
                .start();
    }

    /**
     * Stores the config and source under the keys that onCreateView reads; source is put in with
     * putSerializable and read back with getString.
     */
    public static RateUsDialogFragment newInstance(RateUsConfig data, String source) {

        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putSerializable("source", source);
        RateUsDialogFragment fragment = new RateUsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
