package unnamed;

import android.view.View;

import com.melrolor.rewardscore.models.OfferOption;

/**
 * Handles a tap on an in-house earn option (a task): the row's click listener calls the hook.
 */
public abstract class BaseTaskHandler {

    public TaskHost2 host;

    public BaseTaskHandler(TaskHost2 host) {
        this.host = host;
    }

    public abstract void onOfferClicked(OfferOption option);

    public View.OnClickListener getClickListener(final OfferOption option) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOfferClicked(option);
            }
        };
    }
}
