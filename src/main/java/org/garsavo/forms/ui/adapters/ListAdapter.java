package org.garsavo.forms.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.garsavo.forms.R;

/**
 * Shows ListItems with a heading and a detail line, and reports taps to an optional listener.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    /**
     * A copy of the given list, so refilling it never touches the caller's (or a LiveData's) list,
     * and updateList may be passed the list the adapter was created with.
     */
    private final List<ListItem> listItems;

    private final InteractionListener actionListener;

    public interface InteractionListener {
        void onSelect(ListItem listItem);
    }

    /**
     * With a null listener, rows do not react to taps.
     */
    public ListAdapter(List<ListItem> items, InteractionListener listener) {
        this.listItems = new ArrayList<>(items);
        this.actionListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null list empties the adapter.
     */
    public void updateList(List<ListItem> newList) {
        listItems.clear();
        if (newList != null) {
            listItems.addAll(newList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.listItem = listItems.get(position);
        holder.txtHeading.setText(holder.listItem.getTitle());
        holder.txtDetails.setText(holder.listItem.getSubtitle());
        // holder.listItem is read at tap time, so a recycled holder reports the item it currently
        // shows.
        if (actionListener != null) {
            holder.itemView.setOnClickListener(v -> actionListener.onSelect(holder.listItem));
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeading;
        public TextView txtDetails;
        public ListItem listItem;

        public ViewHolder(View itemView) {
            super(itemView);
            txtHeading = itemView.findViewById(R.id.txtHeading);
            txtDetails = itemView.findViewById(R.id.txtSubHeading);
        }
    }
}
