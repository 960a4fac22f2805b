/*
 * Onboarding page that slides two hand images onto the screen: onCreateView inflates the layout,
 * records an analytics event, tells the parent fragment its state, loads both images hidden, and
 * posts animateIn half a second later. animateIn then runs the coins slide from the left followed
 * by the gift cards slide from the right, revealing each image as its slide begins.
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
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

public class OnboardingClaimRewardsFragment extends Fragment {
    public static final String TAG = OnboardingClaimRewardsFragment.class.getSimpleName();
    public ImageView coinsImage;
    public ImageView giftCardsImage;

    public static ImageView getCoinsImage(OnboardingClaimRewardsFragment fragment) {
        return fragment.coinsImage;
    }

    public static ImageView getGiftCardsImage(OnboardingClaimRewardsFragment fragment) {
        return fragment.giftCardsImage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_claim_rewards_fragment, container, false);
        Analytics.trackConversionEvent(AnalyticsEvents.ANALYTICS_EVENT_ACTION_ONBOARDING_CLAIM_CARD_DISPLAYED, null);
        // The cast throws if the parent fragment does not implement StateCallback; with no parent
        // fragment it is null and no state is sent.
        StateCallback parent = (StateCallback)this.getParentFragment();
        if (parent != null) {
            parent.onStateChanged(4);
        }

        this.coinsImage = (ImageView)view.findViewById(ViewIds.hand_coins);
        // 8 is View.GONE; each image stays hidden until its own slide starts, so it never shows at
        // its resting spot first.
        this.coinsImage.setVisibility(8);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.onboarding_hand_coins, this.coinsImage);
        this.giftCardsImage = (ImageView)view.findViewById(ViewIds.hand_gift_cards);
        this.giftCardsImage.setVisibility(8);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.onboarding_hand_giftcard, this.giftCardsImage);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                OnboardingClaimRewardsFragment.this.animateIn();
            }
        }, 500L);
        return view;
    }

    public void animateIn() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Starting one screen width off to the left keeps the coins off screen until they slide to
        // translation 0.
        ObjectAnimator toLeftAnimator = ObjectAnimator.ofFloat(this.coinsImage, View.TRANSLATION_X, new float[]{-AppUtils2.getScreenWidth(), 0.0F}).setDuration(500L);
        ObjectAnimator toRightAnimator = ObjectAnimator.ofFloat(this.giftCardsImage, View.TRANSLATION_X, new float[]{AppUtils2.getScreenWidth(), 0.0F}).setDuration(500L);
        toLeftAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                OnboardingClaimRewardsFragment.getCoinsImage(OnboardingClaimRewardsFragment.this).setVisibility(0);
            }
        });
        toRightAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                OnboardingClaimRewardsFragment.getGiftCardsImage(OnboardingClaimRewardsFragment.this).setVisibility(0);
            }
        });
        // Sequential play makes the whole entrance take 1000 ms, the gift cards starting only
        // after the coins land.
        animatorSet.playSequentially(new Animator[]{toLeftAnimator, toRightAnimator});
        animatorSet.start();
    }
}
