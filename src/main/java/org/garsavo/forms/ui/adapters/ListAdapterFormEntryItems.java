/*
 * Shows form entry items as rows of a checkbox and a quantity box, and writes edits straight into
 * the FormEntryItem objects of the list it was given. Checking a row fills in a quantity, and
 * typing a quantity checks or unchecks the row. Each side rewrites the other through listeners
 * that bind detaches and reattaches each time a recycled row is reused. getPackageItems hands back
 * the same list, so the caller reads the edited quantities from it.
 */
package org.garsavo.forms.ui.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.garsavo.forms.R;
import org.garsavo.forms.room.entities.FormEntryItem;

public class ListAdapterFormEntryItems extends RecyclerView.Adapter<ListAdapterFormEntryItems.ViewHolder> {
    /**
     * Held by reference and not copied; bind mutates its elements through setReceivedQty.
     */
    private final List<FormEntryItem> packageItems;
    private boolean isEnabled;

    public ListAdapterFormEntryItems(List<FormEntryItem> packageItems) {
        this.packageItems = packageItems;
        this.isEnabled = true;
    }

    public ListAdapterFormEntryItems(List<FormEntryItem> packageItems, boolean isEnabled) {
        this.packageItems = packageItems;
        this.isEnabled = isEnabled;
    }

    public List<FormEntryItem> getPackageItems() {
        return packageItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_checkbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        viewHolder.bind(packageItems.get(position));
        // Applied on every bind because recycled rows keep whatever enabled state their last item
        // left.
        viewHolder.chkItem.setEnabled(isEnabled);
        viewHolder.txtQty.setEnabled(isEnabled);
    }

    /**
     * Only rows bound after this call pick up the new state, because onBindViewHolder is the only
     * place it is applied.
     */
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public int getItemCount() {
        return packageItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout itemLayout;
        private final CheckBox chkItem;
        private final EditText txtQty;
        /**
         * The item currently shown, read by onCheckedChange and toString.
         */
        private FormEntryItem formEntryItem;
        /**
         * Kept so the next bind can detach it; otherwise an old watcher would keep writing into
         * the previous item.
         */
        private TextWatcher qtyWatcher;

        public ViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.itemLayout);
            chkItem = view.findViewById(R.id.chkItem);
            txtQty = view.findViewById(R.id.txtQty);
        }

        /**
         * The text and check state are set while no listener is attached, so restoring a stored
         * quantity writes nothing back. For example, receivedQty 0 gives empty text and an
         * unchecked, grey box.
         */
        public void bind(FormEntryItem formEntryItem) {
            this.formEntryItem = formEntryItem;

            // drop the watcher of the item previously bound to this recycled view
            if (qtyWatcher != null) {
                txtQty.removeTextChangedListener(qtyWatcher);
            }

            int receivedQty = formEntryItem.getReceivedQty();
            txtQty.setText(receivedQty > 0 ? String.valueOf(receivedQty) : "");

            // Cleared first so setChecked below does not fire onCheckedChange, which would replace
            // the text with the item's default quantity.
            chkItem.setOnCheckedChangeListener(null);
            chkItem.setChecked(receivedQty > 0);
            chkItem.setTextColor(ContextCompat.getColor(chkItem.getContext(), receivedQty > 0 ? R.color.blue : R.color.light_grey));
            chkItem.setText(formEntryItem.getItemName());
            chkItem.setOnCheckedChangeListener(this::onCheckedChange);

            qtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // Empty text counts as 0. Typing "5" sets receivedQty to 5 and checks the
                        // box; if the box was unchecked, onCheckedChange then sets "5" again, and
                        // this watcher runs once more with no further change.
                        int qty = charSequence.toString().isEmpty() ? 0 : Integer.parseInt(charSequence.toString());
                        formEntryItem.setReceivedQty(qty);
                        chkItem.setChecked(qty > 0);
                    } catch (NumberFormatException e) {
                        // Reached when the text is not an int, for example a value above
                        // Integer.MAX_VALUE; receivedQty keeps its previous value.
                        txtQty.setError("Invalid quantity");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            txtQty.addTextChangedListener(qtyWatcher);
        }

        /**
         * Checking a row with receivedQty 0 and itemQty 10 fills in "10", and the watcher then
         * stores 10. Unchecking sets empty text, which the watcher stores as 0.
         */
        private void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
            String qtyText = "";
            int receivedQty = formEntryItem.getReceivedQty();
            if (isChecked) {
                qtyText = receivedQty < 1? String.valueOf(formEntryItem.getItemQty()) : String.valueOf(receivedQty);
            }
            txtQty.setText(qtyText);
            // Puts the cursor at the end of the newly set text.
            txtQty.setSelection(txtQty.length());
            // change item text color based on checkbox state
            Context context = chkItem.getContext();
            chkItem.setTextColor(ContextCompat.getColor(context, isChecked? R.color.blue : R.color.light_grey));
        }

        @Override
        public String toString() {
            return formEntryItem.getItemName();
        }
    }
}
