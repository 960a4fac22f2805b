package unnamed;

import com.melrolor.rewardscore.models.NativeOffer;

/**
 * One row of the native offers list.
 */
public interface NativeOfferView {

    void setCoins(String coins);

    void setDescription(String description);

    void setTitle(String title);

    void setIcon(String iconUrl);

    void setOnClickListener(OnOfferClickListener onOfferClickListener, NativeOffer nativeOffer);
}
