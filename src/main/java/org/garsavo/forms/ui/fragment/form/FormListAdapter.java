/*
 * Shows Form objects in a RecyclerView, one row per form with its title and modified time. A
 * tapped row's form is reported to an optional InteractionListener. The adapter keeps the list it
 * was given, and updateList changes that list in place.
 */
package org.garsavo.forms.ui.fragment.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.garsavo.forms.R;
import org.garsavo.forms.room.entities.Form;

public class FormListAdapter extends RecyclerView.Adapter<FormListAdapter.ViewHolder> {

    private final List<Form> listItems;

    /**
     * May be null. Rows are still shown in that case, but taps do nothing.
     */
    private InteractionListener actionListener;

    public interface InteractionListener {
        void onSelect(Form selectedItem);
    }

    public FormListAdapter(List<Form> items, InteractionListener listener) {
        this.listItems = items;
        this.actionListener = listener;
    }

    public FormListAdapter(List<Form> items) {
        this.listItems = items;
        this.actionListener = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Clears and refills the list passed to the constructor, so that list must be mutable, and the
     * caller sees the same change. Every row is then redrawn.
     */
    public void updateList(List<Form> newFormList) {
        listItems.clear();
        listItems.addAll(newFormList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The holder keeps the bound form, so the click handler reports the form shown at tap time
        // even after the holder is reused.
        holder.listItem = listItems.get(position);
        holder.txtHeading.setText(holder.listItem.getTitle());
        holder.txtDetails.setText(holder.listItem.getDatetimeModified());
        // The click listener is set only when one exists. A recycled holder keeps the listener
        // from its earlier bind, which reads the holder's current form.
        if(actionListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(actionListener !=null) {
                        actionListener.onSelect(holder.listItem);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holds the row views, looked up once when the row is inflated, together with the form last
     * bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView txtHeading;
        public TextView txtDetails;
        public Form listItem;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            txtHeading = itemView.findViewById(R.id.txtHeading);
            txtDetails = itemView.findViewById(R.id.txtSubHeading);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + txtHeading.getText() + "'";
        }
    }
}
