package com.melrolor.rewardscore.activity.nativeOffersActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.BaseActivity;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.NativeOfferBinder;
import unnamed.NativeOfferDialog;
import unnamed.NativeOffersAdapter;
import unnamed.OnOfferClickListener;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * Screen listing the native offers of one OfferOption. The presenter loads the pages and reports
 * back through the view callbacks below, and a tapped offer opens a NativeOfferDialog.
 */
public class NativeOffersActivity extends BaseActivity implements OnOfferClickListener {

    public NativeOfferBinder presenter;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public NativeOffersAdapter adapter;
    public TextView messageTextView;
    public ProgressBar progressBar;
    public View noInternetView;

    public TextView networkTitleView;

    public OfferOption offerOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, or the findViewById calls below return null.
        this.setContentView(R.layout.activity_native_offers);

        networkTitleView = findViewById(ViewIds.networkTitle);
        recyclerView = findViewById(ViewIds.recyclerView);
        messageTextView = findViewById(ViewIds.messageTextView);
        progressBar = findViewById(ViewIds.progressBar);
        noInternetView = findViewById(ViewIds.noInternetConnection);
        // Taps can only arrive after onCreate returns, and by then presenter has been assigned
        // further down.
        noInternetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.retry();
            }
        });
        findViewById(ViewIds.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before the presenter is built, because the option is passed to its constructor.
        offerOption = getOfferOption();
        //Instantiates the presenter that loads the offers list
        presenter = new NativeOfferBinder(offerOption, this, ApiClient.getInstance(), new Paging(20, 0));
        //call first page of the offers list
        presenter.loadFirstPage();
    }

    /**
     * get the offerOption object that was sent with the Intent data
     * @return OfferOption object
     */
    public final OfferOption getOfferOption(){
        // Throws NullPointerException if the Intent has no extras, and ClassCastException if the
        // key holds something other than an OfferOption. A missing key gives null, which
        // updateTitle tolerates.
        return (OfferOption) getIntent().getExtras().get("offer_option_key");
    }

    /**
     * Transforms the offers to VIEW OBJECT
     * @param offers offers list that need to transformed to UI objects
     */
    @Override
    public void showOffers(ArrayList<NativeOffer> offers){
        // Each call builds a new adapter and layout manager, so any list shown before is replaced.
        // Later pages go through appendOffers instead.
        adapter = new NativeOffersAdapter(offers, presenter);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Attach scroll listener to the RecyclerView that reports
     * the scroll positions of the list back to the presenter
     */
    @Override
    public void attachScrollListener(){
        // The listener reads layoutManager, which is only set in showOffers. If this is called
        // earlier, the first scroll throws NullPointerException.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Callbacks with no movement on either axis are not reported to the presenter.
                if (dy == 0 && dx == 0)
                    return;
                presenter.onScrolled(
                        layoutManager.getItemCount(),
                        layoutManager.getChildCount(),
                        layoutManager.findLastVisibleItemPosition());
            }
        });
    }

    /**
     * Shows the loading spinner in the list
     */
    @Override
    public void showLoadingSpinner(){
        // Until showOffers has run there is no adapter, and this call does nothing.
        if (adapter != null)
            adapter.showLoadingSpinner();
    }

    /**
     * The controller sent request to remove the loading spinner
     */
    @Override
    public void removeLoadingSpinner(){
        if (adapter != null)
            adapter.removeLoadingSpinner();
    }

    /**
     * When page is loaded successfully then append the offers to the list
     * @param offers array of NativeOffer object to append to the existing list
     */
    @Override
    public void appendOffers(ArrayList<NativeOffer> offers) {
        // Offers passed in before showOffers has created the adapter are dropped.
        if (adapter != null)
            adapter.updateOffers(offers);
    }

    @Override
    public void updateTitle() {
        // With no option from the Intent, the title text is left as it was.
        if (offerOption!= null)
            networkTitleView.setText(offerOption.getName());
    }

    /**
     * @param visible when visible is true, the progress spinner will show. otherwise hide it
     */
    public void setProgressVisible(boolean visible){
        if (progressBar != null)
            progressBar.setVisibility(visible? View.VISIBLE: View.GONE);
    }

    /**
     * @param isError can be true/false
     * @param message is a String holding the message or error
     */
    public void showMessage(boolean isError, @Nullable String message){
        // Visibility only switches between VISIBLE and GONE, so a view left INVISIBLE stays that
        // way. Text is still set when the view is hidden.
        if (messageTextView != null){
            // Hide messageTextView if it's visible and the new state is not error
            if (messageTextView.getVisibility() == View.VISIBLE && !isError)
                messageTextView.setVisibility(View.GONE);
                //else Show messageTextView if it's hidden and the new state is an error
            else if(messageTextView.getVisibility() == View.GONE && isError)
                messageTextView.setVisibility(View.VISIBLE);

            // if new state is error and a message is not passed to this method then take the error message from presenter
            if (isError && message == null)
            {
                String result = getResources().getString(StringResourceIds.generic_error);
                // getErrorMessage() must not return null, because isEmpty() is called on it
                // directly.
                if (presenter != null && !presenter.getErrorMessage().isEmpty())
                    result = presenter.getErrorMessage();
                messageTextView.setText(result);
                return;
            }
            messageTextView.setText(message);
        }
    }

    /**
     * The view will pass to this method whether to show or hide
     * @param visible true, hide = false
     */
    public void setRecyclerVisible(boolean visible){
        if (recyclerView != null)
            recyclerView.setVisibility(visible? View.VISIBLE: View.GONE);
    }

    /**
     * The view will pass to this method whether to show or hide
     * @param visible true, hide = false
     */
    public void setNoInternetVisible(boolean visible){
        if (noInternetView != null)
            noInternetView.setVisibility(visible? View.VISIBLE: View.GONE);
    }

    @Override
    public void onLoadStateChanged(final ApiUrls.LoadState state) {
        // The state may come from another thread, and views may only be changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state){
                    case LOADED:{
                        showMessage(false, null);
                        setProgressVisible(false);
                        setNoInternetVisible(false);
                        setRecyclerVisible(true);
                        break;
                    }
                    // The progress bar is hidden here. The no-offers text is passed as an
                    // error so that showMessage makes the text view visible.
                    case EMPTY_RESPONSE:{
                        removeLoadingSpinner();
                        setProgressVisible(false);
                        setRecyclerVisible(false);
                        setNoInternetVisible(false);
                        showMessage(true, getResources().getString(StringResourceIds.no_offers_available));
                        break;
                    }
                    case IS_LOADING:{
                        showMessage(false, null);
                        setRecyclerVisible(false);
                        setNoInternetVisible(false);
                        setProgressVisible(true);
                        break;
                    }
                    // The message is hidden so that only the retry view, which calls
                    // presenter.retry() when tapped, is visible.
                    case NO_INTERNET: {
                        setProgressVisible(false);
                        setRecyclerVisible(false);
                        showMessage(false, null);
                        setNoInternetVisible(true);
                        break;
                    }
                    case IS_ERROR:{
                        setProgressVisible(false);
                        setRecyclerVisible(false);
                        setNoInternetVisible(false);
                        // A null message makes showMessage use the presenter's error text, or the
                        // generic error when that is empty.
                        showMessage(true, null);
                        break;
                    }
                }
            }
        });

    }

    @Override
    public void onOfferClick(NativeOffer offer) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        NativeOfferDialog dialog = NativeOfferDialog.newInstance(offer);
        dialog.show(fragmentManager, NativeOffersActivity.class.getSimpleName());
    }
}
