package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The filter row of the status list: In-Progress, completed, expired. A tap hands the filter to
 * the presenter.
 */
public class StatusFilterHolder extends RecyclerView.ViewHolder {

    public TextView inProgressView;
    public TextView completedView;
    public TextView expiredView;
    public String statusFilter;

    public StatusFilterHolder(View view, final OfferCallback callback) {
        super(view);
        inProgressView = view.findViewById(R.id.status_filter_in_progress);
        completedView = view.findViewById(R.id.status_filter_completed);
        expiredView = view.findViewById(R.id.status_filter_expired);
        bindFilter(inProgressView, NativeOffersPresenter.STATUS_IN_PROGRESS, callback);
        bindFilter(completedView, NativeOffersPresenter.STATUS_COMPLETED, callback);
        bindFilter(expiredView, NativeOffersPresenter.STATUS_EXPIRED, callback);
    }

    public final void bindFilter(TextView filterView, final String filter, final OfferCallback callback) {
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filter.equals(statusFilter)) {
                    setStatusFilter(filter);
                    callback.setStatusFilter(filter);
                }
            }
        });
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
        inProgressView.setSelected(NativeOffersPresenter.STATUS_IN_PROGRESS.equals(statusFilter));
        completedView.setSelected(NativeOffersPresenter.STATUS_COMPLETED.equals(statusFilter));
        expiredView.setSelected(NativeOffersPresenter.STATUS_EXPIRED.equals(statusFilter));
    }
}
