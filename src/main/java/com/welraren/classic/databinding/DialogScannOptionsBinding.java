/*
 * Binds the dialog_scann_options layout, whose root must be a RelativeLayout containing a
 * LinearLayout with the ID layoutUMBASE. inflate loads the layout without attaching it, optionally
 * adds it to the parent, and passes it to bind. bind performs the single lookup and throws with
 * the resource name if the view is missing. Otherwise it builds an object whose two fields stay
 * fixed.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class DialogScannOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutUMBASE;

  private DialogScannOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutUMBASE) {
    this.rootView = rootView;
    this.layoutUMBASE = layoutUMBASE;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScannOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's declared layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScannOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_scann_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScannOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Even with one lookup, id is assigned before the search so that the error path after the
    // block can name the missing view.
    missingId: {
      id = R.id.layoutUMBASE;
      LinearLayout layoutUMBASE = ViewBindings.findChildViewById(rootView, id);
      if (layoutUMBASE == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogScannOptionsBinding((RelativeLayout) rootView, layoutUMBASE);
    }
    // Reached only when layoutUMBASE was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
