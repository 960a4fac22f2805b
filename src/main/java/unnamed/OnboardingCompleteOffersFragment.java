package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Onboarding page 3: completing offers earns coins.
 */
public class OnboardingCompleteOffersFragment extends Fragment {
    public static final String TAG = OnboardingCompleteOffersFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_page_fragment, container, false);
        ((ImageView) view.findViewById(ViewIds.image)).setImageResource(R.drawable.onboarding_complete_offers);
        StateCallback parent = (StateCallback) getParentFragment();
        if (parent != null) {
            parent.onStateChanged(3);
        }
        return view;
    }
}
