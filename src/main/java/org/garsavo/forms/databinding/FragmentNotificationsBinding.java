/*
 * Inflates or wraps the fragment_notifications layout and returns typed references to its next
 * button, previous button and pdfImage view. Both inflate overloads end in bind. bind looks each
 * child up by id and either builds the object or throws with the first id it could not find. The
 * constructor is private, so bind is the only way to get an instance. Every field is final and set
 * once, so a binding keeps the views found when bind ran.
 */
package org.garsavo.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.garsavo.forms.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView pdfImage;

  @NonNull
  public final Button prevButton;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull ImageView pdfImage, @NonNull Button prevButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.pdfImage = pdfImage;
    this.prevButton = prevButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's own LinearLayout, not the parent passed to inflate, even when
    // attachToParent was true.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters and attaching is done by hand below, so
    // passing true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pdf_image;
      ImageView pdfImage = ViewBindings.findChildViewById(rootView, id);
      if (pdfImage == null) {
        break missingId;
      }

      id = R.id.prev_button;
      Button prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((LinearLayout) rootView, nextButton, pdfImage,
          prevButton);
    }
    // The id still holds the lookup that failed, so the name reads like
    // "org.garsavo.forms:id/next_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
