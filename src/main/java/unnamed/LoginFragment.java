package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.activity.OnBoardingActivity;

/**
 * The login screen: the app's title, the Facebook and Google sign-in buttons, and a way to the
 * onboarding pages.
 */
public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        ((TextView) view.findViewById(ViewIds.app_title)).setText(BrandingUtils.buildLogoText());
        LoginActivity activity = (LoginActivity) getActivity();
        activity.setupLoginButtons(view.findViewById(ViewIds.login_facebook), view.findViewById(ViewIds.login_google), activity);
        view.findViewById(ViewIds.next_button).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), OnBoardingActivity.class)));
        return view;
    }
}
