/*
 * Binds an offer read from the fragment arguments into dialog views and keeps the thumbs-up and
 * thumbs-down state in step with the server. bindViews must run first: it looks up every view,
 * reads the offer, shows the rating text and wires the click listeners. onViewCreated then calls
 * bindOffer, which dereferences those views. Rating clicks go to submitRating, and only a
 * successful response calls setRatingState to store the vote and swap the icons. The earn and
 * close buttons both end in dismissOffer, which clears the offer so the null-checking methods then
 * do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrolor.rewardscore.extras.ExpandableTextView;
import com.melrolor.rewardscore.models.DeviceInfo;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.OfferAction;
import com.melrolor.rewardscore.models.OfferRatingInfo;
import com.melrolor.rewardscore.responsehandler.RateOfferResponse;

/*
 * OfferDetailFragment3
 *
 * Dialog fragment which displays details of a native offer, lets the user rate
 * or report it and opens the offer action.
 *
 */

public abstract class OfferDetailFragment3 extends BaseDialogFragment {

    /**
     * Holds the class name, used as the log tag and as the fragment tag of the report dialog.
     */
    public static final String TAG = OfferDetailFragment3.class.getName();

    public ImageView thumbnailView, thumbsUpView, thumbsDownView, closeButton;

    public ExpandableTextView actionTextView;

    public TextView titleView, networkNameView, earnCoinsButton, coinAmountView, disclaimerView,
            ratingView, reportOfferView, ratingTitleView;

    public NativeOffer offer;

    /**
     * Drawable ids for the filled and outline thumb icons; bindViews assigns them and
     * setThumbUpImage and setThumbDownImage choose between them.
     */
    public int thumbUpFilledRes;
    public int thumbDownFilledRes;
    public int thumbUpOutlineRes;
    public int thumbDownOutlineRes;

    /**
     * Tapping the thumb that is already chosen submits na, so a second tap clears the vote. For
     * example, with myRating set to like, a tap on thumbs-up submits na. When there is no rating
     * info, like is sent as is.
     */
    public final void onLikeClicked() {
        OfferRatingInfo.Rating selectedRating = OfferRatingInfo.Rating.like;
        if (offer.getRatingInfo() != null && offer.getRatingInfo().getMyRating() == selectedRating) {
            selectedRating = OfferRatingInfo.Rating.na;
        }
        submitRating(selectedRating);
    }

    /**
     * Mirrors onLikeClicked: a repeat tap on thumbs-down submits na instead of dislike.
     */
    public final void onDislikeClicked() {
        OfferRatingInfo.Rating selectedRating = OfferRatingInfo.Rating.dislike;
        if (offer.getRatingInfo() != null && offer.getRatingInfo().getMyRating() == selectedRating) {
            selectedRating = OfferRatingInfo.Rating.na;
        }
        submitRating(selectedRating);
    }

