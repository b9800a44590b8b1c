/*
 * Exposes the input_amount layout as a label TextView and one EditText, found by id under a
 * LinearLayout root. The inflate overloads build the tree and delegate to bind. bind checks
 * textViewLabel first and txtEdit second and throws on the first one missing. Otherwise it wraps
 * all three views in a new holder whose fields are final.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;

public final class InputAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final EditText txtEdit;

  private InputAmountBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewLabel,
      @NonNull EditText txtEdit) {
    this.rootView = rootView;
    this.textViewLabel = textViewLabel;
    this.txtEdit = txtEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not in any container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputAmountBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textViewLabel;
      // textViewLabel is an id shared with other input layouts, and this search is confined to
      // rootView, so bindings for several inflated inputs do not pick up each other's labels.
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      EditText txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      return new InputAmountBinding((LinearLayout) rootView, textViewLabel, txtEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
