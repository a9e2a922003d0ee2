/*
 * Gives typed access to the views of one list_cart_new_order row, built around a SwipeLayout from
 * the com.daimajia.swipe library with surfaceView and bottomWrapper found alongside it. inflate
 * creates the row tree and passes it to bind, and bind can also be called on an existing row view.
 * bind looks up the thirteen child ids in a fixed order and returns an instance only when all of
 * them are found; otherwise it throws, naming the first missing id. The root must be a
 * RelativeLayout, which getRoot returns.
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

import com.daimajia.swipe.SwipeLayout;
import com.welraren.classic.R;

public final class ListCartNewOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the capital C of its id CreditLabelCart, unlike the camelCase names derived
   * from snake_case ids such as code_prod_cart.
   */
  @NonNull
  public final TextView CreditLabelCart;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView categoryProdCart;

  @NonNull
  public final TextView codeProdCart;

  @NonNull
  public final TextView departmentCartLabel;

  @NonNull
  public final TextView freeQtyProdCart;

  @NonNull
  public final TextView nameProdCart;

  @NonNull
  public final TextView priceProdCart;

  @NonNull
  public final TextView qtyProdCart;

  /**
   * swipeLayout is found below the root, so the root RelativeLayout and swipeLayout are different
   * views.
   */
  @NonNull
  public final RelativeLayout surfaceView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView totalProdCart;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private ListCartNewOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView CreditLabelCart,
      @NonNull LinearLayout bottomWrapper, @NonNull ImageView btnDelete,
      @NonNull TextView categoryProdCart, @NonNull TextView codeProdCart,
      @NonNull TextView departmentCartLabel, @NonNull TextView freeQtyProdCart,
      @NonNull TextView nameProdCart, @NonNull TextView priceProdCart,
      @NonNull TextView qtyProdCart, @NonNull RelativeLayout surfaceView,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView totalProdCart) {
    this.rootView = rootView;
    this.CreditLabelCart = CreditLabelCart;
    this.bottomWrapper = bottomWrapper;
    this.btnDelete = btnDelete;
    this.categoryProdCart = categoryProdCart;
    this.codeProdCart = codeProdCart;
    this.departmentCartLabel = departmentCartLabel;
    this.freeQtyProdCart = freeQtyProdCart;
    this.nameProdCart = nameProdCart;
    this.priceProdCart = priceProdCart;
    this.qtyProdCart = qtyProdCart;
    this.surfaceView = surfaceView;
    this.swipeLayout = swipeLayout;
    this.totalProdCart = totalProdCart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout parameters are not applied to any container
   * and the row is not attached.
   */
  @NonNull
  public static ListCartNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout parameters, because inflate is told not to
   * attach. Attaching is done by addView afterwards, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ListCartNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_cart_new_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException at the final cast if the root is not a RelativeLayout, and that
   * check happens only after all thirteen lookups have passed.
   */
  @NonNull
  public static ListCartNewOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup lets the break report the exact view that was absent; only
      // the first absent view in this order is named.
      id = R.id.CreditLabelCart;
      TextView CreditLabelCart = ViewBindings.findChildViewById(rootView, id);
      if (CreditLabelCart == null) {
        break missingId;
      }

      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.category_prod_cart;
      TextView categoryProdCart = ViewBindings.findChildViewById(rootView, id);
      if (categoryProdCart == null) {
        break missingId;
      }

      id = R.id.code_prod_cart;
      TextView codeProdCart = ViewBindings.findChildViewById(rootView, id);
      if (codeProdCart == null) {
        break missingId;
      }

      id = R.id.departmentCartLabel;
      TextView departmentCartLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentCartLabel == null) {
        break missingId;
      }

      id = R.id.free_qty_prod_cart;
      TextView freeQtyProdCart = ViewBindings.findChildViewById(rootView, id);
      if (freeQtyProdCart == null) {
        break missingId;
      }

      id = R.id.name_prod_cart;
      TextView nameProdCart = ViewBindings.findChildViewById(rootView, id);
      if (nameProdCart == null) {
        break missingId;
      }

      id = R.id.price_prod_cart;
      TextView priceProdCart = ViewBindings.findChildViewById(rootView, id);
      if (priceProdCart == null) {
        break missingId;
      }

      id = R.id.qty_prod_cart;
      TextView qtyProdCart = ViewBindings.findChildViewById(rootView, id);
      if (qtyProdCart == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      RelativeLayout surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // The generic lookup casts to SwipeLayout at this assignment, so a view with this id but of
      // another class throws ClassCastException here instead of the missing-view error.
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.total_prod_cart;
      TextView totalProdCart = ViewBindings.findChildViewById(rootView, id);
      if (totalProdCart == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; many are adjacent TextViews, so a swap would
      // still type-check and bind the wrong view.
      return new ListCartNewOrderBinding((RelativeLayout) rootView, CreditLabelCart, bottomWrapper,
          btnDelete, categoryProdCart, codeProdCart, departmentCartLabel, freeQtyProdCart,
          nameProdCart, priceProdCart, qtyProdCart, surfaceView, swipeLayout, totalProdCart);
    }
    // id still holds the failed lookup, and the message carries its full resource name, e.g.
    // "com.welraren.classic:id/swipe_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