    public void showReportDialog() {

        // Shows the dialog only while the fragment is attached to an activity, through that
        // activity's support fragment manager.
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            ReportNativeOfferDialogFragment frag = ReportNativeOfferDialogFragment.newInstance(offer);
            frag.show(fm, TAG);
        }
    }

    public void bindOffer() {
        if (offer != null) {

            OfferAnalytics.reportNativeOffer(offer);

            // The type is set before setOfferIcon runs, so the icon call receives native_offer as
            // the offer type.
            offer.setType("native_offer");

            AppUtils2.setOfferIcon(null, thumbnailView, offer.getCategoryId(), offer.getId(), offer.getType(), offer.getIcon());

            titleView.setText(offer.getName());

            actionTextView.setContent(offer.getInstructions(), 3);

            // Math.round gives the nearest whole number, so 12.6 coins shows as 13 and 12.4 shows
            // as 12.
            coinAmountView.setText(Math.round(offer.getCoinsAmount()) + "");
            earnCoinsButton.setText(getActionLabel());


            // TextUtils.isEmpty treats null and an empty string alike, so a missing action or
            // disclaimer hides the view.
            if (!TextUtils.isEmpty(getDisclaimer())) {
                disclaimerView.setText(getDisclaimer());
                disclaimerView.setVisibility(View.VISIBLE);
            } else {
                disclaimerView.setVisibility(View.GONE);
            }

            String networkName = offer.getNetwork().getName();
            networkNameView.setText(networkName);

            reportOfferView.setOnClickListener(v -> showReportDialog());

        }
    }

    /**
     * Shows the like ratio as a score out of five once likes plus dislikes reach
     * AppConfig2.minRatingCount. Below that count it keeps the resource text and colors it purple.
     * With no offer or no rating info it returns early and leaves the view unchanged.
     */
    public final void updateRatingText() {
        if (offer == null) {
            return;
        }

        OfferRatingInfo ratingInfo = offer.getRatingInfo();

        if (ratingInfo == null) {
            return;
        }

        double likes = ratingInfo.getLikes();
        double dislikes = ratingInfo.getDislikes();

        double totalRaters = likes + dislikes;
        String ratingText = this.getResources().getString(StringResourceIds.rating_new_message);

        if (totalRaters >= AppConfig2.minRatingCount) {

            // Example: 3 likes and 1 dislike give 75 percent, and 5 * 75 / 100 = 3.75, which is
            // formatted with one decimal as 3.8/5. 4 likes and 0 dislikes give exactly 5.0, which
            // takes the whole-number branch and shows 5/5.
            double percent = likes / totalRaters * 100;

            Logger2.log(TAG, "Percentage " + percent);

            double rating = 5 * percent / 100;

            Logger2.log(TAG, "rating " + rating);


            if (rating % 1 != 0) {
                ratingText = String.format("%.1f", rating);
            } else {
                ratingText = String.format("%.0f", rating);
            }
            ratingText = ratingText + "/5";
        } else {
            // Only the low-count branch sets a color, so the score branch keeps whatever color the
            // view already has.
            ratingView.setTextColor(this.getResources().getColor(ColorResIds.colorPurple1));
        }
        ratingView.setText(ratingText);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // Window features must be requested before the dialog's content is set, which is why
            // this happens right after the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(10);
        }

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindOffer();
    }

    /**
     * Builds the offer's start URL from the stored pre-auth key and the encoded device info, then
     * opens it with an ACTION_VIEW intent. All of this runs inside the callback passed to
     * DeviceInfo.getDeviceInfo.
     */
    public void openOfferUrl() {
        try {
            DeviceInfo.getDeviceInfo(deviceInfo -> {
                        final String url = ApiUrls.startUrl(offer.getId()) + "?" + "auth_token=" + AppPrefs.getPreAuthKey() + "&device=" + ApiClient.getInstance().encodeParam(deviceInfo);

                        Uri uri = Uri.parse(url);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(i);

                    }
            );

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the action's own label when it is non-empty; otherwise it returns a resource string
     * picked by category. With no offer it returns an empty string.
     */
    public final String getActionLabel() {
        String label = "";
        if (offer != null) {
            OfferAction offerAction = offer.getOfferAction();
            if (offerAction != null && !TextUtils.isEmpty(offerAction.getLabel())) {
                label = offerAction.getLabel();
            } else {
                // Category 4 is a survey, category 2 an app install.
                switch (offer.getCategoryId()) {
                    case 4:
                        label = getResources().getString(StringResourceIds.native_offers_button_survey);
                        break;
                    case 2:
                        label = getResources().getString(StringResourceIds.native_offers_button_install);
                        break;
                    default:
                        label = getResources().getString(StringResourceIds.native_offers_button_offer);
                        break;
                }
            }
        }
        return label;
    }

    /**
     * Passes through whatever the action returns, which can be null; callers test the result with
     * TextUtils.isEmpty.
     */
    public final String getDisclaimer() {
        String disclaimer = "";

        if (offer != null) {
            OfferAction offerAction = offer.getOfferAction();
            if (offerAction != null) {
                disclaimer = offerAction.getDisclaimer();
            }
        }
        return disclaimer;
    }

    public NativeOffer getOffer() {
        return this.offer;
    }

    /**
     * Clearing the offer first turns the null-checking methods into no-ops.
     * dismissAllowingStateLoss dismisses even after the activity state has been saved, where
     * dismiss would throw.
     */
    public void dismissOffer() {
        offer = null;
        this.dismissAllowingStateLoss();
    }

    public void bindViews(View dialogView) {
        thumbnailView = (ImageView) dialogView.findViewById(ViewIds.image_view_thumbnail);
        titleView = (TextView) dialogView.findViewById(ViewIds.text_view_title);
        actionTextView = (ExpandableTextView) dialogView.findViewById(ViewIds.text_view_action);
        earnCoinsButton = (TextView) dialogView.findViewById(ViewIds.button_earn_coins);
        networkNameView = (TextView) dialogView.findViewById(ViewIds.network_name);
        closeButton = (ImageView) dialogView.findViewById(ViewIds.btn_close);

        coinAmountView = (TextView) dialogView.findViewById(ViewIds.coin_amount);

        disclaimerView = (TextView) dialogView.findViewById(ViewIds.disclaimer_tv);

        thumbsUpView = (ImageView) dialogView.findViewById(ViewIds.thumbs_up);
        thumbsDownView = (ImageView) dialogView.findViewById(ViewIds.thumbs_down);

        ratingView = (TextView) dialogView.findViewById(ViewIds.rating_tv);
        reportOfferView = (TextView) dialogView.findViewById(ViewIds.report_offer_tv);
        ratingTitleView = (TextView) dialogView.findViewById(ViewIds.rating_title);

        thumbUpFilledRes = R.drawable.ic_thumb_up_filled;
        thumbDownFilledRes = R.drawable.ic_thumb_down_filled;
        thumbUpOutlineRes = R.drawable.ic_thumb_up_outline;
        thumbDownOutlineRes = R.drawable.ic_thumb_down_outline;

        // Reads the offer from the fragment arguments under the key offer before the rating text
        // and icons are set from it.
        offer = (NativeOffer) getArguments().getSerializable("offer");

        updateRatingText();

        OfferRatingInfo ratingInfo = offer.getRatingInfo();
        // A null here becomes na in setRatingState. That method then skips both storing the vote
        // and updating the icons, because there is no rating info.
        OfferRatingInfo.Rating myRating = ratingInfo != null ? ratingInfo.getMyRating() : null;
        setRatingState(myRating);

        thumbsUpView.setOnClickListener(view -> onLikeClicked());
        thumbsDownView.setOnClickListener(view -> onDislikeClicked());

        // When an offer is still present, resets the stored notification attempt count to 0 and
        // opens the offer URL. The dialog is dismissed in every case.
        earnCoinsButton.setOnClickListener(view -> {
            if (offer != null) {
                AppPrefs.setNativeOfferNotificationTotalAttempts(0);
                openOfferUrl();
            }
            dismissOffer();
        });

        closeButton.setOnClickListener(view -> {
            dismissOffer();
        });

    }

    /**
     * Null means no vote and is mapped to na. The rating is stored and the icons updated only when
     * the offer has rating info.
     */
    public final void setRatingState(OfferRatingInfo.Rating rating) {
        if (rating == null) {
            rating = OfferRatingInfo.Rating.na;
        }

        if (offer != null && offer.getRatingInfo() != null) {
            offer.getRatingInfo().setMyRating(rating);
            updateRatingButtons(rating);
        }

    }

    /**
     * like fills only the up icon, dislike fills only the down icon and na fills neither; any
     * other constant leaves both icons unchanged.
     */
    public final void updateRatingButtons(OfferRatingInfo.Rating rating) {
        switch (rating) {
            case like:
                setThumbUpImage(true);
                setThumbDownImage(false);
                break;
            case dislike:
                setThumbUpImage(false);
                setThumbDownImage(true);
                break;
            case na:
                setThumbUpImage(false);
                setThumbDownImage(false);
                break;
            default:
                break;
        }
    }

    public final void setThumbUpImage(boolean filled) {
        thumbsUpView.setImageResource(filled ? thumbUpFilledRes : thumbUpOutlineRes);
    }

    public final void setThumbDownImage(boolean filled) {
        thumbsDownView.setImageResource(filled ? thumbDownFilledRes : thumbDownOutlineRes);
    }

    /**
     * Sends the rating's string form to the server. Local state and icons change only on a
     * successful response, and errors are only logged, so after a failure the old vote stays on
     * screen.
     */
    public void submitRating(final OfferRatingInfo.Rating rating) {
        ApiClient.getInstance().rateOffer(offer.getId(), rating.toString(), new ApiClient.ResponseCallback<RateOfferResponse>() {
            @Override
            public void onResponse(RateOfferResponse response) {
                if (response.isSuccess()) {
                    setRatingState(rating);
                }
            }

            @Override
            public void onError(String message) {
                Logger2.log(TAG, "Error: " + message);
            }
        });
    }

}
