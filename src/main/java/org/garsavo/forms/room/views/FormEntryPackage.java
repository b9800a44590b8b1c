/*
 * A Room entity keyed by the pair of entry id and package id, with a name column and an item list
 * that Room leaves out of the table. setItems stamps this package's two keys onto each item it
 * keeps, so formEntryId and packageId should be set before items are attached.
 */
package org.garsavo.forms.room.views;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.util.ArrayList;
import java.util.List;

import org.garsavo.forms.room.entities.FormEntryItem;

/**
 * Row of form_entry_packages: a package handed out with an entry. Its items are stored in
 * form_entry_items and loaded into items.
 */
@Entity(tableName = "form_entry_packages", primaryKeys = {"formentry_id", "package_id"})
public class FormEntryPackage {
	@ColumnInfo(name = "formentry_id")
	private int formEntryId;
	@ColumnInfo(name = "package_id")
	private int packageId;
	private String name;
	@Ignore
	private List<FormEntryItem> items;

	public int getFormEntryId() {
		return formEntryId;
	}

	public void setFormEntryId(int formEntryId) {
		this.formEntryId = formEntryId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// Returns null until setItems has been called.
	public List<FormEntryItem> getItems() {
		return items;
	}

	// Keeps only the first item for each itemId, so ids 3, 5, 3 give items 3 and 5. It changes the
	// passed items in place, and a null list throws.
	public void setItems(List<FormEntryItem> entryItems) {
		List<Integer> itemIds = new ArrayList<>();
		items = new ArrayList<>();
		entryItems.forEach(item -> {
			int itemId = item.getItemId();
			if(!itemIds.contains(itemId)) {
				item.setFormEntryId(formEntryId);
				item.setPackageId(packageId);
				items.add(item);
				itemIds.add(itemId);
			}
		});
	}

}
