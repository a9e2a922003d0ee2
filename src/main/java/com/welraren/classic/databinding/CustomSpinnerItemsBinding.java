/*
 * Binds the custom_spinner_items layout, a LinearLayout holding one image and one text view, to
 * typed fields so callers reach both children without their own lookups. inflate builds the tree
 * and passes its root to bind, which finds imageViewItem first and then textViewItem, and throws a
 * NullPointerException naming the first one absent.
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

public final class CustomSpinnerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final TextView textViewItem;

  /**
   * Private, so each instance comes from bind once both children have been found.
   */
  private CustomSpinnerItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewItem, @NonNull TextView textViewItem) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.textViewItem = textViewItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added afterwards, so the parent only supplies
    // layout params here; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.custom_spinner_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewItem;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.textViewItem;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here, and only after both lookups have passed.
      return new CustomSpinnerItemsBinding((LinearLayout) rootView, imageViewItem, textViewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
