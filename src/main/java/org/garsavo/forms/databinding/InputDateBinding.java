/*
 * Wraps the input_date layout: an ImageButton, a label and an EditText for the date, found under a
 * LinearLayout root. inflate builds and optionally attaches the tree, then bind resolves
 * btnDatePicker, textViewLabel and txtDate in that order. It returns the holder or throws with the
 * name of the first id not found. Nothing here connects the button to the text field; any picker
 * behaviour has to be wired by whoever holds the binding.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;

public final class InputDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDatePicker;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final EditText txtDate;

  private InputDateBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDatePicker,
      @NonNull TextView textViewLabel, @NonNull EditText txtDate) {
    this.rootView = rootView;
    this.btnDatePicker = btnDatePicker;
    this.textViewLabel = textViewLabel;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_date, parent, false);
    // When true, the root is added as the parent's last child; true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDateBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDatePicker;
      ImageButton btnDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePicker == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.txtDate;
      EditText txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      return new InputDateBinding((LinearLayout) rootView, btnDatePicker, textViewLabel, txtDate);
    }
    // Reached only through a break, so id always holds the lookup that failed; a missing txtDate,
    // for instance, produces a message naming id/txtDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
