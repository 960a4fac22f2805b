/*
 * Base handler for offers whose click starts a delayed report. The listener is created once and
 * reused. On a click it reports the offer at once, and fifteen seconds later it calls the
 * subclass's sendDataToServer.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.melrolor.rewardscore.models.OfferOption;

public abstract class ExtraTaskHandler extends BaseTaskHandler {
    public View.OnClickListener clickListener;
    public TaskHost2 taskHost;

    public ExtraTaskHandler(TaskHost2 taskHost) {
        super(taskHost);
        this.taskHost = taskHost;
    }

    @Override
    public View.OnClickListener getClickListener(final OfferOption offer) {
        // The listener is created on the first call only, and later calls return this same
        // instance.
        if (this.clickListener == null) {
            this.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger2.log("AbsBaseExtraTaskHandler", "clicked");
                    // new Handler() binds to the calling thread's looper, so the delayed upload
                    // runs on the thread that handled the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.log("AbsBaseExtraTaskHandler", "sendDataToServer called");
                            ExtraTaskHandler.this.sendDataToServer();
                        }
                    }, 15000L);
                    ExtraTaskHandler.this.onOfferClicked(offer);
                }
            };
        }
        return this.clickListener;
    }

    public abstract void sendDataToServer();
}
