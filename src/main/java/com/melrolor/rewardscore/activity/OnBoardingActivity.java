/*
 * Hosts the onboarding flow by placing an OnboardingFragment into the container. The back button
 * first pops the back stack inside a visible fragment's child fragments, and only then falls back
 * to the default behaviour.
 */
package com.melrolor.rewardscore.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melrolor.rewardscore.R;

import unnamed.ErrorLogger;
import unnamed.Logger2;
import unnamed.OnboardingFragment;
import unnamed.ViewIds;

public class OnBoardingActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            try {
                for (Fragment curFrag : fragmentManager.getFragments()) {
                    if (curFrag.isVisible()) {
                        FragmentManager childFm = curFrag.getChildFragmentManager();
                        // Only pops when the child stack has more than one entry, so the last
                        // child screen is never popped away and back moves on to the default
                        // behaviour instead.
                        if (childFm.getBackStackEntryCount() > 1) {
                            for (Fragment child : childFm.getFragments()) {
                                FragmentManager fm = child.getFragmentManager();
                                if (child.isVisible() && fm != null) {
                                    // Pops through the first visible child's own manager and
                                    // returns, so the activity's back handling does not also run.
                                    fm.popBackStack();
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (IllegalStateException e) {
                // A fragment state error is logged and reported, and back handling continues with
                // the default behaviour.
                Logger2.log("OnBoardingActivity", e.toString());
                ErrorLogger.logException(e);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these two calls must stay in
        // this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_on_boarding);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever is in the container with a new onboarding fragment each time the
        // activity is created.
        fragmentTransaction.replace(ViewIds.container, new OnboardingFragment());
        fragmentTransaction.commit();
    }

}
