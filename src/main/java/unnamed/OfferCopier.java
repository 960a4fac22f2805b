package unnamed;

import androidx.fragment.app.Fragment;

import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * List work on the earn options (Offer = one category with its options): ordering, copying, and
 * finding or replacing an option.
 */
public class OfferCopier {

    public static Offer findOfferByCategory(ArrayList<Offer> offers, int categoryId) {
        if (offers == null)
            return null;
        for (Offer offer : offers) {
            if (offer.getCategory() != null && offer.getCategory().getId() == categoryId)
                return offer;
        }
        return null;
    }

    public static OfferOption findOption(int optionId, ArrayList<Offer> offers) {
        if (offers == null)
            return null;
        for (Offer offer : offers) {
            if (offer.getOptions() == null)
                continue;
            for (OfferOption option : offer.getOptions()) {
                if (option.getId() == optionId)
                    return option;
            }
        }
        return null;
    }

    /**
     * Orders the categories and, inside each, the options by their server order.
     */
    public static void prepareOffers(ArrayList<Offer> offers) {
        Collections.sort(offers, new Comparator<Offer>() {
            @Override
            public int compare(Offer o1, Offer o2) {
                return Integer.compare(o1.getCategory().getOrder(), o2.getCategory().getOrder());
            }
        });
        for (Offer offer : offers) {
            if (offer.getOptions() == null) {
                offer.setOptions(new ArrayList<OfferOption>());
                continue;
            }
            Collections.sort(offer.getOptions(), new Comparator<OfferOption>() {
                @Override
                public int compare(OfferOption o1, OfferOption o2) {
                    return Integer.compare(o1.getOrder(), o2.getOrder());
                }
            });
        }
    }

    /**
     * The cache is read back before the next fetch, so it is stored in display order.
     */
    public static void prepareForCache(ArrayList<Offer> offers) {
        prepareOffers(offers);
    }

    /**
     * Deep copy of the list (categories and options cloned).
     */
    public static ArrayList<Offer> copy(ArrayList<Offer> offers) {
        ArrayList<Offer> copy = new ArrayList<>();
        if (offers == null)
            return copy;
        for (Offer offer : offers) {
            try {
                copy.add(offer.clone());
            } catch (CloneNotSupportedException e) {
                copy.add(offer);
            }
        }
        return copy;
    }

    /** Nothing in the app reads a stored copy of the category 1 offer back, so none is kept. */
    public static void storeOffer(Offer offer) {
    }

    public static void reset() {
    }

    public static boolean containsFragmentOffer(ArrayList<Offer> offers, Fragment fragment) {
        if (!(fragment instanceof BaseOfferFragment))
            return false;
        return findOfferByCategory(offers, ((BaseOfferFragment) fragment).getCategoryId()) != null;
    }

    /**
     * Page 0 is Top Picks; page n is the n-th category that is not hidden and has a page.
     */
    public static Offer getOfferAtPosition(ArrayList<Offer> offers, int position) {
        int index = 0;
        for (Offer offer : offers) {
            if (offer.hideCategory() || !hasPage(offer.getCategory().getId()))
                continue;
            index++;
            if (index == position)
                return offer;
        }
        return null;
    }

    /** Categories 1 to 4 and 6 have a page of their own. */
    public static boolean hasPage(int categoryId) {
        return categoryId >= 1 && categoryId <= 6 && categoryId != 5;
    }

    public static boolean isCategoryFragment(Fragment fragment, int categoryId) {
        return fragment instanceof BaseOfferFragment && ((BaseOfferFragment) fragment).getCategoryId() == categoryId;
    }

    public static void updateOption(ArrayList<Offer> offers, OfferOption option) {
        for (Offer offer : offers) {
            if (offer.getOptions() == null)
                continue;
            for (int i = 0; i < offer.getOptions().size(); i++) {
                if (offer.getOptions().get(i).getId() == option.getId())
                    offer.getOptions().set(i, option);
            }
        }
    }

    public static void removeOption(ArrayList<Offer> offers, int optionId) {
        for (Offer offer : offers) {
            if (offer.getOptions() == null)
                continue;
            for (Iterator<OfferOption> it = offer.getOptions().iterator(); it.hasNext(); ) {
                if (it.next().getId() == optionId)
                    it.remove();
            }
        }
    }
}
