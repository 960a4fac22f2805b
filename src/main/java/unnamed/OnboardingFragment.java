/*
 * Drives a five-page onboarding screen. onCreateView binds the views, passes the fragment itself
 * to an OnboardingPresenterImpl, starts the presenter and shows the first page fragment.
 * onStateChanged takes a page number and redraws the dots, the next button and the slid-in texts.
 * Navigation, the back button and the text animations share static flags on Analytics: isAnimating
 * stays true while heading and description slide in and blocks navigation and back presses, and
 * navigateTo also waits for isReady. Past the known pages the fragment either moves to the login
 * fragment inside LoginActivity or finishes its activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrolor.rewardscore.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class OnboardingFragment extends Fragment implements StateCallback {
    public TextView heading;
    public TextView description;
    public TextView nextButtonText;
    public TextView backButtonText;
    public ImageView nextButtonImage;
    public ImageView backButtonImage;
    public ImageView appIcon;
    public TextView appTitle;
    public Button facebookButton;
    public Button googleButton;

    public View nextButton;
    public View backButton;
    public LinearLayout dotsLayout;
    /**
     * Static page total; setPageText has texts for pages 1 to 5 only, so changing this needs
     * matching cases there.
     */
    public static int pageCount = 5;

    public OnboardingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        View root = inflater.inflate(R.layout.onboarding_parent_fragment, container, false);

        appTitle = root.findViewById(ViewIds.app_title);
        appIcon = root.findViewById(ViewIds.imageViewAppIcon);
        nextButton = root.findViewById(ViewIds.next_button);
        nextButtonImage = root.findViewById(ViewIds.next_btn_img);
        nextButtonText = root.findViewById(ViewIds.next_btn_txt);
        backButton = root.findViewById(ViewIds.back_button);
        backButtonText = root.findViewById(ViewIds.back_btn_txt);
        backButtonImage = root.findViewById(ViewIds.back_btn_img);
        backButtonImage.setImageResource(R.drawable.onboarding_arrow_back);
        heading = root.findViewById(ViewIds.heading);
        description = root.findViewById(ViewIds.description);

        dotsLayout = root.findViewById(ViewIds.layoutDots);
        facebookButton = (Button)root.findViewById(ViewIds.login_facebook);
        googleButton = (Button)root.findViewById(ViewIds.login_google);

        setPresenter(new OnboardingPresenterImpl(this));
        presenter.start();

        // Every fresh view shows the first page fragment with no shared elements.
        Analytics.showFragment(OnboardingFragment.this, new PhotoRewardFragment(), null);

        return root;
    }

    @Override
    public void prepareLoginButtons() {
        // Only LoginActivity gets icons and wired login buttons; in any other host both buttons
        // are hidden.
        if(getActivity() instanceof LoginActivity){
            AppUtils2.setButtonIcon(getActivity().getApplicationContext(), R.drawable.ic_google, googleButton);
            AppUtils2.setButtonIcon(getActivity().getApplicationContext(), R.drawable.ic_fb_new, facebookButton);
            ((LoginActivity) getActivity()).setupLoginButtons(facebookButton, googleButton, (LoginActivity)getActivity());
        }
        else {
            facebookButton.setVisibility(View.GONE);
            googleButton.setVisibility(View.GONE);
        }
    }

    public void setDescription(String desc) {
        description.setText(desc);
    }

    public void setHeading(String head) {
        heading.setText(head);
    }

    /**
     * Rebuilds all pageCount dots on every call. currentPage is numbered from 1, so it must be
     * within 1..pageCount or it throws.
     */
    public void updateDots(int currentPage) {
        final ImageView[] dots = new ImageView[pageCount];
        int dotUnselectedRes = R.drawable.dot_unselected;
        final int dotSelectedRes = R.drawable.dot_selected;

        // Old dots are removed first, so repeated calls never stack extra dots.
        dotsLayout.removeAllViews();
        for ( int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView( getActivity() );
            dots[i].setImageResource( dotUnselectedRes );
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT );
            // 14dp converted to pixels for the current density; at density 2.0 this is 28 px.
            int dotDimenGeneric =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f,  this.getResources().getDisplayMetrics());
            dots[i].setMinimumHeight(dotDimenGeneric);
            dots[i].setMinimumWidth(dotDimenGeneric);
            params.height = dotDimenGeneric;
            params.width = dotDimenGeneric;

            int topMargin = 8;
            int margin = 3;

            // Phone margins are 8dp top and bottom and 3dp on each side; a smallest width strictly
            // above 600dp, e.g. 720dp, switches to 12dp and 5dp, while exactly 600dp keeps the
            // phone values.
            if(getActivity() != null) {
                //check if running on tablet or phone
                if(getActivity().getResources().getConfiguration().smallestScreenWidthDp > 600) {
                    topMargin = 12;
                    margin = 5;
                }
            }

            int topMarginRequest = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMargin,  this.getResources().getDisplayMetrics());
            int mR =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin,  this.getResources().getDisplayMetrics());
            params.setMargins( mR, topMarginRequest, mR, topMarginRequest );
            dotsLayout.addView( dots[i], params );
        }

        // Only the current dot moves, sliding from 5 px left back into place over 300 ms; page 1
        // maps to index 0.
        ObjectAnimator motion = ObjectAnimator.ofFloat(dots[currentPage - 1], View.TRANSLATION_X,-5,0);
        motion.setDuration(300);
        motion.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Swapping the image and widening here makes the selection appear as the slide
                // begins. Example: a 28 px dot becomes Math.round(28 * 1.5) = 42 px wide.
                dots[currentPage - 1].setImageResource(dotSelectedRes);
                dots[currentPage - 1].getLayoutParams().width = (int) Math.round((double) dots[currentPage - 1].getLayoutParams().width * 1.5);
            }
        });
        motion.start();
    }

    /**
     * Any number outside 1 to 5 leaves the current texts unchanged.
     */
    public void setPageText(int number) {
        if(number == 1){
            showHeadingAndDescription(getResources().getString(StringResourceIds.onboarding_earn_coins_title),
                    getResources().getString(StringResourceIds.onboarding_earn_coins_desc));
        }
        else if(number == 2){

            showHeadingAndDescription(getResources().getString(StringResourceIds.onboarding_picked_offers_title),
                    getResources().getString(StringResourceIds.onboarding_picked_offers_desc)
            );
        }
        else if(number == 3){
            showHeadingAndDescription(getResources().getString(StringResourceIds.onboarding_complete_offers_title),
                    getResources().getString(StringResourceIds.onboarding_complete_offers_desc)
            );
        }
        else if(number == 4){
            showHeadingAndDescription(getResources().getString(StringResourceIds.onboarding_claim_rewards_title),
                    getResources().getString(StringResourceIds.onboarding_claim_rewards_desc)
            );
        }
        else if(number == 5){
            showHeadingAndDescription(getResources().getString(StringResourceIds.onboarding_invite_friends_title),
                    getResources().getString(StringResourceIds.onboarding_invite_friends_desc)
            );
        }
    }

    public void updateNextButton(int currentPage) {
        String buttonText;

        // Pages below pageCount show NEXT with its arrow; the last page hides the arrow and reads
        // LETS BEGIN in LoginActivity or CLOSE elsewhere.
        if (currentPage < pageCount) {
            buttonText = "NEXT";
            nextButtonImage.setVisibility(View.VISIBLE);
        } else {

            if(getActivity() instanceof LoginActivity) {
                buttonText = "LETS BEGIN";
            } else {
                buttonText = "CLOSE";
            }

            nextButtonImage.setVisibility(View.GONE);
        }
        nextButtonText.setText(buttonText);
    }

    @Override
    public void onPlay() {
        // The listener navigates to whatever Analytics.nextDestination() returns at click time,
        // together with Analytics.sharedElements().
        nextButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                navigateTo(Analytics.nextDestination(), Analytics.sharedElements());
            }
        });
    }

    @Override
    public void setupBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored while detached or while a text slide-in is running.
                if(getActivity() != null && !Analytics.isAnimating) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onRelease() {
        // Analytics.advance() runs before nextDestination() is read, and navigation passes no
        // shared elements; onPlay then reattaches the next-button listener.
        Analytics.advance();
        navigateTo(Analytics.nextDestination(), null);


        onPlay();
    }

    @Override
    public void onStateChanged(int newState) {
        // newState is the 1-based page number; updateDots throws for values outside 1 to pageCount
        // before the button and text are updated.
        updateDots(newState);
        updateNextButton(newState);
        setPageText(newState);
    }

    public void showHeadingAndDescription(String headingString, String descriptionString) {

        // Both texts are hidden first so they only reappear as their slide-in starts.
        heading.setVisibility(View.INVISIBLE);
        description.setVisibility(View.INVISIBLE);

        setHeading(headingString);
        setDescription(descriptionString);

        // Only the heading is started here; the description follows from slideInView once the
        // heading's animation ends.
        slideInView(heading);

    }

    public void slideInView(final View view) {
        // Slides from one screen width off the left edge to its place over 500 ms, backing off
        // first and overshooting at the end.
        Animation anim = new TranslateAnimation(-AppUtils2.getScreenWidth(), 0,0,0);
        anim.setDuration(500);
        anim.setInterpolator(new AnticipateOvershootInterpolator());
        anim.setAnimationListener(new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // After the heading the description is chained, keeping isAnimating true between
                // them; only the description's end clears it.
                if(view == heading) {
                    slideInView(description);
                }
                else {
                    Analytics.isAnimating = false;
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
                // Set on each start, so back presses and navigation stay blocked through both
                // slides.
                Analytics.isAnimating = true;
            }
        });
        view.startAnimation(anim);
    }

    public View getNextButton() {
        return nextButton;
    }

    public void navigateTo(String destinationKey, Map<View, String> sharedElementsMap) {
        // Does nothing until Analytics reports ready and no text is animating, so early or
        // repeated taps are dropped.
        if(Analytics.isReady && !Analytics.isAnimating) {
            heading.setVisibility(View.INVISIBLE);
            description.setVisibility(View.INVISIBLE);
            Fragment nextFragment = null;
            // destinationKey must be non-null since equals is called on it.
            if(destinationKey.equals(PhotoRewardFragment.TAG)) {
                nextFragment = new PhotoRewardFragment();
            } else if(destinationKey.equals(OnboardingPickedOffersFragment.TAG)) {
                nextFragment = new OnboardingPickedOffersFragment();
            } else if (destinationKey.equals(OnboardingCompleteOffersFragment.TAG)) {
                nextFragment = new OnboardingCompleteOffersFragment();
            } else if (destinationKey.equals(OnboardingClaimRewardsFragment.TAG)) {
                nextFragment = new OnboardingClaimRewardsFragment();
            } else if (destinationKey.equals(OnboardingInviteFriendsFragment.TAG)) {
                nextFragment = new OnboardingInviteFriendsFragment();
            } else if(getActivity() instanceof LoginActivity) {
                nextFragment = new OnboardingLoginFragment();
                sharedElementsMap = new HashMap<>();
                sharedElementsMap.put(appIcon, getResources().getString(StringResourceIds.cashOut_logo_transition));
                sharedElementsMap.put(facebookButton, getResources().getString(StringResourceIds.facebook_transition));
                sharedElementsMap.put(googleButton, getResources().getString(StringResourceIds.google_transition));
                sharedElementsMap.put(nextButton, getResources().getString(StringResourceIds.find_out_more_button_transition));
            } else {
                // Outside LoginActivity an unmatched key finishes the activity with RESULT_OK;
                // nextFragment stays null so nothing is shown.
                if(getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            if (nextFragment != null) {
                // The shared-element transition is used only when the key equals
                // OnboardingLoginFragment.TAG, and the next button is made visible for it. Any
                // other unmatched key still shows the login fragment through showFragment.
                if(destinationKey.equals(OnboardingLoginFragment.TAG)) {
                    nextButton.setVisibility(View.VISIBLE);
                    Analytics.showFragmentWithTransition(OnboardingFragment.this, nextFragment, sharedElementsMap);

                } else {
                    Analytics.showFragment(OnboardingFragment.this, nextFragment, sharedElementsMap);
                }
            }


        }
    }

    public void setPresenter(OnboardingPresenter presenter) {
        this.presenter = presenter;
    }
}
