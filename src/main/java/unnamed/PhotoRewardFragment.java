/*
 * Onboarding page that shows a phone image and five earning-method rows, animates them in, and on
 * the parent's Next button turns each row into a coin and slides everything off. onCreateView
 * binds the views, creates and runs the presenter, and hooks the Next button. hideAllViews, onSkip
 * and startEntryAnimation are PhotoRewardView callbacks that this class never calls itself. The
 * animating flag is set in startEntryAnimation and cleared when the entry set ends, and Next
 * clicks are ignored while it is true. The end of the exit animation calls onRelease on the parent
 * OnboardingFragment.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.melrolor.rewardscore.customviews.AppTextView;

public class PhotoRewardFragment extends Fragment implements PhotoRewardView {
    public static final String TAG =  PhotoRewardFragment.class.getSimpleName();
    public PhotoRewardPresenter presenter;
    public ImageView phoneImage;
    public LinearLayout downloadAppsLayout, watchVideosLayout, playGamesLayout, inviteFriendsLayout, surveysLayout;
    public AppTextView downloadAppsText, watchVideosText, playGamesText, inviteFriendsText, surveysText;
    public ImageView downloadAppsImage, watchVideosImage, playGamesImage, inviteFriendsImage, surveysImage;
    public OnboardingFragment parentListener;
    /**
     * True from startEntryAnimation until the entry AnimatorSet ends; while it is true the Next
     * click listener does nothing.
     */
    public boolean animating = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_earn_coins_fragment, container, false);
        phoneImage = view.findViewById(ViewIds.phone);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.onboarding_cashout_device, phoneImage);
        downloadAppsLayout = view.findViewById(ViewIds.download_apps_layout);
        downloadAppsText = view.findViewById(ViewIds.download_apps_tv);
        downloadAppsImage = view.findViewById(ViewIds.download_apps_img);
        watchVideosLayout = view.findViewById(ViewIds.watch_videos_layout);
        watchVideosText = view.findViewById(ViewIds.watch_videos_tv);
        watchVideosImage = view.findViewById(ViewIds.watch_videos_img);
        playGamesLayout = view.findViewById(ViewIds.play_games_layout);
        playGamesText = view.findViewById(ViewIds.play_games_tv);
        playGamesImage = view.findViewById(ViewIds.play_games_img);
        inviteFriendsLayout = view.findViewById(ViewIds.invite_friends_layout);
        inviteFriendsText = view.findViewById(ViewIds.invite_friends_tv);
        inviteFriendsImage = view.findViewById(ViewIds.invite_friends_img);
        surveysLayout = view.findViewById(ViewIds.surveys_layout);
        surveysText = view.findViewById(ViewIds.surveys_tv);
        surveysImage = view.findViewById(ViewIds.surveys_img);
        // The presenter gets this view and the parent fragment and runs before the Next listener
        // is attached. setPresenter receives the object just assigned to presenter.
        setPresenter(presenter = new CleanupTask(this, (OnboardingFragment) getParentFragment()));
        presenter.run();
        Analytics.init();
        // getParentFragment is cast to OnboardingFragment; a null parent leaves the Next button
        // without this listener.
        parentListener = (OnboardingFragment) getParentFragment();
        if (parentListener != null) {
            parentListener.getNextButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Intercept click if animating
                    if (!isAnimating(PhotoRewardFragment.this)) {
                        playExitAnimation();
                        // Removing the listener after the first accepted click means the exit
                        // animation starts only once.
                        view.setOnClickListener(null);
                    }

                }
            });
        }
        return view;
    }

    @Override
    public void hideAllViews() {
        // Rows become GONE and take no space, while their texts become INVISIBLE and keep their
        // size until the fade in createSlideInAnimator shows them.
        this.phoneImage.setVisibility(View.GONE);
        downloadAppsLayout.setVisibility(View.GONE);
        downloadAppsText.setVisibility(View.INVISIBLE);
        watchVideosLayout.setVisibility(View.GONE);
        watchVideosText.setVisibility(View.INVISIBLE);
        playGamesLayout.setVisibility(View.GONE);
        playGamesText.setVisibility(View.INVISIBLE);
        inviteFriendsLayout.setVisibility(View.GONE);
        inviteFriendsText.setVisibility(View.INVISIBLE);
        surveysLayout.setVisibility(View.GONE);
        surveysText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSkip() {
        Analytics.logEvent(OnboardingPickedOffersFragment.TAG, null);
    }

    @Override
    public void startEntryAnimation() {
        animating = true;
        // animating is set before the 250 ms delay, so Next is already blocked while waiting.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playEntryAnimation();
            }
        }, 250);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postponeEnterTransition();
    }

    /**
     * Animate the items into view
     */
    public void playEntryAnimation() {

        // The phone stays hidden until its slide begins, because the start listener makes it
        // visible.
        this.phoneImage.setVisibility(View.GONE);

        // The phone rises from one screen height below to its resting place over 800 ms, and the
        // anticipate interpolator first pulls it slightly the other way.
        Animator phoneSlideUp = ObjectAnimator.ofFloat(phoneImage, View.TRANSLATION_Y, AppUtils2.getScreenHeight(), 0).setDuration(800);
        phoneSlideUp.setInterpolator(new AnticipateInterpolator());
        phoneSlideUp.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                getPhoneImage(PhotoRewardFragment.this).setVisibility(View.VISIBLE);
            }
        });

        AnimatorSet entryAnimSet = new AnimatorSet();
        // Played strictly one after another: the phone, then the rows in the order download,
        // games, videos, surveys, invite.
        entryAnimSet.playSequentially(phoneSlideUp,
                createSlideInAnimator(downloadAppsLayout, downloadAppsText),
                createSlideInAnimator(playGamesLayout, playGamesText),
                createSlideInAnimator(watchVideosLayout, watchVideosText),
                createSlideInAnimator(surveysLayout, surveysText),
                createSlideInAnimator(inviteFriendsLayout, inviteFriendsText)
        );

        entryAnimSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cleared only when the whole sequence ends, which re-enables the Next click.
                setAnimating(PhotoRewardFragment.this, false);
            }
        });
        entryAnimSet.start();
    }

    /**
     * Animate the items off the screen
     */
    public void playExitAnimation() {
        Analytics.init();
        AnimatorSet exitAnimSet = new AnimatorSet();

        AnimatorSet coinAnimations = new AnimatorSet();
        // The phone drops by one screen height in 200 ms. It starts from exitAnimSet's end
        // listener, so it runs after every row has left.
        final Animator phoneSlideUp = ObjectAnimator.ofFloat(phoneImage, View.TRANSLATION_Y, 0, AppUtils2.getScreenHeight()).setDuration(200);
        phoneSlideUp.setInterpolator(new LinearInterpolator());
        phoneSlideUp.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getPhoneImage(PhotoRewardFragment.this).setVisibility(View.GONE);
                // Only parentListener is null-checked here; the call goes to the current parent
                // fragment, which is checked separately.
                if (parentListener != null) {
                    OnboardingFragment onboardingFragment = (OnboardingFragment) getParentFragment();
                    if (onboardingFragment != null) {
                        // The parent is told to move on only after the phone has left the screen,
                        // the last step of the exit.
                        onboardingFragment.onRelease();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });

        exitAnimSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                phoneSlideUp.start();
            }
        });

        // First turn every item into a coin
        coinAnimations.playTogether(
                createCoinAnimator(downloadAppsLayout, downloadAppsText, downloadAppsImage),
                createCoinAnimator(playGamesLayout, playGamesText, playGamesImage),
                createCoinAnimator(watchVideosLayout, watchVideosText, watchVideosImage),
                createCoinAnimator(surveysLayout, surveysText, surveysImage),
                createCoinAnimator(inviteFriendsLayout, inviteFriendsText, inviteFriendsImage)
        );

        // Then, slide them off the screen one after another
        exitAnimSet.playSequentially(coinAnimations,
                createSlideOutAnimator(downloadAppsLayout),
                createSlideOutAnimator(playGamesLayout),
                createSlideOutAnimator(watchVideosLayout),
                createSlideOutAnimator(surveysLayout),
                createSlideOutAnimator(inviteFriendsLayout)
        );

        // setDuration on a set overrides each child's duration, nested sets included, so the coin
        // fades and slides each take 200 ms instead of their own values. For example, 200 ms for
        // the coin group plus 5 × 200 ms of slides gives 1.2 s, then 200 ms for the phone.
        exitAnimSet.setDuration(200);
        exitAnimSet.start();
    }

    /**
     * Returns the slide alone when textView is null, otherwise a set that plays the slide and then
     * the text fade. The view drops from one screen height above with an overshoot over 400 ms,
     * and each view becomes VISIBLE only when its own animator starts.
     */
    public final Animator createSlideInAnimator(final View slideView, final TextView textView) {
        final AnimatorSet itemAnim = new AnimatorSet();
        final Animator slideUp = ObjectAnimator.ofFloat(slideView, View.TRANSLATION_Y, -(AppUtils2.getScreenHeight()), 0).setDuration(400);
        slideUp.setInterpolator(new AnticipateOvershootInterpolator());

        Animator fade = null;
        if (textView != null) {
            fade = ObjectAnimator.ofFloat(textView, View.ALPHA, 0, 1).setDuration(500);
            itemAnim.playSequentially(slideUp, fade);
        }

        slideUp.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                slideView.setVisibility(View.VISIBLE);
            }
        });

        if (fade != null) {
            fade.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    textView.setVisibility(View.VISIBLE);
                }
            });
        }

        return textView != null ? itemAnim : slideUp;
    }

    /**
     * Callers receive fadeOutText. When it starts, it hides the row's text and swaps the row image
     * to the coin drawable, then runs the text's alpha from 0 to 1 over 500 ms unless a parent set
     * overrides that.
     */
    public final Animator createCoinAnimator(final View coin, final TextView text, final ImageView image) {
        final AnimatorSet coinSet = new AnimatorSet();

        // Slide the item off the screen
        Animator slideUp = ObjectAnimator.ofFloat(coin, View.TRANSLATION_Y, 0f, AppUtils2.getScreenHeight()).setDuration(200);


        // Hide the text of the item and show the coin
        Animator fadeOutText = ObjectAnimator.ofFloat(text, View.ALPHA, 0, 1).setDuration(500);
        fadeOutText.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                text.setVisibility(View.INVISIBLE);
                // The image is changed only while the fragment is attached to an activity.
                if (getActivity() != null) {
                    image.setImageResource(R.drawable.ic_coin);
                }
            }
        });

        coinSet.playTogether(fadeOutText, slideUp);
        coinSet.setDuration(800);
        return fadeOutText;
    }

    /**
     * Moves a view down by one screen height in 200 ms. It has no listener, so the view keeps its
     * layout space while off screen.
     */
    public final Animator createSlideOutAnimator(final View view) {
        final Animator slideOut = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, AppUtils2.getScreenHeight()).setDuration(200);
        return slideOut;
    }

    /**
     * Static accessors that take the fragment, called from the anonymous listeners with
     * PhotoRewardFragment.this.
     */
    public static ImageView getPhoneImage(PhotoRewardFragment fragment) {
        return fragment.phoneImage;
    }

    public void setPresenter(PhotoRewardPresenter presenter) {
        this.presenter = presenter;
    }

    public static boolean isAnimating(PhotoRewardFragment fragment) {
        return fragment.animating;
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setAnimating(PhotoRewardFragment fragment, boolean value) {
        return fragment.animating = value;
    }
}
