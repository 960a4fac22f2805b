package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * The onboarding's last page on the login screen: the app's logo, above the sign-in buttons.
 */
public class OnboardingLoginFragment extends Fragment {
    public static final String TAG = OnboardingLoginFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_page_fragment, container, false);
        ((ImageView) view.findViewById(ViewIds.image)).setImageResource(R.mipmap.ic_launcher);
        return view;
    }
}
