/*
 * Gives typed access to the views of the detail_catalog layout, so callers do not have to look
 * each one up by ID. Either inflate overload loads the layout and passes the resulting view to
 * bind. bind can also be called directly on a view that was inflated elsewhere. It finds each
 * required child by ID and hands them all to the private constructor. The object holds only the
 * root and the found children, all in final fields. Nothing changes after construction, and the
 * methods share no other state.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

/**
 * Each public field is set once in the constructor and is never null after a successful bind; the
 * root RelativeLayout is reached only through getRoot.
 */
public final class DetailCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backProductList;

  @NonNull
  public final Button btnMasCatalog;

  @NonNull
  public final Button btnMenosCatalog;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView codeCatalog;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView inStockCatalog;

  @NonNull
  public final TextView price;

  @NonNull
  public final Toolbar productDetailToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText txtQtyCatalog;

  private DetailCatalogBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backProductList,
      @NonNull Button btnMasCatalog, @NonNull Button btnMenosCatalog, @NonNull TextView category,
      @NonNull TextView codeCatalog, @NonNull TextView detailTitle, @NonNull ImageView image,
      @NonNull TextView inStockCatalog, @NonNull TextView price,
      @NonNull Toolbar productDetailToolbar, @NonNull TextView title,
      @NonNull EditText txtQtyCatalog) {
    this.rootView = rootView;
    this.backProductList = backProductList;
    this.btnMasCatalog = btnMasCatalog;
    this.btnMenosCatalog = btnMenosCatalog;
    this.category = category;
    this.codeCatalog = codeCatalog;
    this.detailTitle = detailTitle;
    this.image = image;
    this.inStockCatalog = inStockCatalog;
    this.price = price;
    this.productDetailToolbar = productDetailToolbar;
    this.title = title;
    this.txtQtyCatalog = txtQtyCatalog;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Because no parent is given, the layout params
    // declared on the layout's top view are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent only
    // supplies layout params, and the returned view stays the layout's own top view rather than
    // the parent. Attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.detail_catalog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; the @Nullable annotation does not cover that combination.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCatalogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. If a lookup returns null and break leaves
    // the block, id still names the missing view. Lookups run in a fixed order and stop at the
    // first absent view. For example, if backProductList is found but btnMasCatalog is not, the
    // message names btnMasCatalog and the ten later views are never checked.
    missingId: {
      id = R.id.backProductList;
      ImageButton backProductList = ViewBindings.findChildViewById(rootView, id);
      if (backProductList == null) {
        break missingId;
      }

      id = R.id.btnMasCatalog;
      Button btnMasCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnMasCatalog == null) {
        break missingId;
      }

      id = R.id.btnMenosCatalog;
      Button btnMenosCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnMenosCatalog == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.code_catalog;
      TextView codeCatalog = ViewBindings.findChildViewById(rootView, id);
      if (codeCatalog == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inStock_catalog;
      TextView inStockCatalog = ViewBindings.findChildViewById(rootView, id);
      if (inStockCatalog == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productDetail_toolbar;
      Toolbar productDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productDetailToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtQtyCatalog;
      EditText txtQtyCatalog = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyCatalog == null) {
        break missingId;
      }

      // The cast requires the given view to be a RelativeLayout. Any other root type throws
      // ClassCastException here, and only after all twelve children were found.
      return new DetailCatalogBinding((RelativeLayout) rootView, backProductList, btnMasCatalog,
          btnMenosCatalog, category, codeCatalog, detailTitle, image, inStockCatalog, price,
          productDetailToolbar, title, txtQtyCatalog);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the exception text, so the error reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
