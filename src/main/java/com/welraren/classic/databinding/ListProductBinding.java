/*
 * Binds the list_product row layout to typed view references, so callers reach its child views
 * through fields instead of repeated findViewById calls. Either inflate overload creates the
 * layout and passes its root to bind; bind can also be called directly on a view that was already
 * inflated. bind looks up each required child by id and hands them all to the private constructor,
 * which only stores them. If any id has no matching view, no binding is returned and a
 * NullPointerException naming the missing id is thrown. Once built, a binding never changes, and
 * getRoot returns the same root view that bind received.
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
 * Each public field is final and refers to a view inside the root. The constructor is private, so
 * a binding exists only after bind has found every one of these views.
 */
public final class ListProductBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its static type is RelativeLayout because bind
   * casts the root view to that class before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is set once by the constructor. None can be null, because bind
   * throws instead of building a binding when a lookup fails.
   */
  @NonNull
  public final Button btnMas;

  @NonNull
  public final Button btnMenos;

  @NonNull
  public final TextView categoryProd;

  /**
   * The only CheckBox in the binding. Its checked state belongs to the view itself, not to this
   * class, so reading it always gives the current on-screen value.
   */
  @NonNull
  public final CheckBox chkTax;

  @NonNull
  public final TextView codeProd;

  @NonNull
  public final TextView costItem;

  @NonNull
  public final TextView costItemLabel;

  /**
   * The plain, ShowImg, Tablet and ShowImgTablet label variants are separate views with distinct
   * ids. All four are bound at once, and this class never chooses among them or changes their
   * visibility.
   */
  @NonNull
  public final TextView costItemLabelShowImg;

  @NonNull
  public final TextView costItemLabelShowImgTablet;

  @NonNull
  public final TextView costItemLabelTablet;

  @NonNull
  public final TextView costItemShowImg;

  @NonNull
  public final TextView costItemShowImgTablet;

  @NonNull
  public final TextView costItemTablet;

  /**
   * These four LinearLayouts follow the same four-way variant pattern as the cost and margen text
   * fields. Each one is bound independently under its own id.
   */
  @NonNull
  public final LinearLayout costProfit;

  @NonNull
  public final LinearLayout costProfitShowImg;

  @NonNull
  public final LinearLayout costProfitShowImgTablet;

  @NonNull
  public final LinearLayout costProfitTablet;

  @NonNull
  public final LinearLayout creditHistory;

  @NonNull
  public final TextView creditLabelPhone;

  /**
   * dateC1 to dateC3 are three unrelated lookups. Nothing in this class links them to the qtyC or
   * history fields that carry the same numeric suffixes.
   */
  @NonNull
  public final TextView dateC1;

  @NonNull
  public final TextView dateC2;

  @NonNull
  public final TextView dateC3;

  @NonNull
  public final TextView historyProdH1;

  @NonNull
  public final TextView historyProdH2;

  @NonNull
  public final TextView historyProdH3;

  /**
   * image and multiImage are distinct ImageViews with separate ids. Binding one does not depend on
   * the other.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView inStockProd;

  @NonNull
  public final TextView inStockProdValue;

  @NonNull
  public final TextView margenItem;

  @NonNull
  public final TextView margenItemLabel;

  @NonNull
  public final TextView margenItemLabelShowImg;

  @NonNull
  public final TextView margenItemLabelShowImgTablet;

  @NonNull
  public final TextView margenItemLabelTablet;

  @NonNull
  public final TextView margenItemShowImg;

  @NonNull
  public final TextView margenItemShowImgTablet;

  @NonNull
  public final TextView margenItemTablet;

  @NonNull
  public final ImageView multiImage;

  @NonNull
  public final TextView nameProd;

  @NonNull
  public final TextView priceProd;

  @NonNull
  public final TextView qtyC1;

  @NonNull
  public final TextView qtyC2;

  @NonNull
  public final TextView qtyC3;

  @NonNull
  public final LinearLayout qtyLayoutWithUnit;

  @NonNull
  public final TextView qtyPriceH1;

  @NonNull
  public final TextView qtyPriceH2;

  @NonNull
  public final TextView qtyPriceH3;

  @NonNull
  public final TextView qtyValueCase;

  @NonNull
  public final TextView qtyValueUnit;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final LinearLayout showHistory;

  @NonNull
  public final ImageView tagIsNew;

  @NonNull
  public final ImageView tagOnSale;

  /**
   * The only EditText here. Text typed into it lives in the view, so code that reads the field
   * always sees the current input.
   */
  @NonNull
  public final EditText txtQty;

  @NonNull
  public final TextView typeUnit;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. It performs no lookups or
   * checks of its own and simply stores the references it is given, so its argument order must
   * match the call in bind exactly.
   */
  private ListProductBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMas,
      @NonNull Button btnMenos, @NonNull TextView categoryProd, @NonNull CheckBox chkTax,
      @NonNull TextView codeProd, @NonNull TextView costItem, @NonNull TextView costItemLabel,
      @NonNull TextView costItemLabelShowImg, @NonNull TextView costItemLabelShowImgTablet,
      @NonNull TextView costItemLabelTablet, @NonNull TextView costItemShowImg,
      @NonNull TextView costItemShowImgTablet, @NonNull TextView costItemTablet,
      @NonNull LinearLayout costProfit, @NonNull LinearLayout costProfitShowImg,
      @NonNull LinearLayout costProfitShowImgTablet, @NonNull LinearLayout costProfitTablet,
      @NonNull LinearLayout creditHistory, @NonNull TextView creditLabelPhone,
      @NonNull TextView dateC1, @NonNull TextView dateC2, @NonNull TextView dateC3,
      @NonNull TextView historyProdH1, @NonNull TextView historyProdH2,
      @NonNull TextView historyProdH3, @NonNull ImageView image, @NonNull TextView inStockProd,
      @NonNull TextView inStockProdValue, @NonNull TextView margenItem,
      @NonNull TextView margenItemLabel, @NonNull TextView margenItemLabelShowImg,
      @NonNull TextView margenItemLabelShowImgTablet, @NonNull TextView margenItemLabelTablet,
      @NonNull TextView margenItemShowImg, @NonNull TextView margenItemShowImgTablet,
      @NonNull TextView margenItemTablet, @NonNull ImageView multiImage,
      @NonNull TextView nameProd, @NonNull TextView priceProd, @NonNull TextView qtyC1,
      @NonNull TextView qtyC2, @NonNull TextView qtyC3, @NonNull LinearLayout qtyLayoutWithUnit,
      @NonNull TextView qtyPriceH1, @NonNull TextView qtyPriceH2, @NonNull TextView qtyPriceH3,
      @NonNull TextView qtyValueCase, @NonNull TextView qtyValueUnit,
      @NonNull LinearLayout quantityLayout, @NonNull LinearLayout showHistory,
      @NonNull ImageView tagIsNew, @NonNull ImageView tagOnSale, @NonNull EditText txtQty,
      @NonNull TextView typeUnit) {
    this.rootView = rootView;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.categoryProd = categoryProd;
    this.chkTax = chkTax;
    this.codeProd = codeProd;
    this.costItem = costItem;
    this.costItemLabel = costItemLabel;
    this.costItemLabelShowImg = costItemLabelShowImg;
    this.costItemLabelShowImgTablet = costItemLabelShowImgTablet;
    this.costItemLabelTablet = costItemLabelTablet;
    this.costItemShowImg = costItemShowImg;
    this.costItemShowImgTablet = costItemShowImgTablet;
    this.costItemTablet = costItemTablet;
    this.costProfit = costProfit;
    this.costProfitShowImg = costProfitShowImg;
    this.costProfitShowImgTablet = costProfitShowImgTablet;
    this.costProfitTablet = costProfitTablet;
    this.creditHistory = creditHistory;
    this.creditLabelPhone = creditLabelPhone;
    this.dateC1 = dateC1;
    this.dateC2 = dateC2;
    this.dateC3 = dateC3;
    this.historyProdH1 = historyProdH1;
    this.historyProdH2 = historyProdH2;
    this.historyProdH3 = historyProdH3;
    this.image = image;
    this.inStockProd = inStockProd;
    this.inStockProdValue = inStockProdValue;
    this.margenItem = margenItem;
    this.margenItemLabel = margenItemLabel;
    this.margenItemLabelShowImg = margenItemLabelShowImg;
    this.margenItemLabelShowImgTablet = margenItemLabelShowImgTablet;
    this.margenItemLabelTablet = margenItemLabelTablet;
    this.margenItemShowImg = margenItemShowImg;
    this.margenItemShowImgTablet = margenItemShowImgTablet;
    this.margenItemTablet = margenItemTablet;
    this.multiImage = multiImage;
    this.nameProd = nameProd;
    this.priceProd = priceProd;
    this.qtyC1 = qtyC1;
    this.qtyC2 = qtyC2;
    this.qtyC3 = qtyC3;
    this.qtyLayoutWithUnit = qtyLayoutWithUnit;
    this.qtyPriceH1 = qtyPriceH1;
    this.qtyPriceH2 = qtyPriceH2;
    this.qtyPriceH3 = qtyPriceH3;
    this.qtyValueCase = qtyValueCase;
    this.qtyValueUnit = qtyValueUnit;
    this.quantityLayout = quantityLayout;
    this.showHistory = showHistory;
    this.tagIsNew = tagIsNew;
    this.tagOnSale = tagOnSale;
    this.txtQty = txtQty;
    this.typeUnit = typeUnit;
  }

  /**
   * Satisfies ViewBinding.getRoot. It returns the same view object that was passed to bind, now
   * typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because there is no parent, the root's layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ListProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. With no parent, the layout is inflated standalone.
   */
  @NonNull
  public static ListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false. With true, LayoutInflater would
    // return the parent rather than the inflated root, and bind needs the root. Attachment is
    // therefore done by hand in the next step. Passing parent still lets the root's layout
    // parameters be generated from that container.
    View root = inflater.inflate(R.layout.list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a lookup failure throws while the view is already added
    // to parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in a fixed order. The first lookup that returns null
   * ends the search, so only that one id is reported even if several are missing. For example, if
   * only tag_isNew were absent, every earlier lookup would succeed, and the exception would name
   * tag_isNew.
   */
  @NonNull
  public static ListProductBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it still holds the id of the lookup
    // that failed.
    int id;
    // A break out of this labeled block skips the return at its end and falls through to the code
    // that builds the error message.
    missingId: {
      id = R.id.btnMas;
      // findChildViewById returns null when no view under rootView has this id. The assignment to
      // a Button local also casts the result, so a view with this id but of another class would
      // throw ClassCastException instead of breaking out.
      Button btnMas = ViewBindings.findChildViewById(rootView, id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      Button btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      // The resource id category_prod is bound to the field categoryProd. Other snake_case ids
      // below map to camelCase fields the same way.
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

      id = R.id.code_prod;
      TextView codeProd = ViewBindings.findChildViewById(rootView, id);
      if (codeProd == null) {
        break missingId;
      }

      id = R.id.costItem;
      TextView costItem = ViewBindings.findChildViewById(rootView, id);
      if (costItem == null) {
        break missingId;
      }

      id = R.id.costItemLabel;
      TextView costItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (costItemLabel == null) {
        break missingId;
      }

      id = R.id.costItemLabelShowImg;
      TextView costItemLabelShowImg = ViewBindings.findChildViewById(rootView, id);
      if (costItemLabelShowImg == null) {
        break missingId;
      }

      id = R.id.costItemLabelShowImgTablet;
      TextView costItemLabelShowImgTablet = ViewBindings.findChildViewById(rootView, id);
      if (costItemLabelShowImgTablet == null) {
        break missingId;
      }

      id = R.id.costItemLabelTablet;
      TextView costItemLabelTablet = ViewBindings.findChildViewById(rootView, id);
      if (costItemLabelTablet == null) {
        break missingId;
      }

      id = R.id.costItemShowImg;
      TextView costItemShowImg = ViewBindings.findChildViewById(rootView, id);
      if (costItemShowImg == null) {
        break missingId;
      }

      id = R.id.costItemShowImgTablet;
      TextView costItemShowImgTablet = ViewBindings.findChildViewById(rootView, id);
      if (costItemShowImgTablet == null) {
        break missingId;
      }

      id = R.id.costItemTablet;
      TextView costItemTablet = ViewBindings.findChildViewById(rootView, id);
      if (costItemTablet == null) {
        break missingId;
      }

      // Mixed ids such as cost_profitShowImg map to costProfitShowImg. The underscore is dropped
      // and the next letter is capitalised.
      id = R.id.cost_profit;
      LinearLayout costProfit = ViewBindings.findChildViewById(rootView, id);
      if (costProfit == null) {
        break missingId;
      }

      id = R.id.cost_profitShowImg;
      LinearLayout costProfitShowImg = ViewBindings.findChildViewById(rootView, id);
      if (costProfitShowImg == null) {
        break missingId;
      }

      id = R.id.cost_profitShowImgTablet;
      LinearLayout costProfitShowImgTablet = ViewBindings.findChildViewById(rootView, id);
      if (costProfitShowImgTablet == null) {
        break missingId;
      }

      id = R.id.cost_profitTablet;
      LinearLayout costProfitTablet = ViewBindings.findChildViewById(rootView, id);
      if (costProfitTablet == null) {
        break missingId;
      }

      id = R.id.creditHistory;
      LinearLayout creditHistory = ViewBindings.findChildViewById(rootView, id);
      if (creditHistory == null) {
        break missingId;
      }

      id = R.id.creditLabelPhone;
      TextView creditLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (creditLabelPhone == null) {
        break missingId;
      }

      id = R.id.dateC1;
      TextView dateC1 = ViewBindings.findChildViewById(rootView, id);
      if (dateC1 == null) {
        break missingId;
      }

      id = R.id.dateC2;
      TextView dateC2 = ViewBindings.findChildViewById(rootView, id);
      if (dateC2 == null) {
        break missingId;
      }

      id = R.id.dateC3;
      TextView dateC3 = ViewBindings.findChildViewById(rootView, id);
      if (dateC3 == null) {
        break missingId;
      }

      // The three history_prod_h ids are resolved separately and in numeric order. A missing h2
      // stops the search before h3 is ever tried.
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

      id = R.id.inStock_prod;
      TextView inStockProd = ViewBindings.findChildViewById(rootView, id);
      if (inStockProd == null) {
        break missingId;
      }

      id = R.id.inStock_prodValue;
      TextView inStockProdValue = ViewBindings.findChildViewById(rootView, id);
      if (inStockProdValue == null) {
        break missingId;
      }

      id = R.id.margenItem;
      TextView margenItem = ViewBindings.findChildViewById(rootView, id);
      if (margenItem == null) {
        break missingId;
      }

      id = R.id.margenItemLabel;
      TextView margenItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (margenItemLabel == null) {
        break missingId;
      }

      id = R.id.margenItemLabelShowImg;
      TextView margenItemLabelShowImg = ViewBindings.findChildViewById(rootView, id);
      if (margenItemLabelShowImg == null) {
        break missingId;
      }

      id = R.id.margenItemLabelShowImgTablet;
      TextView margenItemLabelShowImgTablet = ViewBindings.findChildViewById(rootView, id);
      if (margenItemLabelShowImgTablet == null) {
        break missingId;
      }

      id = R.id.margenItemLabelTablet;
      TextView margenItemLabelTablet = ViewBindings.findChildViewById(rootView, id);
      if (margenItemLabelTablet == null) {
        break missingId;
      }

      id = R.id.margenItemShowImg;
      TextView margenItemShowImg = ViewBindings.findChildViewById(rootView, id);
      if (margenItemShowImg == null) {
        break missingId;
      }

      id = R.id.margenItemShowImgTablet;
      TextView margenItemShowImgTablet = ViewBindings.findChildViewById(rootView, id);
      if (margenItemShowImgTablet == null) {
        break missingId;
      }

      id = R.id.margenItemTablet;
      TextView margenItemTablet = ViewBindings.findChildViewById(rootView, id);
      if (margenItemTablet == null) {
        break missingId;
      }

      // The lookup order follows the constructor's parameter order. Reordering these blocks
      // changes only which missing id is reported first, not the result when every view is
      // present.
      id = R.id.multiImage;
      ImageView multiImage = ViewBindings.findChildViewById(rootView, id);
      if (multiImage == null) {
        break missingId;
      }

      id = R.id.name_prod;
      TextView nameProd = ViewBindings.findChildViewById(rootView, id);
      if (nameProd == null) {
        break missingId;
      }

      id = R.id.price_prod;
      TextView priceProd = ViewBindings.findChildViewById(rootView, id);
      if (priceProd == null) {
        break missingId;
      }

      id = R.id.qtyC1;
      TextView qtyC1 = ViewBindings.findChildViewById(rootView, id);
      if (qtyC1 == null) {
        break missingId;
      }

      id = R.id.qtyC2;
      TextView qtyC2 = ViewBindings.findChildViewById(rootView, id);
      if (qtyC2 == null) {
        break missingId;
      }

      id = R.id.qtyC3;
      TextView qtyC3 = ViewBindings.findChildViewById(rootView, id);
      if (qtyC3 == null) {
        break missingId;
      }

      id = R.id.qtyLayoutWithUnit;
      LinearLayout qtyLayoutWithUnit = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutWithUnit == null) {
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

      id = R.id.quantityLayout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.showHistory;
      LinearLayout showHistory = ViewBindings.findChildViewById(rootView, id);
      if (showHistory == null) {
        break missingId;
      }

      // tag_isNew becomes tagIsNew: the underscore is removed and the letter after it is
      // capitalised.
      id = R.id.tag_isNew;
      ImageView tagIsNew = ViewBindings.findChildViewById(rootView, id);
      if (tagIsNew == null) {
        break missingId;
      }

      id = R.id.tag_onSale;
      ImageView tagOnSale = ViewBindings.findChildViewById(rootView, id);
      if (tagOnSale == null) {
        break missingId;
      }

      id = R.id.txtQty;
      // The local's type decides the cast applied to the lookup result. A plain TextView under
      // this id would fail the cast, even though EditText is itself a TextView subclass.
      EditText txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required view was found.
      id = R.id.typeUnit;
      TextView typeUnit = ViewBindings.findChildViewById(rootView, id);
      if (typeUnit == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here rather than reporting a missing id.
      return new ListProductBinding((RelativeLayout) rootView, btnMas, btnMenos, categoryProd,
          chkTax, codeProd, costItem, costItemLabel, costItemLabelShowImg,
          costItemLabelShowImgTablet, costItemLabelTablet, costItemShowImg, costItemShowImgTablet,
          costItemTablet, costProfit, costProfitShowImg, costProfitShowImgTablet, costProfitTablet,
          creditHistory, creditLabelPhone, dateC1, dateC2, dateC3, historyProdH1, historyProdH2,
          historyProdH3, image, inStockProd, inStockProdValue, margenItem, margenItemLabel,
          margenItemLabelShowImg, margenItemLabelShowImgTablet, margenItemLabelTablet,
          margenItemShowImg, margenItemShowImgTablet, margenItemTablet, multiImage, nameProd,
          priceProd, qtyC1, qtyC2, qtyC3, qtyLayoutWithUnit, qtyPriceH1, qtyPriceH2, qtyPriceH3,
          qtyValueCase, qtyValueUnit, quantityLayout, showHistory, tagIsNew, tagOnSale, txtQty,
          typeUnit);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // returns the package:type/entry form, for example a name ending in id/tag_isNew, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull promise
    // on bind. Callers that inflate a layout without these ids get this exception at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
