/*
 * Turns the input_address layout into an object holding its label, three AutoCompleteTextView
 * fields (txtBrgy, txtMunCity, txtProvince) and the txtStreet EditText. Either inflate overload
 * creates the tree and hands its root to bind. bind resolves the five children in order and throws
 * on the first one that is absent, so callers get either every field or an exception. The fields
 * are final, so a binding never changes which views it points to.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;

public final class InputAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final AutoCompleteTextView txtBrgy;

  @NonNull
  public final AutoCompleteTextView txtMunCity;

  @NonNull
  public final AutoCompleteTextView txtProvince;

  @NonNull
  public final EditText txtStreet;

  private InputAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewLabel,
      @NonNull AutoCompleteTextView txtBrgy, @NonNull AutoCompleteTextView txtMunCity,
      @NonNull AutoCompleteTextView txtProvince, @NonNull EditText txtStreet) {
    this.rootView = rootView;
    this.textViewLabel = textViewLabel;
    this.txtBrgy = txtBrgy;
    this.txtMunCity = txtMunCity;
    this.txtProvince = txtProvince;
    this.txtStreet = txtStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become layout parameters for that
    // container, while false here keeps the returned view as the layout's own root.
    View root = inflater.inflate(R.layout.input_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputAddressBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing, the exception names only the
      // first, here textViewLabel.
      id = R.id.textViewLabel;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.txtBrgy;
      AutoCompleteTextView txtBrgy = ViewBindings.findChildViewById(rootView, id);
      if (txtBrgy == null) {
        break missingId;
      }

      id = R.id.txtMunCity;
      AutoCompleteTextView txtMunCity = ViewBindings.findChildViewById(rootView, id);
      if (txtMunCity == null) {
        break missingId;
      }

      id = R.id.txtProvince;
      AutoCompleteTextView txtProvince = ViewBindings.findChildViewById(rootView, id);
      if (txtProvince == null) {
        break missingId;
      }

      id = R.id.txtStreet;
      EditText txtStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a layout whose root is not a
      // LinearLayout passes every lookup and then fails here with a ClassCastException.
      return new InputAddressBinding((LinearLayout) rootView, textViewLabel, txtBrgy, txtMunCity,
          txtProvince, txtStreet);
    }
    // id holds the last lookup tried, which is the one that failed; for example, a missing
    // txtProvince gives a message ending in "id/txtProvince".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
