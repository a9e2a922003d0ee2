/*
 * Holds typed references to the views of the list_product_phone layout, so callers can reach them
 * without doing their own id lookups. Callers get an instance in one of two ways: either inflate
 * overload creates the layout and hands its root to bind, or they call bind directly on a root
 * that is already inflated. bind looks up every required child by id in a fixed order. It then
 * either builds the binding, setting each public field once, or throws naming the first id it
 * could not find. After construction, the fields and getRoot only return the views captured at
 * bind time.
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
 * Implements ViewBinding so that getRoot exposes the top view. The final fields are never
 * reassigned once the constructor runs, but the views they point to stay mutable and belong to
 * whatever hierarchy the root sits in.
 */
public final class ListProductPhoneBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind,
   * narrowed to RelativeLayout by the cast there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field maps to one id in the layout. An underscore-separated id name becomes the
   * camel-cased field name, so category_prod fills categoryProd and tag_isNew fills tagIsNew,
   * while ids already in camel case keep their name.
   */
  @NonNull
  public final Button btnMas;

  /**
   * Many fields come in pairs, such as btnMas and btnMas3View. The two members of a pair are
   * separate views found through separate ids, so code that updates one member leaves the other
   * unchanged.
   */
  @NonNull
  public final Button btnMas3View;

  @NonNull
  public final Button btnMenos;

  @NonNull
  public final Button btnMenos3View;

  @NonNull
  public final TextView category3View;

  @NonNull
  public final TextView categoryProd;

  /**
   * chkTax is a CheckBox, so its checked state lives in the view itself; no field here mirrors it.
   */
  @NonNull
  public final CheckBox chkTax;

  @NonNull
  public final TextView code3View;

  @NonNull
  public final TextView codeProd;

  /**
   * creditHistory, showHistory, quantityLayoutList and the qtyLayout fields are typed
   * LinearLayout. The local variables in bind carry the same types, so a view with one of these
   * ids must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout creditHistory;

  @NonNull
  public final TextView creditLabelPhone;

  @NonNull
  public final TextView creditLabelPhone3View;

  /**
   * dateC1 to dateC3 form one numbered group of three distinct views, as do qtyC1 to qtyC3,
   * historyProdH1 to historyProdH3 and qtyPriceH1 to qtyPriceH3. Each view is bound by its own
   * numbered id, so filling a group means setting each of its three views separately.
   */
  @NonNull
  public final TextView dateC1;

  @NonNull
  public final TextView dateC2;

  @NonNull
  public final TextView dateC3;

  @NonNull
  public final TextView department3View;

  @NonNull
  public final TextView departmentNamePhone;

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

  @NonNull
  public final TextView inStockProd;

  @NonNull
  public final TextView inStockProdValue;

  /**
   * layoutBase, normalProdLayout and view3Phone are typed RelativeLayout. If the layout declared
   * one of these ids on a different view type, the assignment in bind would fail at runtime with a
   * ClassCastException, because the generic lookup result is cast to the variable's type.
   */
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
  public final TextView qtyC1;

  @NonNull
  public final TextView qtyC2;

  @NonNull
  public final TextView qtyC3;

  @NonNull
  public final LinearLayout qtyLayout3View;

  @NonNull
  public final LinearLayout qtyLayoutWithUnit3View;

  @NonNull
  public final LinearLayout qtyLayoutWithUnitList;

  @NonNull
  public final TextView qtyPriceH1;

  @NonNull
  public final TextView qtyPriceH2;

  @NonNull
  public final TextView qtyPriceH3;

  @NonNull
  public final TextView qtyValueCase;

  @NonNull
  public final TextView qtyValueCaseList;

  @NonNull
  public final TextView qtyValueUnit;

  @NonNull
  public final TextView qtyValueUnitList;

  @NonNull
  public final LinearLayout quantityLayoutList;

  @NonNull
  public final LinearLayout showHistory;

  @NonNull
  public final TextView stock3View;

  @NonNull
  public final TextView stock3ViewValue;

  @NonNull
  public final ImageView tagIsNew;

  @NonNull
  public final ImageView tagIsNew3View;

  @NonNull
  public final ImageView tagOnSale;

  @NonNull
  public final ImageView tagOnSale3View;

  @NonNull
  public final TextView totalOrd;

  /**
   * txtQty and txtQty3View are EditText fields that give direct access to user-entered text;
   * reading and parsing that text is left to callers.
   */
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
   * Private, so bind is the only way to create an instance. It only stores its arguments and does
   * no null checks of its own, relying on bind to reject every missing view first.
   */
  private ListProductPhoneBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMas,
      @NonNull Button btnMas3View, @NonNull Button btnMenos, @NonNull Button btnMenos3View,
      @NonNull TextView category3View, @NonNull TextView categoryProd, @NonNull CheckBox chkTax,
      @NonNull TextView code3View, @NonNull TextView codeProd, @NonNull LinearLayout creditHistory,
      @NonNull TextView creditLabelPhone, @NonNull TextView creditLabelPhone3View,
      @NonNull TextView dateC1, @NonNull TextView dateC2, @NonNull TextView dateC3,
      @NonNull TextView department3View, @NonNull TextView departmentNamePhone,
      @NonNull TextView historyProdH1, @NonNull TextView historyProdH2,
      @NonNull TextView historyProdH3, @NonNull ImageView image, @NonNull ImageView image3View,
      @NonNull TextView inStockProd, @NonNull TextView inStockProdValue,
      @NonNull RelativeLayout layoutBase, @NonNull ImageView multiImage3View,
      @NonNull ImageView multiImageNormal, @NonNull TextView name3View, @NonNull TextView nameProd,
      @NonNull RelativeLayout normalProdLayout, @NonNull TextView price3View,
      @NonNull TextView priceProd, @NonNull TextView qtyC1, @NonNull TextView qtyC2,
      @NonNull TextView qtyC3, @NonNull LinearLayout qtyLayout3View,
      @NonNull LinearLayout qtyLayoutWithUnit3View, @NonNull LinearLayout qtyLayoutWithUnitList,
      @NonNull TextView qtyPriceH1, @NonNull TextView qtyPriceH2, @NonNull TextView qtyPriceH3,
      @NonNull TextView qtyValueCase, @NonNull TextView qtyValueCaseList,
      @NonNull TextView qtyValueUnit, @NonNull TextView qtyValueUnitList,
      @NonNull LinearLayout quantityLayoutList, @NonNull LinearLayout showHistory,
      @NonNull TextView stock3View, @NonNull TextView stock3ViewValue, @NonNull ImageView tagIsNew,
      @NonNull ImageView tagIsNew3View, @NonNull ImageView tagOnSale,
      @NonNull ImageView tagOnSale3View, @NonNull TextView totalOrd, @NonNull EditText txtQty,
      @NonNull EditText txtQty3View, @NonNull TextView typeUnit, @NonNull TextView typeUnit3,
      @NonNull RelativeLayout view3Phone) {
    // Each assignment pairs a field with the parameter of the same name. Many parameters share the
    // type TextView or ImageView, so passing arguments in the wrong order at the call in bind
    // would still compile but would tie a field to the wrong view.
    this.rootView = rootView;
    this.btnMas = btnMas;
    this.btnMas3View = btnMas3View;
    this.btnMenos = btnMenos;
    this.btnMenos3View = btnMenos3View;
    this.category3View = category3View;
    this.categoryProd = categoryProd;
    this.chkTax = chkTax;
    this.code3View = code3View;
    this.codeProd = codeProd;
    this.creditHistory = creditHistory;
    this.creditLabelPhone = creditLabelPhone;
    this.creditLabelPhone3View = creditLabelPhone3View;
    this.dateC1 = dateC1;
    this.dateC2 = dateC2;
    this.dateC3 = dateC3;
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
    this.qtyC1 = qtyC1;
    this.qtyC2 = qtyC2;
    this.qtyC3 = qtyC3;
    this.qtyLayout3View = qtyLayout3View;
    this.qtyLayoutWithUnit3View = qtyLayoutWithUnit3View;
    this.qtyLayoutWithUnitList = qtyLayoutWithUnitList;
    this.qtyPriceH1 = qtyPriceH1;
    this.qtyPriceH2 = qtyPriceH2;
    this.qtyPriceH3 = qtyPriceH3;
    this.qtyValueCase = qtyValueCase;
    this.qtyValueCaseList = qtyValueCaseList;
    this.qtyValueUnit = qtyValueUnit;
    this.qtyValueUnitList = qtyValueUnitList;
    this.quantityLayoutList = quantityLayoutList;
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
   * Returns the exact root given to bind. The covariant RelativeLayout return type spares callers
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container; use the three-argument overload when a parent is known.
   */
  @NonNull
  public static ListProductPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand afterwards. This way the inflater
   * returns the layout's own root rather than the parent, which is what bind needs, while the
   * parent is still used to build layout parameters for that root.
   */
  @NonNull
  public static ListProductPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_product_phone, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown even though
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere. rootView must be a RelativeLayout that
   * contains every id looked up below, or the method throws; on success the returned object holds
   * references into that same view tree.
   */
  @NonNull
  public static ListProductPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The checks run in a fixed order, so when several views are absent only the first one in this
    // order is reported. For example, if both chkTax and txtQty are missing, the message names
    // chkTax.
    missingId: {
      // id is assigned before each lookup, not after, so that when a break happens the variable
      // still holds the id that was just searched for.
      id = R.id.btnMas;
      // findChildViewById searches the children of rootView by id. It returns null when the id is
      // absent or when rootView is not a ViewGroup, so either case ends in the exception below.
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

      id = R.id.category3View;
      TextView category3View = ViewBindings.findChildViewById(rootView, id);
      if (category3View == null) {
        break missingId;
      }

      // The lookup uses the layout's own id, category_prod, while the local and field use the
      // camel-cased name.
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

      id = R.id.creditLabelPhone3View;
      TextView creditLabelPhone3View = ViewBindings.findChildViewById(rootView, id);
      if (creditLabelPhone3View == null) {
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

      id = R.id.qtyLayout3View;
      LinearLayout qtyLayout3View = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayout3View == null) {
        break missingId;
      }

      id = R.id.qtyLayoutWithUnit3View;
      LinearLayout qtyLayoutWithUnit3View = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutWithUnit3View == null) {
        break missingId;
      }

      id = R.id.qtyLayoutWithUnitList;
      LinearLayout qtyLayoutWithUnitList = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutWithUnitList == null) {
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

      id = R.id.qtyValueCaseList;
      TextView qtyValueCaseList = ViewBindings.findChildViewById(rootView, id);
      if (qtyValueCaseList == null) {
        break missingId;
      }

      id = R.id.qtyValueUnit;
      TextView qtyValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (qtyValueUnit == null) {
        break missingId;
      }

      id = R.id.qtyValueUnitList;
      TextView qtyValueUnitList = ViewBindings.findChildViewById(rootView, id);
      if (qtyValueUnitList == null) {
        break missingId;
      }

      id = R.id.quantityLayoutList;
      LinearLayout quantityLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayoutList == null) {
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

      // view3Phone is the last check; once it passes, control falls through to the constructor
      // call.
      id = R.id.view3Phone;
      RelativeLayout view3Phone = ViewBindings.findChildViewById(rootView, id);
      if (view3Phone == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires the layout's root to
      // be a RelativeLayout; a root of any other type throws ClassCastException here instead of
      // the missing-view error.
      return new ListProductPhoneBinding((RelativeLayout) rootView, btnMas, btnMas3View, btnMenos,
          btnMenos3View, category3View, categoryProd, chkTax, code3View, codeProd, creditHistory,
          creditLabelPhone, creditLabelPhone3View, dateC1, dateC2, dateC3, department3View,
          departmentNamePhone, historyProdH1, historyProdH2, historyProdH3, image, image3View,
          inStockProd, inStockProdValue, layoutBase, multiImage3View, multiImageNormal,
          name3View, nameProd, normalProdLayout, price3View, priceProd, qtyC1, qtyC2, qtyC3,
          qtyLayout3View, qtyLayoutWithUnit3View, qtyLayoutWithUnitList, qtyPriceH1, qtyPriceH2,
          qtyPriceH3, qtyValueCase, qtyValueCaseList, qtyValueUnit, qtyValueUnitList,
          quantityLayoutList, showHistory, stock3View, stock3ViewValue, tagIsNew, tagIsNew3View,
          tagOnSale, tagOnSale3View, totalOrd, txtQty, txtQty3View, typeUnit, typeUnit3,
          view3Phone);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
