package org.garsavo.forms.room.views;

import java.util.ArrayList;
import java.util.List;

import org.garsavo.forms.room.entities.FormEntryItem;

public class FormEntryPackage {
	private int formEntryId;
	private int packageId;
	private String name;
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

	public List<FormEntryItem> getItems() {
		return items;
	}

	/**
	 * Keeps only the first item for each item id, in input order, and stamps each kept item with
	 * this package's current formEntryId and packageId, so set those first. A null list throws.
	 */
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
