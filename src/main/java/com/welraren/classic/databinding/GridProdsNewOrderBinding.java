/*
 * Holds typed references to the views of the grid_prods_new_order layout under a RelativeLayout
 * root: text views, image views, two quantity LinearLayouts, one EditText, two buttons and a
 * nested RelativeLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up all eighteen children by id in a fixed order and builds the object only if each one is
 * found. Otherwise the first missing id is raised as a NullPointerException.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Field names are the layout ids in camel case, with underscores dropped and the next letter
 * capitalised: code_prod_grid becomes codeProdGrid and inStock_prod_gridValue becomes
 * inStockProdGridValue.
 */
public final class GridProdsNewOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root, so despite sharing its type it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout blockProd;

  @NonNull
  public final Button btnMasGrid;

  @NonNull
  public final Button btnMenosGrid;

  @NonNull
  public final TextView codeProdGrid;

  @NonNull
  public final ImageView imageGrid;

  @NonNull
  public final TextView inStockProdGrid;

  @NonNull
  public final TextView inStockProdGridValue;

  @NonNull
  public final ImageView multiImage;

  @NonNull
  public final TextView nameProdGrid;

  @NonNull
  public final TextView priceProdGrid;

  /**
   * qtyLayout and qtyLayoutWithUnit are both required. Hiding either by visibility still lets bind
   * find it, but removing either from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout qtyLayout;

  @NonNull
  public final LinearLayout qtyLayoutWithUnit;

  @NonNull
  public final TextView qtyValueCase;

  @NonNull
  public final TextView qtyValueUnit;

  @NonNull
  public final ImageView tagSale;

  @NonNull
  public final ImageView tagisNew;

  /**
   * The only EditText in this binding; every other text view here is a plain TextView.
   */
  @NonNull
  public final EditText txtQtyGrid;

  @NonNull
  public final TextView typeUnitGrid;

  /**
   * Stores the references as given; bind calls it only after all eighteen lookups returned
   * non-null.
   */
  private GridProdsNewOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blockProd, @NonNull Button btnMasGrid, @NonNull Button btnMenosGrid,
      @NonNull TextView codeProdGrid, @NonNull ImageView imageGrid,
      @NonNull TextView inStockProdGrid, @NonNull TextView inStockProdGridValue,
      @NonNull ImageView multiImage, @NonNull TextView nameProdGrid,
      @NonNull TextView priceProdGrid, @NonNull LinearLayout qtyLayout,
      @NonNull LinearLayout qtyLayoutWithUnit, @NonNull TextView qtyValueCase,
      @NonNull TextView qtyValueUnit, @NonNull ImageView tagSale, @NonNull ImageView tagisNew,
      @NonNull EditText txtQtyGrid, @NonNull TextView typeUnitGrid) {
    this.rootView = rootView;
    this.blockProd = blockProd;
    this.btnMasGrid = btnMasGrid;
    this.btnMenosGrid = btnMenosGrid;
    this.codeProdGrid = codeProdGrid;
    this.imageGrid = imageGrid;
    this.inStockProdGrid = inStockProdGrid;
    this.inStockProdGridValue = inStockProdGridValue;
    this.multiImage = multiImage;
    this.nameProdGrid = nameProdGrid;
    this.priceProdGrid = priceProdGrid;
    this.qtyLayout = qtyLayout;
    this.qtyLayoutWithUnit = qtyLayoutWithUnit;
    this.qtyValueCase = qtyValueCase;
    this.qtyValueUnit = qtyValueUnit;
    this.tagSale = tagSale;
    this.tagisNew = tagisNew;
    this.txtQtyGrid = txtQtyGrid;
    this.typeUnitGrid = typeUnitGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridProdsNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes are dropped and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridProdsNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make fitting layout params without attaching, so the call
    // returns the layout root; attachment happens below.
    View root = inflater.inflate(R.layout.grid_prods_new_order, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridProdsNewOrderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run from blockProd to typeUnit_grid; with multiImage and tagSale both absent, the
    // break at multiImage leaves id on it and tagSale is never checked.
    missingId: {
      id = R.id.blockProd;
      RelativeLayout blockProd = ViewBindings.findChildViewById(rootView, id);
      if (blockProd == null) {
        break missingId;
      }

      id = R.id.btnMasGrid;
      Button btnMasGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnMasGrid == null) {
        break missingId;
      }

      id = R.id.btnMenosGrid;
      Button btnMenosGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnMenosGrid == null) {
        break missingId;
      }

      // The id keeps its underscores; only the field name is camel case, so code that looks up
      // resources by name must use code_prod_grid.
      id = R.id.code_prod_grid;
      TextView codeProdGrid = ViewBindings.findChildViewById(rootView, id);
      if (codeProdGrid == null) {
        break missingId;
      }

      id = R.id.imageGrid;
      ImageView imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.inStock_prod_grid;
      TextView inStockProdGrid = ViewBindings.findChildViewById(rootView, id);
      if (inStockProdGrid == null) {
        break missingId;
      }

      // A separate id from inStock_prod_grid above; the two differ only by the Value suffix, and
      // each must exist.
      id = R.id.inStock_prod_gridValue;
      TextView inStockProdGridValue = ViewBindings.findChildViewById(rootView, id);
      if (inStockProdGridValue == null) {
        break missingId;
      }

      id = R.id.multiImage;
      ImageView multiImage = ViewBindings.findChildViewById(rootView, id);
      if (multiImage == null) {
        break missingId;
      }

      id = R.id.name_prod_grid;
      TextView nameProdGrid = ViewBindings.findChildViewById(rootView, id);
      if (nameProdGrid == null) {
        break missingId;
      }

      id = R.id.price_prod_grid;
      TextView priceProdGrid = ViewBindings.findChildViewById(rootView, id);
      if (priceProdGrid == null) {
        break missingId;
      }

      id = R.id.qtyLayout;
      LinearLayout qtyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayout == null) {
        break missingId;
      }

      id = R.id.qtyLayoutWithUnit;
      LinearLayout qtyLayoutWithUnit = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutWithUnit == null) {
        break missingId;
      }

      id = R.id.qtyValueCase;
      TextView qtyValueCase = ViewBindings.findChildViewById(rootView, id);
      if (qtyValueCase == null) {
        break missingId;
      }

      id = R.id.qtyValueUnit;
      TextView qtyValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (qtyValueUnit == null) {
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

      id = R.id.txtQtyGrid;
      EditText txtQtyGrid = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyGrid == null) {
        break missingId;
      }

      id = R.id.typeUnit_grid;
      TextView typeUnitGrid = ViewBindings.findChildViewById(rootView, id);
      if (typeUnitGrid == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup succeeded, so a root of
      // another type fails with ClassCastException only when no child is missing.
      return new GridProdsNewOrderBinding((RelativeLayout) rootView, blockProd, btnMasGrid,
          btnMenosGrid, codeProdGrid, imageGrid, inStockProdGrid, inStockProdGridValue, multiImage,
          nameProdGrid, priceProdGrid, qtyLayout, qtyLayoutWithUnit, qtyValueCase, qtyValueUnit,
          tagSale, tagisNew, txtQtyGrid, typeUnitGrid);
    }
    // The message shows the underscored id, for example "com.welraren.classic:id/typeUnit_grid", not
    // the camel-case field name typeUnitGrid.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the lookup that failed and no partly filled
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
