/*
 * Binds the input_birthsex layout, giving typed access to a RadioGroup, three RadioButtons for
 * female, intersex and male, and a label. inflate creates the tree and passes its root to bind.
 * bind resolves the five ids in field order and either builds the holder or throws for the first
 * one missing. The binding only holds the views; which button is checked lives in the views
 * themselves and is read through radioGroupBirthSex or the individual buttons.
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

public final class InputBirthsexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioBtnFemale;

  @NonNull
  public final RadioButton radioBtnIntersex;

  @NonNull
  public final RadioButton radioBtnMale;

  @NonNull
  public final RadioGroup radioGroupBirthSex;

  @NonNull
  public final TextView textViewLabel;

  private InputBirthsexBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioBtnFemale, @NonNull RadioButton radioBtnIntersex,
      @NonNull RadioButton radioBtnMale, @NonNull RadioGroup radioGroupBirthSex,
      @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.radioBtnFemale = radioBtnFemale;
    this.radioBtnIntersex = radioBtnIntersex;
    this.radioBtnMale = radioBtnMale;
    this.radioGroupBirthSex = radioGroupBirthSex;
    this.textViewLabel = textViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBirthsexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBirthsexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent turns the root's layout attributes into layout parameters for that
    // container, even when attachToParent is false.
    View root = inflater.inflate(R.layout.input_birthsex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBirthsexBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The buttons are searched for under the whole root rather than inside radioGroupBirthSex,
      // so bind succeeds as long as each id exists somewhere below the root.
      id = R.id.radioBtnFemale;
      RadioButton radioBtnFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnFemale == null) {
        break missingId;
      }

      id = R.id.radioBtnIntersex;
      RadioButton radioBtnIntersex = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnIntersex == null) {
        break missingId;
      }

      id = R.id.radioBtnMale;
      RadioButton radioBtnMale = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMale == null) {
        break missingId;
      }

      id = R.id.radioGroupBirthSex;
      RadioGroup radioGroupBirthSex = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBirthSex == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root must also be a
      // LinearLayout or the cast throws.
      return new InputBirthsexBinding((LinearLayout) rootView, radioBtnFemale, radioBtnIntersex,
          radioBtnMale, radioGroupBirthSex, textViewLabel);
    }
    // For example, the message names "org.garsavo.forms:id/radioBtnMale" when only that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
