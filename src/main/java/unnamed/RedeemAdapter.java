/*
 * Shows payout options in a RecyclerView. The first row is a country spinner, then comes one row
 * per option offered in the selected region, and a footer with disclaimer and conditions comes
 * last. The constructor sorts the geos, sorts each option's denominations by coin amount and
 * filters the options by the default region code. Choosing a spinner entry records the index,
 * tells the listener, then refilters and refreshes the whole list. Clicks on an option row also go
 * to the listener, which is the fragment passed in.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.extras.ExpandableTextView;
import com.melrolor.rewardscore.models.Denomination;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.Redeem;
import com.melrolor.rewardscore.responsehandler.RedeemResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/*
 * RedeemAdapter
 *
 * This adapter is used to show the redeem options in
 * recycler view list
 *
 */

public class RedeemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the options currently shown; filterRedeemsByRegion rebuilds it, while the full set
     * stays in redeemResponse.
     */
    public List<Redeem> redeems;
    public RedeemResponse redeemResponse;
    public Listener listener;
    public ArrayList<Geo> geos;
    public RedeemFragment fragment;
    /**
     * Position in the sorted geos list that the spinner is set to each time the header is bound.
     */
    public int selectedGeoIndex;

    /**
     * The first filter uses the default geo's region code; index only sets the initial spinner
     * position.
     */
    public RedeemAdapter(RedeemFragment fragment, RedeemResponse response, int index) {
        this.redeemResponse = response;
        this.fragment = fragment;
        // The fragment is stored as the listener, so it must implement Listener.
        this.listener = fragment;
        this.redeems = new ArrayList<>();
        this.geos = response.getGeos();
        this.selectedGeoIndex = index;

        // geos is sorted in place here and later handed to GeoSpinnerAdapter, so spinner positions
        // are positions in this sorted order.
        sortGeosByRegion(geos, response.getDefault_geo().getRegion_name());
        // Denominations are sorted up front because formatCoinsRange and the row icon both treat
        // the first entry as the smallest amount.
        sortRedeemDenominations(response);
        filterRedeemsByRegion(response.getDefault_geo().getRegion_code());

    }

    /**
     * Declared as an inner class rather than a static one, because its selection handler writes
     * selectedGeoIndex and refilters this adapter's list.
     */
    public class SpinnerViewHolder extends RecyclerView.ViewHolder {

        public Spinner countrySpinner;

        public SpinnerViewHolder(View itemView) {
            super(itemView);
            countrySpinner = (Spinner) itemView.findViewById(ViewIds.country_spinner);
            countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedGeoIndex = position;
                    if (listener != null) {
                        listener.onGeoSelected(selectedGeoIndex);
                    }

                    String region_code = geos.get(position).getRegion_code();
                    // The item count changes with the filter, so the list is filtered and wholly
                    // refreshed together, after the layout that may have reported the selection.
                    parent.post(() -> {
                        filterRedeemsByRegion(region_code);
                        notifyDataSetChanged();
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    public static class RedeemItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, coinsRangeView;
        public ImageView iconView;
        public RelativeLayout containerView;

        public RedeemItemViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(ViewIds.payoutOptionImageView);
            titleView = (TextView) view.findViewById(ViewIds.textViewTitle);
            coinsRangeView = (TextView) view.findViewById(ViewIds.textViewCoinsRange);
            containerView = (RelativeLayout) view.findViewById(ViewIds.payoutItemContainer);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView disclaimerView, disclaimerLabelView, conditionsLabelView;
        public ExpandableTextView conditionsView;


        public FooterViewHolder(View itemView) {
            super(itemView);

            conditionsView = (ExpandableTextView) itemView.findViewById(ViewIds.tv_conditions);
            disclaimerView = (TextView) itemView.findViewById(ViewIds.tv_disclaimer);
            disclaimerLabelView = (TextView) itemView.findViewById(ViewIds.tv_disclaimer_label);
            conditionsLabelView = (TextView) itemView.findViewById(ViewIds.tv_conditions_label);

        }
    }

    /**
     * Relies on ascending order: one denomination shows one amount, several show the first to the
     * last, and none gives an empty string. For example, amounts 500, 1000 and 2500 produce the
     * formatted 500, a dash, the formatted 2500 and then Coins.
     */
    public final String formatCoinsRange(ArrayList<Denomination> denominations) {

        String coinsText = "";
        if (denominations.size() == 1) {
            coinsText = AppUtils2.formatThousands(denominations.get(0).getCoins_amount()) + " Coins";
        } else if (denominations.size() > 1) {

            String formatted_coins_from = AppUtils2.formatThousands(denominations.get(0).getCoins_amount());
            String formatted_coins_to = AppUtils2.formatThousands(denominations.get(denominations.size() - 1).getCoins_amount());

            coinsText = formatted_coins_from + " - " + formatted_coins_to + " Coins";
        }

        return coinsText;
    }

    /**
     * Puts the geo whose name matches the default name, ignoring case, first. Other geos follow,
     * ordered by name with case-sensitive compareTo, then the one with region code EU, then WW
     * last. The default check runs first, so the default region leads even if its code is EU or
     * WW. Example with default Germany: WW, France, EU, Germany, Brazil sort to Germany, Brazil,
     * France, EU, WW.
     */
    public final void sortGeosByRegion(ArrayList<Geo> geos, final String defaultRegionName) {

        Collections.sort(geos, new Comparator<Geo>() {
            @Override
            public int compare(Geo o1, Geo o2) {
                String o1RegionName = o1.getRegion_name();
                String o2RegionName = o2.getRegion_name();

                String o1RegionCode = o1.getRegion_code();
                String o2RegionCode = o2.getRegion_code();

                if (o1RegionName.equalsIgnoreCase(defaultRegionName)
                        && !o2RegionName.equalsIgnoreCase(defaultRegionName)) {
                    return -1;
                } else if (!o1RegionName.equalsIgnoreCase(defaultRegionName)
                        && o2RegionName.equalsIgnoreCase(defaultRegionName)) {
                    return 1;
                } else if (o1RegionCode.equalsIgnoreCase("WW") && !o2RegionCode.equalsIgnoreCase("WW")) {
                    return 1;
                } else if (!o1RegionCode.equalsIgnoreCase("WW") && o2RegionCode.equalsIgnoreCase("WW")) {
                    return -1;
                } else if (o1RegionCode.equalsIgnoreCase("EU") && !o2RegionCode.equalsIgnoreCase("EU")) {
                    return 1;
                } else if (!o1RegionCode.equalsIgnoreCase("EU") && o2RegionCode.equalsIgnoreCase("EU")) {
                    return -1;
                } else {
                    return o1RegionName.compareTo(o2RegionName);
                }
            }
        });
    }

    public final void sortRedeemDenominations(RedeemResponse response) {

        for (Redeem redeem : response.getRedeems()) {

            // Sorts ascending by coins amount. Equal amounts compare as 0 and keep their order,
            // because Collections.sort is stable.
            Collections.sort(redeem.getDenominations(), new Comparator<Denomination>() {
                @Override
                public int compare(Denomination o1, Denomination o2) {
                    return (o1.getCoins_amount() == o2.getCoins_amount()) ? 0 : o1.getCoins_amount() < o2.getCoins_amount() ? -1 : 1;
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types match getItemViewType: 1 is the header, 2 an option row, and anything else
        // the footer.
        if (viewType == 1) {
            View spinnerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.redeem_header, parent, false);

            SpinnerViewHolder spinnerViewHolder = new SpinnerViewHolder(spinnerView);
            // The spinner adapter receives this.geos, the sorted list, so its positions line up
            // with selectedGeoIndex and with the region lookup in the selection handler.
            GeoSpinnerAdapter spinnerAdapter = new GeoSpinnerAdapter(fragment.getActivity(), this.geos);

            spinnerViewHolder.countrySpinner.setAdapter(spinnerAdapter);

            return spinnerViewHolder;
        }

        if (viewType == 2) {
            View redeemItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.redeem_item, parent, false);

            return new RedeemItemViewHolder(redeemItemView);
        } else {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.redeem_footer, parent, false);

            return new FooterViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // setSelection with animate false reapplies the stored index each time the header rebinds,
        // for example after notifyDataSetChanged.
        if (holder instanceof  SpinnerViewHolder) {
            ((SpinnerViewHolder)holder).countrySpinner.setSelection(this.selectedGeoIndex, false);
        } else if (holder instanceof RedeemItemViewHolder) {
            // Option rows start at position 1 because the header takes position 0, so position 3
            // shows redeems.get(2).
            final Redeem redeem = redeems.get(position - 1);

            if (redeem != null) {
                RedeemItemViewHolder payoutOptionViewHolder = (RedeemItemViewHolder) holder;
                payoutOptionViewHolder.titleView.setText(redeem.getOption().getName());
                payoutOptionViewHolder.coinsRangeView.setText(formatCoinsRange(redeem.getDenominations()));
                // The icon comes from the first, smallest-amount denomination; with no
                // denominations the empty URL goes to ImageLoader.
                String iconUrl = "";
                if (redeem.getDenominations().size() > 0) {
                    iconUrl = redeem.getDenominations().get(0).getIcon();
                }
                ImageLoader.getInstance().displayImage(iconUrl, payoutOptionViewHolder.iconView);

                // A new listener is attached on every bind, so a recycled row reports the option
                // it now shows.
                payoutOptionViewHolder.containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRedeemSelected(redeem);
                    }
                });
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // A null or empty disclaimer hides the label; the conditions below follow the same
            // rule.
            if (redeemResponse.getDisclaimer() != null && !redeemResponse.getDisclaimer().isEmpty()) {
                footer.disclaimerView.setText(redeemResponse.getDisclaimer());
                footer.disclaimerLabelView.setVisibility(View.VISIBLE);
            } else {
                footer.disclaimerLabelView.setVisibility(View.GONE);
            }

            if (redeemResponse.getConditions() != null && !redeemResponse.getConditions().isEmpty()) {
                footer.conditionsView.setContent(redeemResponse.getConditions(), 3);
                footer.conditionsLabelView.setVisibility(View.VISIBLE);
            } else {
                footer.conditionsLabelView.setVisibility(View.GONE);
            }

        }
    }

    public final void onRedeemSelected(Redeem redeem) {

        if (listener != null && redeem != null) {
            listener.onRedeemSelected(redeem);
        }
    }

    /**
     * Clears and rebuilds redeems from the full response, keeping response order and matching
     * region codes ignoring case. A redeem is added once for each of its geos that matches, so one
     * that lists the same code twice appears twice.
     */
    public final void filterRedeemsByRegion(String region_code) {
        redeems.clear();

        for (Redeem redeem : redeemResponse.getRedeems()) {
            for (Geo geo : redeem.getGeos()) {
                if (geo.getRegion_code().equalsIgnoreCase(region_code)) {
                    redeems.add(redeem);
                }
            }
        }
    }

    /**
     * The header and footer add two rows, so 3 options give 5 items and an empty filter still
     * shows 2.
     */
    @Override
    public int getItemCount() {
        return redeems.size() + 2;
    }

    /**
     * Position 0 is the header, position redeems.size() + 1 is the footer, and every position
     * between them is an option. With 3 options, position 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (redeems.size() + 1 == position) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Implemented by the object that receives option clicks and geo selections; the constructor
     * uses the fragment for this role.
     */
    public interface Listener {
        void onRedeemSelected(Redeem redeem);
        void onGeoSelected(int index);
    }
}
