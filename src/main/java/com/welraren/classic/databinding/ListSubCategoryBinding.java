/*
 * Binds the list_sub_category layout, whose root is a LinearLayout, to typed fields for its text,
 * image and relative-layout children. inflate creates the layout and passes its root to bind,
 * which finds each child by id and either returns a binding or throws naming the first id it could
 * not find.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class ListSubCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandedListItem;

  @NonNull
  public final ImageView imageExpandableChild;

  @NonNull
  public final RelativeLayout showRelativeExpandableChild;

  /**
   * Private, so only bind constructs it, and only after all three lookups have succeeded.
   */
  private ListSubCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandedListItem, @NonNull ImageView imageExpandableChild,
      @NonNull RelativeLayout showRelativeExpandableChild) {
    this.rootView = rootView;
    this.expandedListItem = expandedListItem;
    this.imageExpandableChild = imageExpandableChild;
    this.showRelativeExpandableChild = showRelativeExpandableChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching, when requested, happens
    // on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_sub_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Checked in field order, so expandedListItem is the one reported if several views are
    // missing.
    missingId: {
      id = R.id.expandedListItem;
      TextView expandedListItem = ViewBindings.findChildViewById(rootView, id);
      if (expandedListItem == null) {
        break missingId;
      }

      id = R.id.image_expandable_child;
      ImageView imageExpandableChild = ViewBindings.findChildViewById(rootView, id);
      if (imageExpandableChild == null) {
        break missingId;
      }

      id = R.id.showRelativeExpandableChild;
      RelativeLayout showRelativeExpandableChild = ViewBindings.findChildViewById(rootView, id);
      if (showRelativeExpandableChild == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ListSubCategoryBinding((LinearLayout) rootView, expandedListItem,
          imageExpandableChild, showRelativeExpandableChild);
    }
    // Resolves the id from the failed lookup to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
