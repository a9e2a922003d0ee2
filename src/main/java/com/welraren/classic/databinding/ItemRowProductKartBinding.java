/*
 * Binds the product row layout `item_row_product_kart` by turning it into typed references to 46
 * child views plus the root. Either `inflate` overload creates the view tree and hands it to
 * `bind`. `bind` looks up every child ID in a fixed order and builds the binding only if all of
 * them are found. If any lookup fails, it throws a `NullPointerException` naming the first missing
 * ID, so a returned binding never holds a null view. Every field is final and set once by the
 * private constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Holds direct references into one inflated row, so each instance is only valid for that tree. A
 * caller that needs a second row must inflate or bind again instead of reusing this object.
 */
public final class ItemRowProductKartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`. It is the same object passed to `bind`,
   * already cast to `RelativeLayout` there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMas;

  @NonNull
  public final Button btnMas3View;

  @NonNull
  public final Button btnMenos;

  @NonNull
  public final Button btnMenos3View;

  @NonNull
  public final LinearLayout buttons3View;

  @NonNull
  public final TextView category3View;

  /**
   * The field name is the camel-cased form of the resource ID: `category_prod` becomes
   * `categoryProd`. `codeProd`, `nameProd` and `priceProd` follow the same rule from their
   * underscored IDs.
   */
  @NonNull
  public final TextView categoryProd;

  @NonNull
  public final CheckBox chkTax;

  @NonNull
  public final TextView code3View;

  @NonNull
  public final TextView codeProd;

  @NonNull
  public final TextView creditLabelPhone;

  @NonNull
  public final TextView creditLabelPhone3View;

  @NonNull
  public final TextView department3View;

  @NonNull
  public final TextView departmentNamePhone;

  /**
   * Filled from `R.id.history_prod_h1`. The `_h1`, `_h2` and `_h3` suffixes map to `H1`, `H2` and
   * `H3`, and `qtyPriceH1` to `qtyPriceH3` follow the same pattern from `qty_price_h*`.
   */
  @NonNull
  public final TextView historyProdH1;

  @NonNull
  public final TextView historyProdH2;

  @NonNull
  public final TextView historyProdH3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image3View;

  /**
   * Filled from `R.id.inStock_prod`. Only the underscores are dropped and the following letter
   * upper-cased, so the capital S already in the ID is kept as is.
   */
  @NonNull
  public final TextView inStockProd;

  @NonNull
  public final TextView inStockProdValue;

  @NonNull
  public final RelativeLayout layoutBase;

  @NonNull
  public final ImageView multiImage3View;

  @NonNull
  public final ImageView multiImageNormal;

  @NonNull
  public final TextView name3View;

  @NonNull
  public final TextView nameProd;

  @NonNull
  public final RelativeLayout normalProdLayout;

  @NonNull
  public final TextView price3View;

  @NonNull
  public final TextView priceProd;

  @NonNull
  public final RelativeLayout qtyLayout;

  @NonNull
  public final TextView qtyPriceH1;

  @NonNull
  public final TextView qtyPriceH2;

  @NonNull
  public final TextView qtyPriceH3;

  @NonNull
  public final LinearLayout showHistory;

  @NonNull
  public final TextView stock3View;

  @NonNull
  public final TextView stock3ViewValue;

  /**
   * Filled from `R.id.tag_isNew`, so the mixed-case ID keeps its inner capital: `tag_isNew`
   * becomes `tagIsNew`. `tagOnSale` comes from `tag_onSale` the same way.
   */
  @NonNull
  public final ImageView tagIsNew;

  @NonNull
  public final ImageView tagIsNew3View;

  @NonNull
  public final ImageView tagOnSale;

  @NonNull
  public final ImageView tagOnSale3View;

  /**
   * Filled from `R.id.total_ord`. Like every other view field, `bind` guarantees it is non-null.
   */
  @NonNull
  public final TextView totalOrd;

  @NonNull
  public final EditText txtQty;

  @NonNull
  public final EditText txtQty3View;

  @NonNull
  public final TextView typeUnit;

  @NonNull
  public final TextView typeUnit3;

  @NonNull
  public final RelativeLayout view3Phone;

  /**
   * Private so that `bind` is the only way to build an instance, which is what guarantees the
   * non-null fields. `bind` passes all 47 views by position. Reordering two parameters of the same
   * type, such as two `TextView` parameters, would still compile but would silently swap which
   * view each field points to.
   */
  private ItemRowProductKartBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMas,
      @NonNull Button btnMas3View, @NonNull Button btnMenos, @NonNull Button btnMenos3View,
      @NonNull LinearLayout buttons3View, @NonNull TextView category3View,
      @NonNull TextView categoryProd, @NonNull CheckBox chkTax, @NonNull TextView code3View,
      @NonNull TextView codeProd, @NonNull TextView creditLabelPhone,
      @NonNull TextView creditLabelPhone3View, @NonNull TextView department3View,
      @NonNull TextView departmentNamePhone, @NonNull TextView historyProdH1,
      @NonNull TextView historyProdH2, @NonNull TextView historyProdH3, @NonNull ImageView image,
      @NonNull ImageView image3View, @NonNull TextView inStockProd,
      @NonNull TextView inStockProdValue, @NonNull RelativeLayout layoutBase,
      @NonNull ImageView multiImage3View, @NonNull ImageView multiImageNormal,
      @NonNull TextView name3View, @NonNull TextView nameProd,
      @NonNull RelativeLayout normalProdLayout, @NonNull TextView price3View,
      @NonNull TextView priceProd, @NonNull RelativeLayout qtyLayout, @NonNull TextView qtyPriceH1,
      @NonNull TextView qtyPriceH2, @NonNull TextView qtyPriceH3, @NonNull LinearLayout showHistory,
      @NonNull TextView stock3View, @NonNull TextView stock3ViewValue,
      @NonNull ImageView tagIsNew, @NonNull ImageView tagIsNew3View, @NonNull ImageView tagOnSale,
      @NonNull ImageView tagOnSale3View, @NonNull TextView totalOrd, @NonNull EditText txtQty,
      @NonNull EditText txtQty3View, @NonNull TextView typeUnit, @NonNull TextView typeUnit3,
      @NonNull RelativeLayout view3Phone) {
    // No null checks are made here. Non-null values rely entirely on the lookups done in `bind`
    // before this constructor is called.
    this.rootView = rootView;
    this.btnMas = btnMas;
    this.btnMas3View = btnMas3View;
    this.btnMenos = btnMenos;
    this.btnMenos3View = btnMenos3View;
    this.buttons3View = buttons3View;
    this.category3View = category3View;
    this.categoryProd = categoryProd;
    this.chkTax = chkTax;
    this.code3View = code3View;
    this.codeProd = codeProd;
    this.creditLabelPhone = creditLabelPhone;
    this.creditLabelPhone3View = creditLabelPhone3View;
    this.department3View = department3View;
    this.departmentNamePhone = departmentNamePhone;
    this.historyProdH1 = historyProdH1;
    this.historyProdH2 = historyProdH2;
    this.historyProdH3 = historyProdH3;
    this.image = image;
    this.image3View = image3View;
    this.inStockProd = inStockProd;
    this.inStockProdValue = inStockProdValue;
    this.layoutBase = layoutBase;
    this.multiImage3View = multiImage3View;
    this.multiImageNormal = multiImageNormal;
    this.name3View = name3View;
    this.nameProd = nameProd;
    this.normalProdLayout = normalProdLayout;
    this.price3View = price3View;
    this.priceProd = priceProd;
    this.qtyLayout = qtyLayout;
    this.qtyPriceH1 = qtyPriceH1;
    this.qtyPriceH2 = qtyPriceH2;
    this.qtyPriceH3 = qtyPriceH3;
    this.showHistory = showHistory;
    this.stock3View = stock3View;
    this.stock3ViewValue = stock3ViewValue;
    this.tagIsNew = tagIsNew;
    this.tagIsNew3View = tagIsNew3View;
    this.tagOnSale = tagOnSale;
    this.tagOnSale3View = tagOnSale3View;
    this.totalOrd = totalOrd;
    this.txtQty = txtQty;
    this.txtQty3View = txtQty3View;
    this.typeUnit = typeUnit;
    this.typeUnit3 = typeUnit3;
    this.view3Phone = view3Phone;
  }

  /**
   * Meets the `ViewBinding` contract by returning the row's top-level view. This is the view to
   * add to a container or hand back from an adapter.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and never attaches. With a null parent, `LayoutInflater` does not turn the
   * root's `layout_*` XML attributes into `LayoutParams`. Use the three-argument overload when a
   * container is known.
   */
  @NonNull
  public static ItemRowProductKartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if `attachToParent` is true, `parent` must be non-null, because `parent.addView`
   * is called on it directly.
   */
  @NonNull
  public static ItemRowProductKartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given. The parent is still
    // used to build matching `LayoutParams` for the root, and attaching is done separately just
    // below. Because of this, `root` is always the row's own view and never the parent, which is
    // what `bind` needs.
    View root = inflater.inflate(R.layout.item_row_product_kart, parent, false);
    if (attachToParent) {
      // `addView` reuses the `LayoutParams` that `inflate` produced from `parent`, so the row is
      // sized by the parent's rules.
      parent.addView(root);
    }
    // Binding happens after attaching. A layout missing an ID therefore throws even though the row
    // has already been added to `parent`.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required ID, whether or not it came from `inflate`
   * here. The root itself must be a `RelativeLayout`, or the cast at construction fails.
   */
  @NonNull
  public static ItemRowProductKartBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed lookup it still holds the ID that was not
    // found. The error message is built from it.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw. Only completing all 46 checks reaches the return. The check
    // order decides which ID is reported: if both `btnMas` and `txtQty` were missing, the message
    // would name `btnMas`, since it is checked first.
    missingId: {
      id = R.id.btnMas;
      // `findChildViewById` is generic, so the cast to `Button` happens at this assignment. A view
      // that has the right ID but a different class raises `ClassCastException` here instead of
      // the missing-ID error.
      Button btnMas = ViewBindings.findChildViewById(rootView, id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMas3View;
      Button btnMas3View = ViewBindings.findChildViewById(rootView, id);
      if (btnMas3View == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      Button btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.btnMenos3View;
      Button btnMenos3View = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos3View == null) {
        break missingId;
      }

      id = R.id.buttons3View;
      LinearLayout buttons3View = ViewBindings.findChildViewById(rootView, id);
      if (buttons3View == null) {
        break missingId;
      }

      id = R.id.category3View;
      TextView category3View = ViewBindings.findChildViewById(rootView, id);
      if (category3View == null) {
        break missingId;
      }

      // The lookup uses the underscored resource name, while the local variable and field use the
      // camel-cased name. Renaming the ID in the layout means updating it here as well.
      id = R.id.category_prod;
      TextView categoryProd = ViewBindings.findChildViewById(rootView, id);
      if (categoryProd == null) {
        break missingId;
      }

      id = R.id.chkTax;
      CheckBox chkTax = ViewBindings.findChildViewById(rootView, id);
      if (chkTax == null) {
        break missingId;
      }

      id = R.id.code3View;
      TextView code3View = ViewBindings.findChildViewById(rootView, id);
      if (code3View == null) {
        break missingId;
      }

      id = R.id.code_prod;
      TextView codeProd = ViewBindings.findChildViewById(rootView, id);
      if (codeProd == null) {
        break missingId;
      }

      id = R.id.creditLabelPhone;
      TextView creditLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (creditLabelPhone == null) {
        break missingId;
      }

      id = R.id.creditLabelPhone3View;
      TextView creditLabelPhone3View = ViewBindings.findChildViewById(rootView, id);
      if (creditLabelPhone3View == null) {
        break missingId;
      }

      id = R.id.department3View;
      TextView department3View = ViewBindings.findChildViewById(rootView, id);
      if (department3View == null) {
        break missingId;
      }

      id = R.id.departmentNamePhone;
      TextView departmentNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (departmentNamePhone == null) {
        break missingId;
      }

      // The three history views are looked up one by one, each with its own null check. A layout
      // that provides only some of them still fails at the first one missing.
      id = R.id.history_prod_h1;
      TextView historyProdH1 = ViewBindings.findChildViewById(rootView, id);
      if (historyProdH1 == null) {
        break missingId;
      }

      id = R.id.history_prod_h2;
      TextView historyProdH2 = ViewBindings.findChildViewById(rootView, id);
      if (historyProdH2 == null) {
        break missingId;
      }

      id = R.id.history_prod_h3;
      TextView historyProdH3 = ViewBindings.findChildViewById(rootView, id);
      if (historyProdH3 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image3View;
      ImageView image3View = ViewBindings.findChildViewById(rootView, id);
      if (image3View == null) {
        break missingId;
      }

      id = R.id.inStock_prod;
      TextView inStockProd = ViewBindings.findChildViewById(rootView, id);
      if (inStockProd == null) {
        break missingId;
      }

      id = R.id.inStock_prod_value;
      TextView inStockProdValue = ViewBindings.findChildViewById(rootView, id);
      if (inStockProdValue == null) {
        break missingId;
      }

      // Nested layout containers are bound like leaf views. A missing container aborts binding
      // just as a missing text view would.
      id = R.id.layoutBase;
      RelativeLayout layoutBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutBase == null) {
        break missingId;
      }

      id = R.id.multiImage3View;
      ImageView multiImage3View = ViewBindings.findChildViewById(rootView, id);
      if (multiImage3View == null) {
        break missingId;
      }

      id = R.id.multiImageNormal;
      ImageView multiImageNormal = ViewBindings.findChildViewById(rootView, id);
      if (multiImageNormal == null) {
        break missingId;
      }

      id = R.id.name3View;
      TextView name3View = ViewBindings.findChildViewById(rootView, id);
      if (name3View == null) {
        break missingId;
      }

      id = R.id.name_prod;
      TextView nameProd = ViewBindings.findChildViewById(rootView, id);
      if (nameProd == null) {
        break missingId;
      }

      id = R.id.normalProdLayout;
      RelativeLayout normalProdLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalProdLayout == null) {
        break missingId;
      }

      id = R.id.price3View;
      TextView price3View = ViewBindings.findChildViewById(rootView, id);
      if (price3View == null) {
        break missingId;
      }

      id = R.id.price_prod;
      TextView priceProd = ViewBindings.findChildViewById(rootView, id);
      if (priceProd == null) {
        break missingId;
      }

      // Looked up by ID anywhere below `rootView`, so the binding does not depend on which
      // container holds `qtyLayout`.
      id = R.id.qtyLayout;
      RelativeLayout qtyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayout == null) {
        break missingId;
      }

      id = R.id.qty_price_h1;
      TextView qtyPriceH1 = ViewBindings.findChildViewById(rootView, id);
      if (qtyPriceH1 == null) {
        break missingId;
      }

      id = R.id.qty_price_h2;
      TextView qtyPriceH2 = ViewBindings.findChildViewById(rootView, id);
      if (qtyPriceH2 == null) {
        break missingId;
      }

      id = R.id.qty_price_h3;
      TextView qtyPriceH3 = ViewBindings.findChildViewById(rootView, id);
      if (qtyPriceH3 == null) {
        break missingId;
      }

      id = R.id.showHistory;
      LinearLayout showHistory = ViewBindings.findChildViewById(rootView, id);
      if (showHistory == null) {
        break missingId;
      }

      id = R.id.stock3View;
      TextView stock3View = ViewBindings.findChildViewById(rootView, id);
      if (stock3View == null) {
        break missingId;
      }

      id = R.id.stock3ViewValue;
      TextView stock3ViewValue = ViewBindings.findChildViewById(rootView, id);
      if (stock3ViewValue == null) {
        break missingId;
      }

      id = R.id.tag_isNew;
      ImageView tagIsNew = ViewBindings.findChildViewById(rootView, id);
      if (tagIsNew == null) {
        break missingId;
      }

      id = R.id.tag_isNew3View;
      ImageView tagIsNew3View = ViewBindings.findChildViewById(rootView, id);
      if (tagIsNew3View == null) {
        break missingId;
      }

      id = R.id.tag_onSale;
      ImageView tagOnSale = ViewBindings.findChildViewById(rootView, id);
      if (tagOnSale == null) {
        break missingId;
      }

      id = R.id.tag_onSale3View;
      ImageView tagOnSale3View = ViewBindings.findChildViewById(rootView, id);
      if (tagOnSale3View == null) {
        break missingId;
      }

      id = R.id.total_ord;
      TextView totalOrd = ViewBindings.findChildViewById(rootView, id);
      if (totalOrd == null) {
        break missingId;
      }

      // The `EditText` fields are returned as found, with no listeners or initial text set. Any
      // input handling is left to the caller.
      id = R.id.txtQty;
      EditText txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txtQty3View;
      EditText txtQty3View = ViewBindings.findChildViewById(rootView, id);
      if (txtQty3View == null) {
        break missingId;
      }

      id = R.id.typeUnit;
      TextView typeUnit = ViewBindings.findChildViewById(rootView, id);
      if (typeUnit == null) {
        break missingId;
      }

      id = R.id.typeUnit3;
      TextView typeUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (typeUnit3 == null) {
        break missingId;
      }

      // This is the last check, so it is only reached when all 45 earlier lookups have succeeded.
      id = R.id.view3Phone;
      RelativeLayout view3Phone = ViewBindings.findChildViewById(rootView, id);
      if (view3Phone == null) {
        break missingId;
      }

      // The `RelativeLayout` cast is checked only here, after every child lookup has passed. A
      // wrong root type therefore surfaces as `ClassCastException` rather than a missing-ID error.
      return new ItemRowProductKartBinding((RelativeLayout) rootView, btnMas, btnMas3View, btnMenos,
          btnMenos3View, buttons3View, category3View, categoryProd, chkTax, code3View, codeProd,
          creditLabelPhone, creditLabelPhone3View, department3View, departmentNamePhone,
          historyProdH1, historyProdH2, historyProdH3, image, image3View, inStockProd,
          inStockProdValue, layoutBase, multiImage3View, multiImageNormal, name3View, nameProd,
          normalProdLayout, price3View, priceProd, qtyLayout, qtyPriceH1, qtyPriceH2, qtyPriceH3,
          showHistory, stock3View, stock3ViewValue, tagIsNew, tagIsNew3View, tagOnSale,
          tagOnSale3View, totalOrd, txtQty, txtQty3View, typeUnit, typeUnit3, view3Phone);
    }
    // Reached only by breaking out of the labeled block. `getResourceName` gives the full
    // `package:id/name` form, for example `com.welraren.classic:id/btnMas`, which identifies the
    // ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a layout that does not match this class fail
    // at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
