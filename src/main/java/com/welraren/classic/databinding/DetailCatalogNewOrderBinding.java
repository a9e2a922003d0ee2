/*
 * Binds the views of the detail_catalog_new_order layout to typed, final fields, so callers can
 * reach each view without their own findViewById calls and casts. Callers start from one of the
 * inflate methods, which build the view tree from R.layout.detail_catalog_new_order and hand its
 * root to bind, or they call bind directly on a root they already have. bind looks up every
 * required id in a fixed order and reaches the private constructor only when all of them are
 * found, so every field of a returned binding holds a view. The first absent id stops the lookup
 * and becomes a NullPointerException naming that id. The root itself must be a LinearLayout,
 * because getRoot returns it as one.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class DetailCatalogNewOrderBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, kept under its LinearLayout type. It is private and read
   * through getRoot, and it is stored only after the cast in bind's final return succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are named from their ids. Ids written in snake_case become camelCase, so
   * R.id.code_prod_detail becomes codeProdDetail, while mixed-case ids such as DetailsSide keep
   * their capital first letter.
   */
  @NonNull
  public final RelativeLayout DetailsSide;

  @NonNull
  public final TextView LargeCredLabel;

  @NonNull
  public final RelativeLayout SpecView;

  @NonNull
  public final TextView UM;

  @NonNull
  public final RelativeLayout ViewRelatedsCatalog;

  /**
   * One of three Button fields, along with btnMasDetailCart and btnMenosDetailCart. The binding
   * attaches no click handlers, so these buttons respond only to what a caller sets.
   */
  @NonNull
  public final Button addCreditCatalogDetail;

  @NonNull
  public final ImageView backDetails;

  @NonNull
  public final LinearLayout bottomSide;

  /**
   * Despite the btn prefix, this field and btnRelatedCatalog are RelativeLayouts, not Buttons, so
   * Button-only methods need a different field.
   */
  @NonNull
  public final RelativeLayout btnDetailsCatalog;

  @NonNull
  public final Button btnMasDetailCart;

  @NonNull
  public final Button btnMenosDetailCart;

  @NonNull
  public final RelativeLayout btnRelatedCatalog;

  @NonNull
  public final LinearLayout buttonsRelativeDetail;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView codeProdDetail;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView credTypeValue;

  /**
   * Each of the three numbered history rows is reached through three fields: a RelativeLayout
   * historyDateN, plus dateNHistoryN and valueDateN as TextViews. All are looked up independently
   * from the root, so nothing here checks that a text view sits inside its matching row.
   */
  @NonNull
  public final TextView date1History1;

  @NonNull
  public final TextView date2History2;

  @NonNull
  public final TextView date3History3;

  @NonNull
  public final LinearLayout detailDocumentsView;

  @NonNull
  public final LinearLayout detailsRelatedBar;

  @NonNull
  public final LinearLayout dividerline;

  /**
   * Despite its name this is a LinearLayout; the GridLayout on the screen is gridCatalogDetail,
   * declared next.
   */
  @NonNull
  public final LinearLayout gridCatalog;

  @NonNull
  public final GridLayout gridCatalogDetail;

  @NonNull
  public final RelativeLayout historyDate1;

  @NonNull
  public final RelativeLayout historyDate2;

  @NonNull
  public final RelativeLayout historyDate3;

  @NonNull
  public final ImageView imageDetail;

  @NonNull
  public final RelativeLayout imageSide;

  @NonNull
  public final TextView inStockLabel;

  @NonNull
  public final TextView inStockText;

  @NonNull
  public final TextView labelCommission;

  @NonNull
  public final TextView labelCredType;

  @NonNull
  public final TextView labelHistory;

  @NonNull
  public final TextView labelPackSize;

  @NonNull
  public final RelativeLayout labelsProducts;

  @NonNull
  public final LinearLayout layoutCustomFieldsDetail;

  @NonNull
  public final LinearLayout layoutForCredit;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply to it without a cast.
   */
  @NonNull
  public final View lineCre;

  /**
   * A ListView whose rows come from whatever adapter a caller sets, since bind sets none.
   */
  @NonNull
  public final ListView listRelatedDetail;

  @NonNull
  public final TextView miscDetail;

  /**
   * One of two EditText fields, along with textQtyDetailCart. Their contents are user-editable, so
   * callers reading them get whatever text is current, including empty text.
   */
  @NonNull
  public final EditText miscDetailVal;

  /**
   * A LinearLayout. bind checks only that it exists, not what children it holds, so it may be
   * empty.
   */
  @NonNull
  public final LinearLayout mygallery;

  @NonNull
  public final TextView noteItemDetail;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceMLabel;

  @NonNull
  public final TextView priceMText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceULabel;

  @NonNull
  public final TextView priceUText;

  @NonNull
  public final TextView productLabel;

  @NonNull
  public final TextView profit;

  @NonNull
  public final TextView qtyLabel;

  @NonNull
  public final RelativeLayout relativeTopDetail;

  /**
   * The camera view from the me.dm7 ZXing scanner library. This class only stores the reference,
   * so starting and stopping the camera falls to whoever uses the binding.
   */
  @NonNull
  public final ZXingScannerView scannerView;

  /**
   * A HorizontalScrollView despite the generic name; the vertical ScrollView is
   * scrollViewDetailPhone.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ScrollView scrollViewDetailPhone;

  @NonNull
  public final LinearLayout specDetails;

  @NonNull
  public final TextView textDetailsCatalog;

  @NonNull
  public final TextView textPackSize;

  @NonNull
  public final EditText textQtyDetailCart;

  @NonNull
  public final TextView textRelatedCatalog;

  @NonNull
  public final TextView totalLabelDet;

  @NonNull
  public final TextView totalValueDet;

  @NonNull
  public final TextView upcLabel;

  @NonNull
  public final TextView valueDate1;

  @NonNull
  public final TextView valueDate2;

  @NonNull
  public final TextView valueDate3;

  /**
   * Only stores each argument in the field of the same name. bind passes the arguments by
   * position, so adding, removing or reordering a view means changing the field list, this
   * signature, these assignments and the call at the end of bind together.
   */
  private DetailCatalogNewOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout DetailsSide, @NonNull TextView LargeCredLabel,
      @NonNull RelativeLayout SpecView, @NonNull TextView UM,
      @NonNull RelativeLayout ViewRelatedsCatalog, @NonNull Button addCreditCatalogDetail,
      @NonNull ImageView backDetails, @NonNull LinearLayout bottomSide,
      @NonNull RelativeLayout btnDetailsCatalog, @NonNull Button btnMasDetailCart,
      @NonNull Button btnMenosDetailCart, @NonNull RelativeLayout btnRelatedCatalog,
      @NonNull LinearLayout buttonsRelativeDetail, @NonNull TextView categoryLabel,
      @NonNull TextView codeProdDetail, @NonNull TextView cost, @NonNull TextView credTypeValue,
      @NonNull TextView date1History1, @NonNull TextView date2History2,
      @NonNull TextView date3History3, @NonNull LinearLayout detailDocumentsView,
      @NonNull LinearLayout detailsRelatedBar, @NonNull LinearLayout dividerline,
      @NonNull LinearLayout gridCatalog, @NonNull GridLayout gridCatalogDetail,
      @NonNull RelativeLayout historyDate1, @NonNull RelativeLayout historyDate2,
      @NonNull RelativeLayout historyDate3, @NonNull ImageView imageDetail,
      @NonNull RelativeLayout imageSide, @NonNull TextView inStockLabel,
      @NonNull TextView inStockText, @NonNull TextView labelCommission,
      @NonNull TextView labelCredType, @NonNull TextView labelHistory,
      @NonNull TextView labelPackSize, @NonNull RelativeLayout labelsProducts,
      @NonNull LinearLayout layoutCustomFieldsDetail, @NonNull LinearLayout layoutForCredit,
      @NonNull View lineCre, @NonNull ListView listRelatedDetail, @NonNull TextView miscDetail,
      @NonNull EditText miscDetailVal, @NonNull LinearLayout mygallery,
      @NonNull TextView noteItemDetail, @NonNull TextView priceLabel, @NonNull TextView priceMLabel,
      @NonNull TextView priceMText, @NonNull TextView priceText, @NonNull TextView priceULabel,
      @NonNull TextView priceUText, @NonNull TextView productLabel, @NonNull TextView profit,
      @NonNull TextView qtyLabel, @NonNull RelativeLayout relativeTopDetail,
      @NonNull ZXingScannerView scannerView, @NonNull HorizontalScrollView scrollView,
      @NonNull ScrollView scrollViewDetailPhone, @NonNull LinearLayout specDetails,
      @NonNull TextView textDetailsCatalog, @NonNull TextView textPackSize,
      @NonNull EditText textQtyDetailCart, @NonNull TextView textRelatedCatalog,
      @NonNull TextView totalLabelDet, @NonNull TextView totalValueDet, @NonNull TextView upcLabel,
      @NonNull TextView valueDate1, @NonNull TextView valueDate2, @NonNull TextView valueDate3) {
    this.rootView = rootView;
    this.DetailsSide = DetailsSide;
    this.LargeCredLabel = LargeCredLabel;
    this.SpecView = SpecView;
    this.UM = UM;
    this.ViewRelatedsCatalog = ViewRelatedsCatalog;
    this.addCreditCatalogDetail = addCreditCatalogDetail;
    this.backDetails = backDetails;
    this.bottomSide = bottomSide;
    this.btnDetailsCatalog = btnDetailsCatalog;
    this.btnMasDetailCart = btnMasDetailCart;
    this.btnMenosDetailCart = btnMenosDetailCart;
    this.btnRelatedCatalog = btnRelatedCatalog;
    this.buttonsRelativeDetail = buttonsRelativeDetail;
    this.categoryLabel = categoryLabel;
    this.codeProdDetail = codeProdDetail;
    this.cost = cost;
    this.credTypeValue = credTypeValue;
    this.date1History1 = date1History1;
    this.date2History2 = date2History2;
    this.date3History3 = date3History3;
    this.detailDocumentsView = detailDocumentsView;
    this.detailsRelatedBar = detailsRelatedBar;
    this.dividerline = dividerline;
    this.gridCatalog = gridCatalog;
    this.gridCatalogDetail = gridCatalogDetail;
    this.historyDate1 = historyDate1;
    this.historyDate2 = historyDate2;
    this.historyDate3 = historyDate3;
    this.imageDetail = imageDetail;
    this.imageSide = imageSide;
    this.inStockLabel = inStockLabel;
    this.inStockText = inStockText;
    this.labelCommission = labelCommission;
    this.labelCredType = labelCredType;
    this.labelHistory = labelHistory;
    this.labelPackSize = labelPackSize;
    this.labelsProducts = labelsProducts;
    this.layoutCustomFieldsDetail = layoutCustomFieldsDetail;
    this.layoutForCredit = layoutForCredit;
    this.lineCre = lineCre;
    this.listRelatedDetail = listRelatedDetail;
    this.miscDetail = miscDetail;
    this.miscDetailVal = miscDetailVal;
    this.mygallery = mygallery;
    this.noteItemDetail = noteItemDetail;
    this.priceLabel = priceLabel;
    this.priceMLabel = priceMLabel;
    this.priceMText = priceMText;
    this.priceText = priceText;
    this.priceULabel = priceULabel;
    this.priceUText = priceUText;
    this.productLabel = productLabel;
    this.profit = profit;
    this.qtyLabel = qtyLabel;
    this.relativeTopDetail = relativeTopDetail;
    this.scannerView = scannerView;
    this.scrollView = scrollView;
    this.scrollViewDetailPhone = scrollViewDetailPhone;
    this.specDetails = specDetails;
    this.textDetailsCatalog = textDetailsCatalog;
    this.textPackSize = textPackSize;
    this.textQtyDetailCart = textQtyDetailCart;
    this.textRelatedCatalog = textRelatedCatalog;
    this.totalLabelDet = totalLabelDet;
    this.totalValueDet = totalValueDet;
    this.upcLabel = upcLabel;
    this.valueDate1 = valueDate1;
    this.valueDate2 = valueDate2;
    this.valueDate3 = valueDate3;
  }

  /**
   * Satisfies ViewBinding by returning the root kept from bind. It is the same view object that
   * inflate created or the caller passed to bind, so adding it to a parent is up to the caller
   * unless inflate already attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, LayoutInflater builds no
   * LayoutParams for the root, so the layout_ attributes on the root element are dropped and the
   * caller must supply LayoutParams when adding the root somewhere.
   */
  @NonNull
  public static DetailCatalogNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. parent may be null only when
   * attachToParent is false; with true and a null parent, the addView call throws a
   * NullPointerException before any binding is made.
   */
  @NonNull
  public static DetailCatalogNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that inflate returns the layout's own root rather than
    // parent. A non-null parent still lets the inflater turn the root's layout_ attributes into
    // LayoutParams suited to parent's type.
    View root = inflater.inflate(R.layout.detail_catalog_new_order, parent, false);
    // Attaching afterwards with addView places the root as the last child of parent, using the
    // LayoutParams set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the root was already
    // added to parent in that case.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView with ViewBindings.findChildViewById, which returns
   * null when no child carries the id, and requires rootView to be a LinearLayout. For example, if
   * the layout had no view with id code_prod_detail, the checks from DetailsSide through
   * categoryLabel pass, the check at code_prod_detail breaks out with id set to
   * R.id.code_prod_detail, and the method throws with a message ending in id/code_prod_detail.
   */
  @NonNull
  public static DetailCatalogNewOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id still in "id" for the error message.
    int id;
    // The labeled block stands in for a chain of nested ifs. Any break jumps past the return
    // straight to the error code below, and the block never falls through at its end because it
    // finishes with a return.
    missingId: {
      id = R.id.DetailsSide;
      // The generic return value is cast on assignment to the typed local. So if a view with this
      // id exists but is of another class, a ClassCastException is thrown here instead of breaking
      // to the missing-id path.
      RelativeLayout DetailsSide = ViewBindings.findChildViewById(rootView, id);
      if (DetailsSide == null) {
        break missingId;
      }

      id = R.id.LargeCredLabel;
      TextView LargeCredLabel = ViewBindings.findChildViewById(rootView, id);
      if (LargeCredLabel == null) {
        break missingId;
      }

      id = R.id.SpecView;
      RelativeLayout SpecView = ViewBindings.findChildViewById(rootView, id);
      if (SpecView == null) {
        break missingId;
      }

      id = R.id.UM;
      TextView UM = ViewBindings.findChildViewById(rootView, id);
      if (UM == null) {
        break missingId;
      }

      id = R.id.ViewRelatedsCatalog;
      RelativeLayout ViewRelatedsCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ViewRelatedsCatalog == null) {
        break missingId;
      }

      id = R.id.addCreditCatalogDetail;
      Button addCreditCatalogDetail = ViewBindings.findChildViewById(rootView, id);
      if (addCreditCatalogDetail == null) {
        break missingId;
      }

      id = R.id.backDetails;
      ImageView backDetails = ViewBindings.findChildViewById(rootView, id);
      if (backDetails == null) {
        break missingId;
      }

      id = R.id.bottomSide;
      LinearLayout bottomSide = ViewBindings.findChildViewById(rootView, id);
      if (bottomSide == null) {
        break missingId;
      }

      id = R.id.btnDetailsCatalog;
      RelativeLayout btnDetailsCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsCatalog == null) {
        break missingId;
      }

      id = R.id.btnMasDetailCart;
      Button btnMasDetailCart = ViewBindings.findChildViewById(rootView, id);
      if (btnMasDetailCart == null) {
        break missingId;
      }

      id = R.id.btnMenosDetailCart;
      Button btnMenosDetailCart = ViewBindings.findChildViewById(rootView, id);
      if (btnMenosDetailCart == null) {
        break missingId;
      }

      id = R.id.btnRelatedCatalog;
      RelativeLayout btnRelatedCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnRelatedCatalog == null) {
        break missingId;
      }

      id = R.id.buttonsRelativeDetail;
      LinearLayout buttonsRelativeDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRelativeDetail == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      // This id is snake_case in the layout while the local and field are camelCase. The id's
      // resource name, not the field name, is what appears in an error message.
      id = R.id.code_prod_detail;
      TextView codeProdDetail = ViewBindings.findChildViewById(rootView, id);
      if (codeProdDetail == null) {
        break missingId;
      }

      // Only the first missing id is reported. If both cost and upcLabel were absent, the message
      // would name cost, since its lookup comes earlier.
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.credTypeValue;
      TextView credTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (credTypeValue == null) {
        break missingId;
      }

      id = R.id.date1_history1;
      TextView date1History1 = ViewBindings.findChildViewById(rootView, id);
      if (date1History1 == null) {
        break missingId;
      }

      id = R.id.date2_history2;
      TextView date2History2 = ViewBindings.findChildViewById(rootView, id);
      if (date2History2 == null) {
        break missingId;
      }

      id = R.id.date3_history3;
      TextView date3History3 = ViewBindings.findChildViewById(rootView, id);
      if (date3History3 == null) {
        break missingId;
      }

      id = R.id.detailDocumentsView;
      LinearLayout detailDocumentsView = ViewBindings.findChildViewById(rootView, id);
      if (detailDocumentsView == null) {
        break missingId;
      }

      id = R.id.detailsRelatedBar;
      LinearLayout detailsRelatedBar = ViewBindings.findChildViewById(rootView, id);
      if (detailsRelatedBar == null) {
        break missingId;
      }

      id = R.id.dividerline;
      LinearLayout dividerline = ViewBindings.findChildViewById(rootView, id);
      if (dividerline == null) {
        break missingId;
      }

      id = R.id.gridCatalog;
      LinearLayout gridCatalog = ViewBindings.findChildViewById(rootView, id);
      if (gridCatalog == null) {
        break missingId;
      }

      id = R.id.gridCatalogDetail;
      GridLayout gridCatalogDetail = ViewBindings.findChildViewById(rootView, id);
      if (gridCatalogDetail == null) {
        break missingId;
      }

      // The three history_dateN lookups are separate searches from rootView. Each succeeds
      // wherever the view sits in the tree, as long as it is below the root.
      id = R.id.history_date1;
      RelativeLayout historyDate1 = ViewBindings.findChildViewById(rootView, id);
      if (historyDate1 == null) {
        break missingId;
      }

      id = R.id.history_date2;
      RelativeLayout historyDate2 = ViewBindings.findChildViewById(rootView, id);
      if (historyDate2 == null) {
        break missingId;
      }

      id = R.id.history_date3;
      RelativeLayout historyDate3 = ViewBindings.findChildViewById(rootView, id);
      if (historyDate3 == null) {
        break missingId;
      }

      id = R.id.imageDetail;
      ImageView imageDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageDetail == null) {
        break missingId;
      }

      id = R.id.imageSide;
      RelativeLayout imageSide = ViewBindings.findChildViewById(rootView, id);
      if (imageSide == null) {
        break missingId;
      }

      id = R.id.inStockLabel;
      TextView inStockLabel = ViewBindings.findChildViewById(rootView, id);
      if (inStockLabel == null) {
        break missingId;
      }

      id = R.id.inStockText;
      TextView inStockText = ViewBindings.findChildViewById(rootView, id);
      if (inStockText == null) {
        break missingId;
      }

      id = R.id.labelCommission;
      TextView labelCommission = ViewBindings.findChildViewById(rootView, id);
      if (labelCommission == null) {
        break missingId;
      }

      id = R.id.labelCredType;
      TextView labelCredType = ViewBindings.findChildViewById(rootView, id);
      if (labelCredType == null) {
        break missingId;
      }

      id = R.id.labelHistory;
      TextView labelHistory = ViewBindings.findChildViewById(rootView, id);
      if (labelHistory == null) {
        break missingId;
      }

      id = R.id.labelPackSize;
      TextView labelPackSize = ViewBindings.findChildViewById(rootView, id);
      if (labelPackSize == null) {
        break missingId;
      }

      id = R.id.labelsProducts;
      RelativeLayout labelsProducts = ViewBindings.findChildViewById(rootView, id);
      if (labelsProducts == null) {
        break missingId;
      }

      id = R.id.layoutCustomFieldsDetail;
      LinearLayout layoutCustomFieldsDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomFieldsDetail == null) {
        break missingId;
      }

      id = R.id.layoutForCredit;
      LinearLayout layoutForCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutForCredit == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this id passes; only its presence
      // is checked.
      id = R.id.lineCre;
      View lineCre = ViewBindings.findChildViewById(rootView, id);
      if (lineCre == null) {
        break missingId;
      }

      id = R.id.listRelatedDetail;
      ListView listRelatedDetail = ViewBindings.findChildViewById(rootView, id);
      if (listRelatedDetail == null) {
        break missingId;
      }

      id = R.id.miscDetail;
      TextView miscDetail = ViewBindings.findChildViewById(rootView, id);
      if (miscDetail == null) {
        break missingId;
      }

      id = R.id.miscDetailVal;
      EditText miscDetailVal = ViewBindings.findChildViewById(rootView, id);
      if (miscDetailVal == null) {
        break missingId;
      }

      id = R.id.mygallery;
      LinearLayout mygallery = ViewBindings.findChildViewById(rootView, id);
      if (mygallery == null) {
        break missingId;
      }

      id = R.id.noteItemDetail;
      TextView noteItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (noteItemDetail == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceMLabel;
      TextView priceMLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceMLabel == null) {
        break missingId;
      }

      id = R.id.priceMText;
      TextView priceMText = ViewBindings.findChildViewById(rootView, id);
      if (priceMText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.priceULabel;
      TextView priceULabel = ViewBindings.findChildViewById(rootView, id);
      if (priceULabel == null) {
        break missingId;
      }

      id = R.id.priceUText;
      TextView priceUText = ViewBindings.findChildViewById(rootView, id);
      if (priceUText == null) {
        break missingId;
      }

      id = R.id.productLabel;
      TextView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }

      id = R.id.profit;
      TextView profit = ViewBindings.findChildViewById(rootView, id);
      if (profit == null) {
        break missingId;
      }

      id = R.id.qtyLabel;
      TextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (qtyLabel == null) {
        break missingId;
      }

      id = R.id.relativeTopDetail;
      RelativeLayout relativeTopDetail = ViewBindings.findChildViewById(rootView, id);
      if (relativeTopDetail == null) {
        break missingId;
      }

      // As with every lookup, a null here aborts the whole bind, so a layout without this scanner
      // view cannot be bound by this class at all.
      id = R.id.scannerView;
      ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // scrollView and scrollViewDetailPhone hold different classes. If the two ids were swapped
      // in the layout, these casts would throw ClassCastException rather than break to the
      // missing-id path.
      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewDetailPhone;
      ScrollView scrollViewDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDetailPhone == null) {
        break missingId;
      }

      id = R.id.specDetails;
      LinearLayout specDetails = ViewBindings.findChildViewById(rootView, id);
      if (specDetails == null) {
        break missingId;
      }

      id = R.id.textDetailsCatalog;
      TextView textDetailsCatalog = ViewBindings.findChildViewById(rootView, id);
      if (textDetailsCatalog == null) {
        break missingId;
      }

      id = R.id.textPackSize;
      TextView textPackSize = ViewBindings.findChildViewById(rootView, id);
      if (textPackSize == null) {
        break missingId;
      }

      // Must be an EditText; a plain TextView with this id would fail the cast on assignment.
      id = R.id.textQtyDetailCart;
      EditText textQtyDetailCart = ViewBindings.findChildViewById(rootView, id);
      if (textQtyDetailCart == null) {
        break missingId;
      }

      id = R.id.textRelatedCatalog;
      TextView textRelatedCatalog = ViewBindings.findChildViewById(rootView, id);
      if (textRelatedCatalog == null) {
        break missingId;
      }

      id = R.id.totalLabelDet;
      TextView totalLabelDet = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelDet == null) {
        break missingId;
      }

      id = R.id.totalValueDet;
      TextView totalValueDet = ViewBindings.findChildViewById(rootView, id);
      if (totalValueDet == null) {
        break missingId;
      }

      id = R.id.upcLabel;
      TextView upcLabel = ViewBindings.findChildViewById(rootView, id);
      if (upcLabel == null) {
        break missingId;
      }

      id = R.id.value_date1;
      TextView valueDate1 = ViewBindings.findChildViewById(rootView, id);
      if (valueDate1 == null) {
        break missingId;
      }

      id = R.id.value_date2;
      TextView valueDate2 = ViewBindings.findChildViewById(rootView, id);
      if (valueDate2 == null) {
        break missingId;
      }

      // The last lookup. Passing it means all listed ids were found, so the constructor is reached
      // only with non-null views.
      id = R.id.value_date3;
      TextView valueDate3 = ViewBindings.findChildViewById(rootView, id);
      if (valueDate3 == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child was found, so a root that is not
      // a LinearLayout yields a ClassCastException rather than the missing-view message. Arguments
      // are positional and must follow the constructor's parameter order exactly; two TextViews
      // swapped here would still compile and would bind the wrong views.
      return new DetailCatalogNewOrderBinding((LinearLayout) rootView, DetailsSide, LargeCredLabel,
          SpecView, UM, ViewRelatedsCatalog, addCreditCatalogDetail, backDetails, bottomSide,
          btnDetailsCatalog, btnMasDetailCart, btnMenosDetailCart, btnRelatedCatalog,
          buttonsRelativeDetail, categoryLabel, codeProdDetail, cost, credTypeValue, date1History1,
          date2History2, date3History3, detailDocumentsView, detailsRelatedBar, dividerline,
          gridCatalog, gridCatalogDetail, historyDate1, historyDate2, historyDate3, imageDetail,
          imageSide, inStockLabel, inStockText, labelCommission, labelCredType, labelHistory,
          labelPackSize, labelsProducts, layoutCustomFieldsDetail, layoutForCredit, lineCre,
          listRelatedDetail, miscDetail, miscDetailVal, mygallery, noteItemDetail, priceLabel,
          priceMLabel, priceMText, priceText, priceULabel, priceUText, productLabel, profit,
          qtyLabel, relativeTopDetail, scannerView, scrollView, scrollViewDetailPhone, specDetails,
          textDetailsCatalog, textPackSize, textQtyDetailCart, textRelatedCatalog, totalLabelDet,
          totalValueDet, upcLabel, valueDate1, valueDate2, valueDate3);
    }
    // Reached only through a break, with id holding the last value assigned before it.
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/value_date3 when the final check fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so callers of bind and of both
    // inflate methods never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
