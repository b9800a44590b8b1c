/*
 * Binds the input_gender layout, exposing four RadioButtons (radioBtnMan, radioBtnOther,
 * radioBtnTransgender, radioBtnWoman), the RadioGroup radioGroupGender and a label. inflate
 * creates the tree, optionally attaches it and hands its root to bind. bind resolves the six ids
 * in field order and builds the holder only when every one is present. A missing view ends in a
 * NullPointerException naming the first absent id, never in a partly filled binding. The holder
 * tracks views only; the current choice stays in the RadioGroup.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;

public final class InputGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioBtnMan;

  @NonNull
  public final RadioButton radioBtnOther;

  @NonNull
  public final RadioButton radioBtnTransgender;

  @NonNull
  public final RadioButton radioBtnWoman;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final TextView textViewLabel;

  private InputGenderBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioBtnMan,
      @NonNull RadioButton radioBtnOther, @NonNull RadioButton radioBtnTransgender,
      @NonNull RadioButton radioBtnWoman, @NonNull RadioGroup radioGroupGender,
      @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.radioBtnMan = radioBtnMan;
    this.radioBtnOther = radioBtnOther;
    this.radioBtnTransgender = radioBtnTransgender;
    this.radioBtnWoman = radioBtnWoman;
    this.radioGroupGender = radioGroupGender;
    this.textViewLabel = textViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller has to place the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_gender, parent, false);
    if (attachToParent) {
      // The root is appended after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputGenderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The buttons are checked before their group because lookups follow field order, so when
      // both a button and the group are missing, the exception names the button.
      id = R.id.radioBtnMan;
      RadioButton radioBtnMan = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMan == null) {
        break missingId;
      }

      id = R.id.radioBtnOther;
      RadioButton radioBtnOther = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnOther == null) {
        break missingId;
      }

      id = R.id.radioBtnTransgender;
      RadioButton radioBtnTransgender = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnTransgender == null) {
        break missingId;
      }

      id = R.id.radioBtnWoman;
      RadioButton radioBtnWoman = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnWoman == null) {
        break missingId;
      }

      id = R.id.radioGroupGender;
      RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      // All six views exist here, and because the fields are final the binding keeps pointing at
      // these instances even if they are later removed from the tree.
      return new InputGenderBinding((LinearLayout) rootView, radioBtnMan, radioBtnOther,
          radioBtnTransgender, radioBtnWoman, radioGroupGender, textViewLabel);
    }
    // Names the view that failed, for example "org.garsavo.forms:id/radioGroupGender".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
