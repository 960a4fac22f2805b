package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterListUpdateCallback implements ListUpdateCallback {

    public final RecyclerView.g adapter;

    public AdapterListUpdateCallback(RecyclerView.g adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        this.adapter.a(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        this.adapter.b(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        this.adapter.c(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        this.adapter.a(position, count, payload);
    }
}
