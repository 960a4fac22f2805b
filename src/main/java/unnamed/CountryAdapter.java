package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrolor.rewardscore.models.Geo;

import java.util.ArrayList;

/**
 * The country picker of the phone verification: "Name (+code)" per country, position i being
 * countries.get(i).
 */
public class CountryAdapter extends BaseAdapter {

    public static final int DEFAULT_LAYOUT = android.R.layout.simple_spinner_item;

    public final Activity activity;
    public final ArrayList<Geo> countries;
    public final int layout;

    public CountryAdapter(Activity activity, ArrayList<Geo> countries, int layout) {
        this.activity = activity;
        this.countries = countries;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return countries == null ? 0 : countries.size();
    }

    @Override
    public Geo getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, layout);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layoutId) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(layoutId, parent, false);
        Geo geo = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(geo.getRegion_name() + " (+" + geo.getCountry_code() + ")");
        return view;
    }
}
