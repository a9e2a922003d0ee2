/*
 * Wraps the views of the item_row_grid layout in typed final fields, so a grid row's views are
 * reached by field instead of by repeated lookup. The inflate methods create the row from the
 * layout and send its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * resolves each of the twenty child views in a fixed order. It returns a binding only when all of
 * them are found; otherwise it throws with the name of the first one missing. References are set
 * once in the constructor and never change.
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
 * Field names are camel-case forms of the ids, so categoryGrid comes from category_grid and
 * inStockProdGridValue from inStock_prod_gridValue.
 */
public final class ItemRowGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final RelativeLayout blockProd;

  /**
   * A Button here, whereas the basic row uses TextViews for its plus and minus controls.
   */
  @NonNull
  public final Button btnMasGrid;

  @NonNull
  public final Button btnMenosGrid;

  @NonNull
  public final LinearLayout buttonsImage;

  @NonNull
  public final RelativeLayout buttonsLayout;

  @NonNull
  public final TextView categoryGrid;

  @NonNull
  public final TextView codeProdGrid;

  @NonNull
  public final RelativeLayout detailItem;

  @NonNull
  public final RelativeLayout etiquetaLayout;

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

  @NonNull
  public final ImageView tagSale;

  @NonNull
  public final ImageView tagisNew;

  /**
   * The quantity is an EditText in this layout, so its text can be typed as well as set in code.
   */
  @NonNull
  public final EditText txtQtyGrid;

  @NonNull
  public final TextView typeUnitGrid;

  /**
   * Reached only through bind, which passes the root plus each child it found, in the order the
   * fields are declared.
   */
  private ItemRowGridBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseLayout,
      @NonNull RelativeLayout blockProd, @NonNull Button btnMasGrid, @NonNull Button btnMenosGrid,
      @NonNull LinearLayout buttonsImage, @NonNull RelativeLayout buttonsLayout,
      @NonNull TextView categoryGrid, @NonNull TextView codeProdGrid,
      @NonNull RelativeLayout detailItem, @NonNull RelativeLayout etiquetaLayout,
      @NonNull ImageView imageGrid, @NonNull TextView inStockProdGrid,
      @NonNull TextView inStockProdGridValue, @NonNull ImageView multiImage,
      @NonNull TextView nameProdGrid, @NonNull TextView priceProdGrid, @NonNull ImageView tagSale,
      @NonNull ImageView tagisNew, @NonNull EditText txtQtyGrid, @NonNull TextView typeUnitGrid) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.blockProd = blockProd;
    this.btnMasGrid = btnMasGrid;
    this.btnMenosGrid = btnMenosGrid;
    this.buttonsImage = buttonsImage;
    this.buttonsLayout = buttonsLayout;
    this.categoryGrid = categoryGrid;
    this.codeProdGrid = codeProdGrid;
    this.detailItem = detailItem;
    this.etiquetaLayout = etiquetaLayout;
    this.imageGrid = imageGrid;
    this.inStockProdGrid = inStockProdGrid;
    this.inStockProdGridValue = inStockProdGridValue;
    this.multiImage = multiImage;
    this.nameProdGrid = nameProdGrid;
    this.priceProdGrid = priceProdGrid;
    this.tagSale = tagSale;
    this.tagisNew = tagisNew;
    this.txtQtyGrid = txtQtyGrid;
    this.typeUnitGrid = typeUnitGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the row root, the view to place in a list or container.
    return rootView;
  }

  @NonNull
  public static ItemRowGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params from one and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the row root rather than the parent; the parent, when
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.item_row_grid, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since the row is added here before
      // any lookup.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking a required view fails at inflation time.
    return bind(root);
  }

  @NonNull
  public static ItemRowGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Control leaves this block either through the return or through a break; only a break reaches
    // the lines after it, with id set to the missing view's id.
    missingId: {
      // Throws ClassCastException at once if the inflated root is not a RelativeLayout, before any
      // child is checked.
      RelativeLayout baseLayout = (RelativeLayout) rootView;

      id = R.id.blockProd;
      // Each lookup searches below rootView and stops the block at the first null, so the reported
      // view is the earliest missing one in this sequence, beginning with blockProd.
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

      id = R.id.buttonsImage;
      LinearLayout buttonsImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonsImage == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      RelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.category_grid;
      TextView categoryGrid = ViewBindings.findChildViewById(rootView, id);
      if (categoryGrid == null) {
        break missingId;
      }

      id = R.id.code_prod_grid;
      TextView codeProdGrid = ViewBindings.findChildViewById(rootView, id);
      if (codeProdGrid == null) {
        break missingId;
      }

      id = R.id.detailItem;
      RelativeLayout detailItem = ViewBindings.findChildViewById(rootView, id);
      if (detailItem == null) {
        break missingId;
      }

      id = R.id.etiquetaLayout;
      RelativeLayout etiquetaLayout = ViewBindings.findChildViewById(rootView, id);
      if (etiquetaLayout == null) {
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
      // The lookup assigns into an EditText variable, so a view with this id of another type fails
      // with ClassCastException rather than being reported as missing.
      EditText txtQtyGrid = ViewBindings.findChildViewById(rootView, id);
      if (txtQtyGrid == null) {
        break missingId;
      }

      id = R.id.type_unit_grid;
      TextView typeUnitGrid = ViewBindings.findChildViewById(rootView, id);
      if (typeUnitGrid == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object as baseLayout.
      return new ItemRowGridBinding((RelativeLayout) rootView, baseLayout, blockProd, btnMasGrid,
          btnMenosGrid, buttonsImage, buttonsLayout, categoryGrid, codeProdGrid, detailItem,
          etiquetaLayout, imageGrid, inStockProdGrid, inStockProdGridValue, multiImage,
          nameProdGrid, priceProdGrid, tagSale, tagisNew, txtQtyGrid, typeUnitGrid);
    }
    // Converts the failing id into its full resource name, for example
    // com.welraren.classic:id/type_unit_grid, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
