/*
 * Base view for form inputs. The constructor inflates the subclass's layout into this LinearLayout
 * and keeps the shared Database. Subclasses provide the validation and the label.
 */
package org.garsavo.forms.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.garsavo.forms.room.Database;

public abstract class Input extends LinearLayout {
    protected final Database database;

    public Input(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // This call runs before any subclass constructor body, so getLayoutId must return a
        // constant and must not use subclass fields.
        inflater.inflate(this.getLayoutId(), this, true);
        database = Database.getInstance(context.getApplicationContext());
    }

    protected abstract int getLayoutId();

    public abstract boolean validate();

    public abstract String getLabel();

    public Database getDb() {
        return database;
    }
}
