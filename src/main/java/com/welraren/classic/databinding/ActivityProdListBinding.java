/*
 * Binds the product-list screen's layout to typed view references. inflate builds the view tree
 * from R.layout.activity_prod_list and passes its root to bind. bind looks up each required child
 * by id and passes them all to the private constructor. A binding exists only once every lookup
 * has succeeded, so each public view field is set for the life of the object and callers need no
 * null checks. If an id is absent from the tree, bind stops at the first one and throws a
 * NullPointerException naming it. The root itself must be a RelativeLayout, since bind casts it
 * before constructing.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class ActivityProdListBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot as the ViewBinding
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field holds the child that bind found under the id of the matching name, for
   * example badgeNotification from R.id.badge_notification and totalAmountOrd from
   * R.id.totalAmount_ord. The fields are final and set once, so a freshly inflated tree needs a
   * new binding.
   */
  @NonNull
  public final ImageButton backCategory;

  @NonNull
  public final ImageButton backProduct;

  @NonNull
  public final TextView badgeNotification;

  @NonNull
  public final ImageButton btnCloseCategory;

  @NonNull
  public final ImageButton btnColum1;

  @NonNull
  public final ImageButton btnColum2;

  @NonNull
  public final ImageButton btnColum3;

  @NonNull
  public final Spinner btnFilter;

  @NonNull
  public final ImageButton btnHistory;

  @NonNull
  public final Spinner btnSort;

  @NonNull
  public final ImageButton carrito;

  @NonNull
  public final Toolbar categoryBar;

  @NonNull
  public final TextView countProdList;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final ExpandableListView expandableListView2;

  @NonNull
  public final ExpandableListView expandableListView3;

  @NonNull
  public final ExpandableListView expandableListView4;

  @NonNull
  public final ExpandableListView expandableListView5;

  @NonNull
  public final LinearLayout fakeLayouy;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final GridView listProd;

  @NonNull
  public final ListView listProd2;

  @NonNull
  public final Toolbar productToolbar;

  @NonNull
  public final RelativeLayout searchFilter;

  @NonNull
  public final SearchView searchProd;

  @NonNull
  public final ImageButton showCategory;

  @NonNull
  public final TextView titleCategory;

  @NonNull
  public final TextView titleProducts;

  @NonNull
  public final TextView totalAmountOrd;

  @NonNull
  public final TextView totalMargin;

  @NonNull
  public final RelativeLayout totalRow;

  /**
   * Private so that instances come only from bind, which has already checked that no view is null;
   * the constructor just stores each reference.
   */
  private ActivityProdListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backCategory, @NonNull ImageButton backProduct,
      @NonNull TextView badgeNotification, @NonNull ImageButton btnCloseCategory,
      @NonNull ImageButton btnColum1, @NonNull ImageButton btnColum2, @NonNull ImageButton btnColum3,
      @NonNull Spinner btnFilter, @NonNull ImageButton btnHistory, @NonNull Spinner btnSort,
      @NonNull ImageButton carrito, @NonNull Toolbar categoryBar, @NonNull TextView countProdList,
      @NonNull ExpandableListView expandableListView,
      @NonNull ExpandableListView expandableListView2,
      @NonNull ExpandableListView expandableListView3,
      @NonNull ExpandableListView expandableListView4,
      @NonNull ExpandableListView expandableListView5, @NonNull LinearLayout fakeLayouy,
      @NonNull RelativeLayout layout, @NonNull RelativeLayout layoutTwo,
      @NonNull GridView listProd, @NonNull ListView listProd2, @NonNull Toolbar productToolbar,
      @NonNull RelativeLayout searchFilter, @NonNull SearchView searchProd,
      @NonNull ImageButton showCategory, @NonNull TextView titleCategory,
      @NonNull TextView titleProducts, @NonNull TextView totalAmountOrd,
      @NonNull TextView totalMargin, @NonNull RelativeLayout totalRow) {
    this.rootView = rootView;
    this.backCategory = backCategory;
    this.backProduct = backProduct;
    this.badgeNotification = badgeNotification;
    this.btnCloseCategory = btnCloseCategory;
    this.btnColum1 = btnColum1;
    this.btnColum2 = btnColum2;
    this.btnColum3 = btnColum3;
    this.btnFilter = btnFilter;
    this.btnHistory = btnHistory;
    this.btnSort = btnSort;
    this.carrito = carrito;
    this.categoryBar = categoryBar;
    this.countProdList = countProdList;
    this.expandableListView = expandableListView;
    this.expandableListView2 = expandableListView2;
    this.expandableListView3 = expandableListView3;
    this.expandableListView4 = expandableListView4;
    this.expandableListView5 = expandableListView5;
    this.fakeLayouy = fakeLayouy;
    this.layout = layout;
    this.layoutTwo = layoutTwo;
    this.listProd = listProd;
    this.listProd2 = listProd2;
    this.productToolbar = productToolbar;
    this.searchFilter = searchFilter;
    this.searchProd = searchProd;
    this.showCategory = showCategory;
    this.titleCategory = titleCategory;
    this.titleProducts = titleProducts;
    this.totalAmountOrd = totalAmountOrd;
    this.totalMargin = totalMargin;
    this.totalRow = totalRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityProdListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the layout is inflated detached and without parent layout params,
    // then bound.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. LayoutInflater returns the parent instead of the layout root when it
    // attaches, so attaching separately below keeps the layout's own root as the view passed to
    // bind.
    View root = inflater.inflate(R.layout.activity_prod_list, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Fails with a NullPointerException if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static ActivityProdListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, it still holds that id after the labelled
    // block exits, and the error message after the block relies on this.
    int id;
    // Labelled block used as an early exit. Each failed lookup breaks out of it and skips the
    // constructor call, while reaching the end returns the binding.
    missingId: {
      id = R.id.backCategory;
      // findChildViewById searches the views under rootView for the id and returns null if none
      // matches. The result is assigned to the declared widget type, so a view of another class
      // under this id would throw ClassCastException.
      ImageButton backCategory = ViewBindings.findChildViewById(rootView, id);
      if (backCategory == null) {
        break missingId;
      }

      id = R.id.backProduct;
      ImageButton backProduct = ViewBindings.findChildViewById(rootView, id);
      if (backProduct == null) {
        break missingId;
      }

      // Resource ids keep the layout's own spelling, so snake_case ids such as badge_notification
      // map to camelCase fields.
      id = R.id.badge_notification;
      TextView badgeNotification = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotification == null) {
        break missingId;
      }

      id = R.id.btnCloseCategory;
      ImageButton btnCloseCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCategory == null) {
        break missingId;
      }

      id = R.id.btnColum1;
      ImageButton btnColum1 = ViewBindings.findChildViewById(rootView, id);
      if (btnColum1 == null) {
        break missingId;
      }

      id = R.id.btnColum2;
      ImageButton btnColum2 = ViewBindings.findChildViewById(rootView, id);
      if (btnColum2 == null) {
        break missingId;
      }

      id = R.id.btnColum3;
      ImageButton btnColum3 = ViewBindings.findChildViewById(rootView, id);
      if (btnColum3 == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      Spinner btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      ImageButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnSort;
      Spinner btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.carrito;
      ImageButton carrito = ViewBindings.findChildViewById(rootView, id);
      if (carrito == null) {
        break missingId;
      }

      id = R.id.category_bar;
      Toolbar categoryBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryBar == null) {
        break missingId;
      }

      id = R.id.count_prod_list;
      TextView countProdList = ViewBindings.findChildViewById(rootView, id);
      if (countProdList == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.expandableListView2;
      ExpandableListView expandableListView2 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView2 == null) {
        break missingId;
      }

      id = R.id.expandableListView3;
      ExpandableListView expandableListView3 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView3 == null) {
        break missingId;
      }

      id = R.id.expandableListView4;
      ExpandableListView expandableListView4 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView4 == null) {
        break missingId;
      }

      id = R.id.expandableListView5;
      ExpandableListView expandableListView5 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView5 == null) {
        break missingId;
      }

      id = R.id.fake_layouy;
      LinearLayout fakeLayouy = ViewBindings.findChildViewById(rootView, id);
      if (fakeLayouy == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.list_prod;
      GridView listProd = ViewBindings.findChildViewById(rootView, id);
      if (listProd == null) {
        break missingId;
      }

      id = R.id.list_prod2;
      ListView listProd2 = ViewBindings.findChildViewById(rootView, id);
      if (listProd2 == null) {
        break missingId;
      }

      id = R.id.product_toolbar;
      Toolbar productToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productToolbar == null) {
        break missingId;
      }

      id = R.id.search_filter;
      RelativeLayout searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.search_prod;
      SearchView searchProd = ViewBindings.findChildViewById(rootView, id);
      if (searchProd == null) {
        break missingId;
      }

      id = R.id.showCategory;
      ImageButton showCategory = ViewBindings.findChildViewById(rootView, id);
      if (showCategory == null) {
        break missingId;
      }

      id = R.id.titleCategory;
      TextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      id = R.id.titleProducts;
      TextView titleProducts = ViewBindings.findChildViewById(rootView, id);
      if (titleProducts == null) {
        break missingId;
      }

      id = R.id.totalAmount_ord;
      TextView totalAmountOrd = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountOrd == null) {
        break missingId;
      }

      id = R.id.totalMargin;
      TextView totalMargin = ViewBindings.findChildViewById(rootView, id);
      if (totalMargin == null) {
        break missingId;
      }

      id = R.id.total_row;
      RelativeLayout totalRow = ViewBindings.findChildViewById(rootView, id);
      if (totalRow == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast requires the root view itself to
      // be a RelativeLayout.
      return new ActivityProdListBinding((RelativeLayout) rootView, backCategory, backProduct,
          badgeNotification, btnCloseCategory, btnColum1, btnColum2, btnColum3, btnFilter,
          btnHistory, btnSort, carrito, categoryBar, countProdList, expandableListView,
          expandableListView2, expandableListView3, expandableListView4, expandableListView5,
          fakeLayouy, layout, layoutTwo, listProd, listProd2, productToolbar, searchFilter,
          searchProd, showCategory, titleCategory, titleProducts, totalAmountOrd, totalMargin,
          totalRow);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // "com.welraren.classic:id/backCategory".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if R.id.carrito is missing, the lookups before it succeed, id is left as
    // R.id.carrito and the message ends with that id's resource name. Ids after it are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
