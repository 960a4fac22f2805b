/*
 * Drives the invite screen: the user's name, avatar, referral count, referral code and reward
 * text, plus controls to send invites, share through a chooser, copy the code and switch the
 * parent's tab. onCreate creates the invite helper and countdown manager and registers for user
 * updates; onCreateView binds the views first and only then loads the current user, because
 * updateUser writes to those views. When stored feature restrictions include an "invite_disabled"
 * penalty, the share card and invite buttons are hidden behind a restriction card with a
 * countdown, and on expiry the normal views return with the stored user's info. onStop stops the
 * countdown and releases the login helper, onStart resumes the timer, and onDestroy unregisters
 * the listener.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.FeatureRestriction;
import com.melrolor.rewardscore.models.User;

import java.util.ArrayList;

public class InviteFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener, User.UserUpdateListener {
    public TextView userNameText;
    public AppCompatImageView userPicView;
    public TextView referredFriendsCountText;
    public TextView shareButton;
    public TextView referralCodeText;
    /**
     * Starts empty and is set only by bindUserInfo, so copying, sharing or inviting before user
     * info is bound uses an empty code.
     */
    public String referralCode = "";
    public RelativeLayout referralCodeLayout;
    public CardView featureRestrictionLayout ;
    public CardView shareReferralCodeLayout ;
    public TextView restrictionTitle ;
    public TextView restrictionDescription;
    public TextView restrictionExpiresAt ;

    public LinearLayout inviteButtonLayout ;

    public InviteHelper inviteHelper;
    public String inviteMessage;
    public CountdownManager countdownManager;

    public TextView inviteFriendsButton;
    public TextView viewReferredFriendsText;
    public TextView rewardsList1Text, rewardsList2Text;

    public MainActivity mainActivity ;
    public FeedbackHelper feedbackHelper ;
    public ClipboardManager clipboardManager ;
    public ClipData clipData ;
    /**
     * Last user passed to updateUser; the restriction expiry callback rebinds it.
     */
    public  User user ;
    /**
     * Taken from the host MainActivity's navigation handler, not created here.
     */
    public FacebookLoginHelper facebookLoginHelper ;

    public InviteFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the invite helper so it can complete the invite flow it
        // started.
        if(inviteHelper != null) inviteHelper.onInviteResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inviteHelper = new InviteHelper(getActivity());
        countdownManager = new CountdownManager();
        // Paired with removeUserUpdateListener in onDestroy, so updates keep arriving across
        // onStop and onStart.
        User.addUserUpdateListener(this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.invite_fragment, container, false);
        // bindViews must run before initServices, which may call updateUser and write to the bound
        // views.
        bindViews(view);
        initServices();
        initFacebookLoginHelper();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Restarts a countdown stopped in onStop, so the expiry text keeps updating when the
        // screen returns.
        if(countdownManager != null) countdownManager.resumeTimer();


    }

    @Override
    public void onStop() {
        super.onStop();

        if(facebookLoginHelper != null) facebookLoginHelper.release();
        if(countdownManager != null) countdownManager.stopCountdown();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        User.removeUserUpdateListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }




    public final void copyReferralCode(){
        // Copies the current referral code as plain text labelled "text", then confirms it through
        // the feedback helper with type 4.
        clipData = ClipData.newPlainText("text", referralCode);
        clipboardManager.setPrimaryClip(clipData);
        feedbackHelper.setFeedbackType(4);
        feedbackHelper.show();
        feedbackHelper.showMessage("Referral Code Copied!", "");
    }

    public final void initServices() {
        // The cast requires the host activity to be MainActivity; the feedback helper and
        // clipboard service are taken from it.
        mainActivity = (MainActivity) getActivity();
        feedbackHelper = new FeedbackHelper(mainActivity);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        User instance = User.getInstance();
        // Fills the screen at once from an existing user instead of waiting for the next update
        // callback.
        if(instance != null){
            updateUser(instance);
        }
    }

    public final void initFacebookLoginHelper(){
        facebookLoginHelper = ((MainActivity)getActivity()).getNavigationHandler();
    }

    public void shareReferralCode() {
        // Logs the share click, then builds a subject from the app name and a message from the
        // code, the invite coin count and the share URL.
        MyApp.getInstance().getDataManager().trackEvent("Invites", "Click", "Share");
        String emailSubject = PrefKeyResolver.getString(StringResourceIds.app_name) + " app Referral code";

        // The invite_message format takes the referral code first and the coin count second.
        inviteMessage = String.format(getString(StringResourceIds.invite_message), referralCode, AppConfig2.inviteCoins);
        inviteMessage += "\n" + AppConfig2.appShareUrl;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
        startActivity(Intent.createChooser(emailIntent, "Share via"));
    }

    public void updateRewardsText(){
        // getString needs an attached fragment, so the text is only set while the fragment is
        // added.
        if(isAdded()) {
            rewardsList1Text.setText(String.format(getString(StringResourceIds.rewards_list1_message), AppConfig2.inviteCoins));
            rewardsList2Text.setText(String.format(getString(StringResourceIds.rewards_list2_message), AppConfig2.rewardsCoins2, AppConfig2.rewardsReferrals, AppConfig2.rewardsBonus));
        }
    }

    @Override
    public void OnUserDataUpdated(User user) {
        updateUser(user);
    }

    public final void updateUser(User user){
        // A null user is ignored and nothing on screen changes.
        if(user != null) {
            this.user = user ;
            ArrayList<FeatureRestriction> restrictions = AppPrefs.getFeatureRestrictions();
            boolean hasRestrictions = false ;
            if(restrictions != null){
                // Each "invite_disabled" entry is shown in turn, so with several matches the last
                // one ends up in the restriction views.
                for(FeatureRestriction restriction : restrictions){
                    if(restriction.getPenaltyType().equals("invite_disabled")){
                        setRestrictionVisible(true);
                        showRestriction(restriction);
                        hasRestrictions = true ;
                    }
                }
            }

            // User info is bound only when no restriction matched; while restricted, the name,
            // count and referralCode keep their previous values.
            if(!hasRestrictions){
                bindUserInfo(user);
            }
        }
    }

    public final void setRestrictionVisible(boolean visible){
        // The restriction card is visible exactly when the share card and invite buttons are gone,
        // and the reverse.
        featureRestrictionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        shareReferralCodeLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        inviteButtonLayout.setVisibility(visible ? View.GONE  : View.VISIBLE);
    }

    public final void bindViews(View view) {
        featureRestrictionLayout = view.findViewById(ViewIds.featureRestrictionLayout);
        shareReferralCodeLayout = view.findViewById(ViewIds.shareReferralCodeLayout);
        inviteButtonLayout = view.findViewById(ViewIds.inviteButtonLayout);

        restrictionTitle = view.findViewById(ViewIds.restrictionTitle);
        restrictionDescription = view.findViewById(ViewIds.restrictionDescription);
        restrictionExpiresAt = view.findViewById(ViewIds.restrictionExpiresAtTime);

        userNameText = (TextView) view.findViewById(ViewIds.textViewUserName);
        userPicView = (AppCompatImageView) view.findViewById(ViewIds.imageViewUserPic);
        referredFriendsCountText = (TextView)view.findViewById(ViewIds.textViewReferredFriendsCount);
        rewardsList1Text = (TextView) view.findViewById(ViewIds.rewardsList1TextView);
        rewardsList2Text = (TextView) view.findViewById(ViewIds.rewardsList2TextView);

        inviteFriendsButton = (TextView) view.findViewById(ViewIds.buttonInviteFriends);
        inviteFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inviteHelper != null) {
                    // Unlike shareReferralCode, this message has no share URL appended and goes
                    // through the invite helper with the source "invite_screen".
                    inviteMessage = String.format(getString(StringResourceIds.invite_message), referralCode, AppConfig2.inviteCoins);
                    inviteHelper.sendInvite("invite_screen", inviteMessage);
                }
            }
        });

        shareButton = (TextView) view.findViewById(ViewIds.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareReferralCode();
            }
        });

        referralCodeText = (TextView) view.findViewById(ViewIds.textViewReferralCode);
        referralCodeLayout = (RelativeLayout) view.findViewById(ViewIds.referralCodeLayout);
        viewReferredFriendsText = (TextView) view.findViewById(ViewIds.textViewViewReferredFriends);
        viewReferredFriendsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the parent fragment to be a ParentInviteFragment; with a
                // parent present, tab index 1 is shown.
                ParentInviteFragment parentInviteFragment =  (ParentInviteFragment) getParentFragment();
                if(parentInviteFragment != null){
                    parentInviteFragment.showTab(1);
                }
            }
        });

        referralCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyReferralCode();
            }
        });


        ImageView referringImageView = (ImageView) view.findViewById(ViewIds.referInviteImageView);
        ImageView friendImageView = (ImageView) view.findViewById(ViewIds.referFriendImageView);
        ImageView giftImageView = (ImageView) view.findViewById(ViewIds.referGiftImageView);
        // After the graphics load, the rewards text is filled because its views now exist.
        BrandingUtils.loadInviteGraphics(referringImageView, friendImageView, giftImageView);
        updateRewardsText();
    }

    public final void bindUserInfo(User user){
        userNameText.setText(user.getFirst_name() + " " + user.getLast_name());
        referredFriendsCountText.setText("Referred Friends: " + String.valueOf(user.getReferrals_count()));
        // Stores the code so later copy, share and invite actions send it.
        referralCode = user.getReferral_code();
        referralCodeText.setText(referralCode);

        // Loads the user's avatar into the picture view at size 250.
        AppUtils2.loadUserAvatar(getActivity(), user, userPicView, 250);
    }

    public final void showRestriction(FeatureRestriction restriction){
        restrictionTitle.setText(restriction.getVariant().getTitle());
        restrictionDescription.setText(restriction.getVariant().getExplanation());
        // The countdown receives the expiry time, the text view to update and the format string
        // id; onExpired brings the normal views back and rebinds the stored user if there is one.
        countdownManager.startCountdown(restriction.getExpiresAt(), restrictionExpiresAt, StringResourceIds.invite_restriction_expires_at, new CountdownManager.CountdownListener() {
            @Override
            public void onExpired(int times) {
                setRestrictionVisible(false);
                 if(user != null) bindUserInfo(user);
            }
        });
    }

}
