/*
 * Wraps the views of the item_row_basic layout in typed final fields, so callers reach each view
 * without looking it up again. Callers get an instance from one of the inflate methods, which
 * build the view tree and pass it to bind, or they call bind on a tree that already exists. bind
 * looks up each required view by id in a fixed order. It then either builds the binding or throws
 * an exception naming the first view it could not find. The instance keeps no state beyond these
 * references, which the constructor sets once.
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

/**
 * Holds one reference per view of the row; baseLayout and the private rootView point to the same
 * object, the layout's root.
 */
public final class ItemRowBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final RelativeLayout etiquetaLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView itemCategory;

  @NonNull
  public final TextView itemCode;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemInStock;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemUM;

  @NonNull
  public final View line;

  @NonNull
  public final TextView minusBtn;

  @NonNull
  public final TextView plusBtn;

  @NonNull
  public final LinearLayout qtyLayout;

  @NonNull
  public final TextView qtyText;

  @NonNull
  public final ImageView tagSale;

  @NonNull
  public final ImageView tagisNew;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemRowBasicBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseLayout,
      @NonNull RelativeLayout etiquetaLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextView itemCategory, @NonNull TextView itemCode, @NonNull ImageView itemImage,
      @NonNull TextView itemInStock, @NonNull TextView itemName, @NonNull TextView itemPrice,
      @NonNull TextView itemUM, @NonNull View line, @NonNull TextView minusBtn,
      @NonNull TextView plusBtn, @NonNull LinearLayout qtyLayout, @NonNull TextView qtyText,
      @NonNull ImageView tagSale, @NonNull ImageView tagisNew) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.etiquetaLayout = etiquetaLayout;
    this.headerLayout = headerLayout;
    this.itemCategory = itemCategory;
    this.itemCode = itemCode;
    this.itemImage = itemImage;
    this.itemInStock = itemInStock;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemUM = itemUM;
    this.line = line;
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
    this.qtyLayout = qtyLayout;
    this.qtyText = qtyText;
    this.tagSale = tagSale;
    this.tagisNew = tagisNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the row is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row root rather than the parent;
    // the parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_row_basic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, and attaching happens before
      // any view is looked up.
      parent.addView(root);
    }
    // The lookups run on the row root whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static ItemRowBasicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The block is left only by the return at its end or by a break, so the code after it runs
    // only on failure, with id still holding the failing view's id.
    missingId: {
      // The cast throws ClassCastException before any lookup if the layout's root is not a
      // RelativeLayout.
      RelativeLayout baseLayout = (RelativeLayout) rootView;

      id = R.id.etiquetaLayout;
      // findChildViewById searches the views under rootView; because checks run in this order, a
      // layout missing several views reports only the first, starting with etiquetaLayout.
      RelativeLayout etiquetaLayout = ViewBindings.findChildViewById(rootView, id);
      if (etiquetaLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.itemCategory;
      TextView itemCategory = ViewBindings.findChildViewById(rootView, id);
      if (itemCategory == null) {
        break missingId;
      }

      id = R.id.itemCode;
      TextView itemCode = ViewBindings.findChildViewById(rootView, id);
      if (itemCode == null) {
        break missingId;
      }

      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemInStock;
      TextView itemInStock = ViewBindings.findChildViewById(rootView, id);
      if (itemInStock == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemUM;
      TextView itemUM = ViewBindings.findChildViewById(rootView, id);
      if (itemUM == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.minusBtn;
      TextView minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.plusBtn;
      TextView plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = R.id.qtyLayout;
      LinearLayout qtyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayout == null) {
        break missingId;
      }

      id = R.id.qtyText;
      TextView qtyText = ViewBindings.findChildViewById(rootView, id);
      if (qtyText == null) {
        break missingId;
      }

      id = R.id.tagSale;
      ImageView tagSale = ViewBindings.findChildViewById(rootView, id);
      if (tagSale == null) {
        break missingId;
      }

      id = R.id.tagisNew;
      ImageView tagisNew = ViewBindings.findChildViewById(rootView, id);
      if (tagisNew == null) {
        break missingId;
      }

      return new ItemRowBasicBinding((RelativeLayout) rootView, baseLayout, etiquetaLayout,
          headerLayout, itemCategory, itemCode, itemImage, itemInStock, itemName, itemPrice, itemUM,
          line, minusBtn, plusBtn, qtyLayout, qtyText, tagSale, tagisNew);
    }
    // getResourceName turns the numeric id into its full name in the package:type/entry form, such
    // as com.welraren.classic:id/itemCode, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException tells the caller that the layout lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
