/*
 * Holds the image and text views of the filters_row layout, whose root is a LinearLayout. inflate
 * loads the layout without attaching it, optionally adds it to a parent, and hands it to bind.
 * bind finds both children by ID or throws with the first missing one's resource name. With one
 * inflate per row, each binding object owns the two views of its own row.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class FiltersRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flagFilter;

  @NonNull
  public final TextView nameFilter;

  private FiltersRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView flagFilter,
      @NonNull TextView nameFilter) {
    this.rootView = rootView;
    this.flagFilter = flagFilter;
    this.nameFilter = nameFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's declared layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row itself. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.filters_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // flagFilter is looked up before nameFilter. If both are missing, only flagFilter is reported,
    // because the block is left at the first null.
    missingId: {
      id = R.id.flagFilter;
      ImageView flagFilter = ViewBindings.findChildViewById(rootView, id);
      if (flagFilter == null) {
        break missingId;
      }

      id = R.id.nameFilter;
      TextView nameFilter = ViewBindings.findChildViewById(rootView, id);
      if (nameFilter == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new FiltersRowBinding((LinearLayout) rootView, flagFilter, nameFilter);
    }
    // Converts the ID left in id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
