package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The sort bar of an offers page: one chip per sort key; the chosen one is shown selected and is
 * handed to the listener.
 */
public class SortByAdapter extends RecyclerView.Adapter<SortByAdapter.SortViewHolder> {

    public interface SortListener {
        void onSortSelected(String key);
    }

    public ArrayList<String> options;
    public String selectedKey;
    public SortListener listener;

    public SortByAdapter(ArrayList<String> options, String selectedKey, SortListener listener) {
        this.options = options != null ? options : new ArrayList<String>();
        this.selectedKey = selectedKey;
        this.listener = listener;
    }

    /**
     * "high_payout" reads "High payout".
     */
    public static String getLabel(String key) {
        if (key == null || key.isEmpty())
            return "";
        String label = key.replace('_', ' ');
        return Character.toUpperCase(label.charAt(0)) + label.substring(1);
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_by, parent, false);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        final String key = options.get(position);
        holder.label.setText(getLabel(key));
        holder.label.setSelected(key.equals(selectedKey));
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedKey = key;
                notifyDataSetChanged();
                if (listener != null)
                    listener.onSortSelected(key);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public SortViewHolder(View view) {
            super(view);
            label = (TextView) view;
        }
    }
}
