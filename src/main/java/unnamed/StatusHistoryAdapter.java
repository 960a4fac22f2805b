package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.State;

import java.util.ArrayList;

/**
 * A payout's status history: one row per state, its name and when it was reached.
 */
public class StatusHistoryAdapter extends RecyclerView.Adapter<StatusHistoryAdapter.ViewHolder> {

    public final ArrayList<State> states;

    public StatusHistoryAdapter(ArrayList<State> states) {
        this.states = states;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView statusView, dateView;

        public ViewHolder(View view) {
            super(view);
            statusView = view.findViewById(ViewIds.rewardStatusTextView);
            dateView = view.findViewById(ViewIds.statusDateTextView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.status_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        State state = states.get(position);
        holder.statusView.setText(state.getState_name());
        holder.dateView.setText(AppUtils2.formatDate(state.getCreated_at()));
    }

    @Override
    public int getItemCount() {
        return states == null ? 0 : states.size();
    }
}
