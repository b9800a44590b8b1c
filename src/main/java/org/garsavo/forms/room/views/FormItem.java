package org.garsavo.forms.room.views;

import androidx.room.ColumnInfo;
import androidx.room.DatabaseView;

/**
 * The items of the forms' pages, as the posting query reads them: each package item belongs to
 * the page of its package and keeps its place by id.
 */
@DatabaseView(viewName = "form_items",
        value = "SELECT id, formpackage_id AS form_page_id, id AS position FROM packageitems")
public class FormItem {
    public int id;
    @ColumnInfo(name = "form_page_id")
    public int formPageId;
    public int position;
}
