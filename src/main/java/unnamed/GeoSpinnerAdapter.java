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
 * The region picker of the redeem list: position i is geos.get(i), shown by its region name.
 */
public class GeoSpinnerAdapter extends BaseAdapter {

    public final Activity activity;
    public final ArrayList<Geo> geos;

    public GeoSpinnerAdapter(Activity activity, ArrayList<Geo> geos) {
        this.activity = activity;
        this.geos = geos;
    }

    @Override
    public int getCount() {
        return geos == null ? 0 : geos.size();
    }

    @Override
    public Geo getItem(int position) {
        return geos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_spinner_item, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getRegion_name());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getRegion_name());
        return view;
    }
}
