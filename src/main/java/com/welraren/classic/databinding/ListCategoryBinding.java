/*
 * Wraps the list_category layout, whose LinearLayout root holds a category_name TextView and an
 * image_expandable ImageView. inflate builds the tree and calls bind. bind returns an instance
 * only if both ids are found below the root; otherwise it throws with the resource name of the
 * first one missing.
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

public final class ListCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView imageExpandable;

  /**
   * Private; bind is the only caller, so both fields are non-null.
   */
  private ListCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryName,
      @NonNull ImageView imageExpandable) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.imageExpandable = imageExpandable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so parent only supplies layout parameters.
    // addView attaches it afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.image_expandable;
      ImageView imageExpandable = ViewBindings.findChildViewById(rootView, id);
      if (imageExpandable == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // pass.
      return new ListCategoryBinding((LinearLayout) rootView, categoryName, imageExpandable);
    }
    // id holds whichever of the two lookups failed, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
