/*
 * Binds the input_name layout: a label and two Material TextInputLayout containers for first and
 * last name. inflate builds the tree and passes its root to bind. bind looks up textViewLabel,
 * txtFirstnameLayout and txtLastnameLayout in that order and throws naming the first one missing.
 * Only the layout wrappers are bound, so the text fields inside them are reached through each
 * TextInputLayout, for example through getEditText.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.garsavo.forms.R;

public final class InputNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextInputLayout txtFirstnameLayout;

  @NonNull
  public final TextInputLayout txtLastnameLayout;

  private InputNameBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewLabel,
      @NonNull TextInputLayout txtFirstnameLayout, @NonNull TextInputLayout txtLastnameLayout) {
    this.rootView = rootView;
    this.textViewLabel = textViewLabel;
    this.txtFirstnameLayout = txtFirstnameLayout;
    this.txtLastnameLayout = txtLastnameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens in the next step, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.input_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputNameBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textViewLabel;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      // If the view with this id is not a TextInputLayout, the assignment throws a
      // ClassCastException rather than reaching the missing-id path.
      id = R.id.txtFirstnameLayout;
      TextInputLayout txtFirstnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstnameLayout == null) {
        break missingId;
      }

      id = R.id.txtLastnameLayout;
      TextInputLayout txtLastnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtLastnameLayout == null) {
        break missingId;
      }

      return new InputNameBinding((LinearLayout) rootView, textViewLabel, txtFirstnameLayout,
          txtLastnameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
