/*
 * Wraps the list_group layout: a RelativeLayout root holding an image_expandable ImageView and a
 * listTitle TextView. inflate creates the tree and calls bind. bind returns an instance only when
 * both ids are found; otherwise it throws with the first missing resource name.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

/**
 * Shares the image_expandable id with ListCategoryBinding, but the two layouts are not
 * interchangeable. This root is a RelativeLayout rather than a LinearLayout, and only this layout
 * has listTitle.
 */
public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageExpandable;

  @NonNull
  public final TextView listTitle;

  private ListGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageExpandable, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.imageExpandable = imageExpandable;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, with parent supplying layout parameters only; passing true
    // for attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_expandable;
      ImageView imageExpandable = ViewBindings.findChildViewById(rootView, id);
      if (imageExpandable == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      return new ListGroupBinding((RelativeLayout) rootView, imageExpandable, listTitle);
    }
    // id is whichever of the two lookups failed first, and the resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
