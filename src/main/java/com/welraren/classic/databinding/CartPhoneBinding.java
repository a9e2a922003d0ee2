/*
 * Holds typed, non-null references to the views of the R.layout.cart_phone hierarchy, so callers
 * can reach them without their own findViewById calls. One of the two inflate overloads builds the
 * view tree. bind then walks that tree once, looking up each required child by ID in a fixed order
 * and stopping at the first one that is absent. When every lookup succeeds, bind hands all the
 * views to the private constructor, which only stores them in final fields; nothing is looked up
 * again afterwards. The root must be a FrameLayout, and the customMenu subtree is wrapped in its
 * own TopMenuOptionsBinding.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

/**
 * Instances come only from bind, because the constructor is private, so a caller never sees one
 * with an unset field. The public fields are final: callers read them directly but cannot point
 * them at other views, although the views themselves stay fully mutable.
 */
public final class CartPhoneBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy and the value returned by getRoot. bind stores this same object in
   * GlobalPhone too, so the two fields always hold one reference. Changing the root element's
   * class to anything that is not a FrameLayout would make the casts in bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout container. Like every other field it is a reference into the inflated tree, so
   * changes made through it, such as visibility, show on screen immediately.
   */
  @NonNull
  public final LinearLayout AddMoreAndTotalBtns;

  @NonNull
  public final TextView BtnCloseCategoryPhone;

  /**
   * One of twelve SwitchCompat fields here, alongside the other sort and filter switches. This
   * class neither reads nor sets their checked state and installs no listeners, so whatever state
   * they show comes from the inflated layout until calling code changes it.
   */
  @NonNull
  public final SwitchCompat DescendingSort;

  /**
   * Not looked up by ID like the others: bind casts the root itself into this field. It is
   * therefore identical to getRoot() and is the only field with no missing-view check.
   */
  @NonNull
  public final FrameLayout GlobalPhone;

  @NonNull
  public final TextView LargeCredLabel;

  @NonNull
  public final SwitchCompat OnSaleFilter;

  @NonNull
  public final RelativeLayout SideViewRelatedPhone;

  @NonNull
  public final RelativeLayout SpecView;

  @NonNull
  public final RelativeLayout ToolBarCartPhone;

  @NonNull
  public final TextView UM;

  @NonNull
  public final TextView addMoreCartBtn1;

  @NonNull
  public final RelativeLayout addMoreLayout;

  @NonNull
  public final ImageView backCartPhone;

  @NonNull
  public final ImageButton backCategoryPhone;

  @NonNull
  public final TextView backTextPhone;

  @NonNull
  public final TextView badgeNotiNewOrderPhone;

  /**
   * A Button, unlike several other btn-prefixed fields that are ImageViews, ImageButtons,
   * TextViews, RelativeLayouts or Spinners. Code that attaches listeners must use the API of the
   * declared type, not the one the prefix suggests.
   */
  @NonNull
  public final Button btnAddCreditCartPhone;

  @NonNull
  public final ImageView btnAddMoreCart;

  @NonNull
  public final ImageButton btnCategoryPhone;

  /**
   * Declared as a RelativeLayout even though the name starts with btn. Any click handling has to
   * be attached to this container, and its children receive touches according to normal ViewGroup
   * dispatch.
   */
  @NonNull
  public final RelativeLayout btnDetailsPhone;

  @NonNull
  public final ImageView btnFilterAndSort;

  @NonNull
  public final TextView btnFilterDone;

  /**
   * A Spinner, so selections are delivered through the AdapterView item-selected listener and its
   * content comes from an adapter. This class sets neither.
   */
  @NonNull
  public final Spinner btnFilterPhone;

  @NonNull
  public final ImageButton btnHistoryPhone;

  @NonNull
  public final Button btnMasDetailCart;

  @NonNull
  public final Button btnMenosDetailCart;

  @NonNull
  public final ImageButton btnMenuOptionsCatalogPhone;

  @NonNull
  public final RelativeLayout btnRelatedPhone;

  @NonNull
  public final Spinner btnSortPhone;

  @NonNull
  public final Button btnTotalCart;

  @NonNull
  public final LinearLayout buttonsRelativeDetail;

  /**
   * RelativeLayout containers such as this one are held alongside their own children, which have
   * separate fields. Hiding a container through its field also hides every child field inside it,
   * without touching those children's own visibility flags.
   */
  @NonNull
  public final RelativeLayout cartLayoutPhone;

  /**
   * A ListView that this class leaves without an adapter. Until calling code supplies one, the
   * list shows no rows.
   */
  @NonNull
  public final ListView cartListPhone;

  @NonNull
  public final RelativeLayout categoriesViewPhone;

  /**
   * Typed as the AppCompat Toolbar imported above, not android.widget.Toolbar. The two are
   * separate classes, so the layout must declare the AppCompat one, or a subclass, for the lookup
   * in bind to succeed.
   */
  @NonNull
  public final Toolbar categoryBar;

  @NonNull
  public final RelativeLayout categoryIconText;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ImageButton closeDetailProduct;

  @NonNull
  public final TextView codeProdDetail;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView credTypeValue;

  /**
   * Unlike every other field, this is a nested binding rather than a view. Callers reach the
   * children of the customMenu subtree through this object and reach the subtree itself through
   * its own getRoot.
   */
  @NonNull
  public final TopMenuOptionsBinding customMenu;

  /**
   * date1History1 through date3History3, dateC1 to dateC3, qtyC1 to qtyC3, historyC1 to historyC3,
   * historyDate1 to historyDate3 and valueDate1 to valueDate3 are numbered in threes. Each is a
   * separate field with no array or index access, so code that treats them as rows must name each
   * one.
   */
  @NonNull
  public final TextView date1History1;

  @NonNull
  public final TextView date2History2;

  @NonNull
  public final TextView date3History3;

  @NonNull
  public final TextView dateC1;

  @NonNull
  public final TextView dateC2;

  @NonNull
  public final TextView dateC3;

  @NonNull
  public final LinearLayout detailDocumentsView;

  @NonNull
  public final LinearLayout detailsRelatedBarPhone;

  /**
   * The five ExpandableListView fields are independent widgets found under separate IDs. This
   * class attaches no adapter to any of them and shares no state between them.
   */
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

  /**
   * filter1 through filter6 and sorting1 through sorting6 are twelve RelativeLayouts looked up one
   * by one. Nothing in this class ties a container to a particular switch, so any such pairing
   * lives in calling code.
   */
  @NonNull
  public final RelativeLayout filter1;

  @NonNull
  public final RelativeLayout filter2;

  @NonNull
  public final RelativeLayout filter3;

  @NonNull
  public final RelativeLayout filter4;

  @NonNull
  public final RelativeLayout filter5;

  @NonNull
  public final RelativeLayout filter6;

  @NonNull
  public final RelativeLayout filterSortView;

  @NonNull
  public final RelativeLayout historyC1;

  @NonNull
  public final RelativeLayout historyC2;

  @NonNull
  public final RelativeLayout historyC3;

  @NonNull
  public final RelativeLayout historyDate1;

  @NonNull
  public final RelativeLayout historyDate2;

  @NonNull
  public final RelativeLayout historyDate3;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final SwitchCompat inStockFilter;

  @NonNull
  public final TextView inStockLabel;

  @NonNull
  public final TextView inStockText;

  @NonNull
  public final TextView labelCommission;

  @NonNull
  public final TextView labelCredType;

  @NonNull
  public final TextView labelCreditHistory;

  @NonNull
  public final TextView labelHistory;

  @NonNull
  public final TextView labelPackSize;

  @NonNull
  public final RelativeLayout labelsProducts;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutCustomFieldsDetail;

  @NonNull
  public final LinearLayout layoutForCredit;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available without a
   * cast. The lookup in bind accepts any view class carrying this ID.
   */
  @NonNull
  public final View lineCre;

  @NonNull
  public final ListView listRelateds;

  @NonNull
  public final TextView miscDetail;

  /**
   * An EditText, so its content can change while the screen is shown. This class adds no input
   * filters or text watchers; reading or validating the typed text is left to calling code through
   * getText.
   */
  @NonNull
  public final EditText miscDetailVal;

  @NonNull
  public final SwitchCompat neverOrderedFilter;

  @NonNull
  public final SwitchCompat newFilter;

  @NonNull
  public final SwitchCompat notOnCartFilter;

  @NonNull
  public final TextView noteItemDetail;

  @NonNull
  public final SwitchCompat onCartFilter;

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
  public final RelativeLayout productDetailCartPhone;

  @NonNull
  public final TextView productLabel;

  @NonNull
  public final TextView profit;

  @NonNull
  public final TextView qtyC1;

  @NonNull
  public final TextView qtyC2;

  @NonNull
  public final TextView qtyC3;

  @NonNull
  public final TextView qtyLabel;

  @NonNull
  public final ImageView quickCode;

  @NonNull
  public final RelativeLayout relativeTopDetail;

  /**
   * A ScrollView, which the platform allows only one direct child. Views that scroll with it are
   * reached through their own fields, not through this one.
   */
  @NonNull
  public final ScrollView scrollViewDetailPhone;

  @NonNull
  public final LinearLayout searchBarCartPhone;

  /**
   * The platform android.widget.SearchView, not the AppCompat SearchView. The AppCompat class does
   * not extend the platform one, so a layout declaring it would fail the lookup cast in bind.
   */
  @NonNull
  public final SearchView searchCartPhone;

  @NonNull
  public final ImageView searchUpc;

  @NonNull
  public final TextView selectedCategoryText;

  @NonNull
  public final SwitchCompat sortCode;

  @NonNull
  public final SwitchCompat sortDate;

  @NonNull
  public final SwitchCompat sortGroup;

  @NonNull
  public final SwitchCompat sortName;

  @NonNull
  public final SwitchCompat sortQty;

  @NonNull
  public final RelativeLayout sorting1;

  @NonNull
  public final RelativeLayout sorting2;

  @NonNull
  public final RelativeLayout sorting3;

  @NonNull
  public final RelativeLayout sorting4;

  @NonNull
  public final RelativeLayout sorting5;

  @NonNull
  public final RelativeLayout sorting6;

  @NonNull
  public final LinearLayout specDetails;

  @NonNull
  public final TextView textPackSize;

  /**
   * A second editable field. Its text is whatever the user typed, possibly empty, and nothing here
   * parses or limits it, so any conversion to a number must handle empty or non-numeric input in
   * the caller.
   */
  @NonNull
  public final EditText textQtyDetailCart;

  @NonNull
  public final TextView titleCategory;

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

  @NonNull
  public final ImageView yourCartPhone;

  @NonNull
  public final TextView yourCartTextPhone;

  /**
   * Only assigns and performs no null checks, relying on bind having verified every argument
   * first. Many parameters share a type, TextView above all, so swapping two adjacent arguments in
   * the call inside bind would still compile but wire fields to the wrong views. A new view must
   * take the same position in this parameter list and in that call.
   */
  private CartPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout AddMoreAndTotalBtns, @NonNull TextView BtnCloseCategoryPhone,
      @NonNull SwitchCompat DescendingSort, @NonNull FrameLayout GlobalPhone,
      @NonNull TextView LargeCredLabel, @NonNull SwitchCompat OnSaleFilter,
      @NonNull RelativeLayout SideViewRelatedPhone, @NonNull RelativeLayout SpecView,
      @NonNull RelativeLayout ToolBarCartPhone, @NonNull TextView UM,
      @NonNull TextView addMoreCartBtn1, @NonNull RelativeLayout addMoreLayout,
      @NonNull ImageView backCartPhone, @NonNull ImageButton backCategoryPhone,
      @NonNull TextView backTextPhone, @NonNull TextView badgeNotiNewOrderPhone,
      @NonNull Button btnAddCreditCartPhone, @NonNull ImageView btnAddMoreCart,
      @NonNull ImageButton btnCategoryPhone, @NonNull RelativeLayout btnDetailsPhone,
      @NonNull ImageView btnFilterAndSort, @NonNull TextView btnFilterDone,
      @NonNull Spinner btnFilterPhone, @NonNull ImageButton btnHistoryPhone,
      @NonNull Button btnMasDetailCart, @NonNull Button btnMenosDetailCart,
      @NonNull ImageButton btnMenuOptionsCatalogPhone, @NonNull RelativeLayout btnRelatedPhone,
      @NonNull Spinner btnSortPhone, @NonNull Button btnTotalCart,
      @NonNull LinearLayout buttonsRelativeDetail, @NonNull RelativeLayout cartLayoutPhone,
      @NonNull ListView cartListPhone, @NonNull RelativeLayout categoriesViewPhone,
      @NonNull Toolbar categoryBar, @NonNull RelativeLayout categoryIconText,
      @NonNull TextView categoryLabel, @NonNull ImageButton closeDetailProduct,
      @NonNull TextView codeProdDetail, @NonNull TextView cost, @NonNull TextView credTypeValue,
      @NonNull TopMenuOptionsBinding customMenu, @NonNull TextView date1History1,
      @NonNull TextView date2History2, @NonNull TextView date3History3, @NonNull TextView dateC1,
      @NonNull TextView dateC2, @NonNull TextView dateC3,
      @NonNull LinearLayout detailDocumentsView, @NonNull LinearLayout detailsRelatedBarPhone,
      @NonNull ExpandableListView expandableListView,
      @NonNull ExpandableListView expandableListView2,
      @NonNull ExpandableListView expandableListView3,
      @NonNull ExpandableListView expandableListView4,
      @NonNull ExpandableListView expandableListView5, @NonNull LinearLayout fakeLayouy,
      @NonNull RelativeLayout filter1, @NonNull RelativeLayout filter2,
      @NonNull RelativeLayout filter3, @NonNull RelativeLayout filter4,
      @NonNull RelativeLayout filter5, @NonNull RelativeLayout filter6,
      @NonNull RelativeLayout filterSortView, @NonNull RelativeLayout historyC1,
      @NonNull RelativeLayout historyC2, @NonNull RelativeLayout historyC3,
      @NonNull RelativeLayout historyDate1, @NonNull RelativeLayout historyDate2,
      @NonNull RelativeLayout historyDate3, @NonNull ImageView iconLocation,
      @NonNull SwitchCompat inStockFilter, @NonNull TextView inStockLabel,
      @NonNull TextView inStockText, @NonNull TextView labelCommission,
      @NonNull TextView labelCredType, @NonNull TextView labelCreditHistory,
      @NonNull TextView labelHistory, @NonNull TextView labelPackSize,
      @NonNull RelativeLayout labelsProducts, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutCustomFieldsDetail, @NonNull LinearLayout layoutForCredit,
      @NonNull View lineCre, @NonNull ListView listRelateds, @NonNull TextView miscDetail,
      @NonNull EditText miscDetailVal, @NonNull SwitchCompat neverOrderedFilter,
      @NonNull SwitchCompat newFilter, @NonNull SwitchCompat notOnCartFilter,
      @NonNull TextView noteItemDetail, @NonNull SwitchCompat onCartFilter,
      @NonNull TextView priceLabel, @NonNull TextView priceMLabel, @NonNull TextView priceMText,
      @NonNull TextView priceText, @NonNull TextView priceULabel, @NonNull TextView priceUText,
      @NonNull RelativeLayout productDetailCartPhone, @NonNull TextView productLabel,
      @NonNull TextView profit, @NonNull TextView qtyC1, @NonNull TextView qtyC2,
      @NonNull TextView qtyC3, @NonNull TextView qtyLabel, @NonNull ImageView quickCode,
      @NonNull RelativeLayout relativeTopDetail, @NonNull ScrollView scrollViewDetailPhone,
      @NonNull LinearLayout searchBarCartPhone, @NonNull SearchView searchCartPhone,
      @NonNull ImageView searchUpc, @NonNull TextView selectedCategoryText,
      @NonNull SwitchCompat sortCode, @NonNull SwitchCompat sortDate,
      @NonNull SwitchCompat sortGroup, @NonNull SwitchCompat sortName,
      @NonNull SwitchCompat sortQty, @NonNull RelativeLayout sorting1,
      @NonNull RelativeLayout sorting2, @NonNull RelativeLayout sorting3,
      @NonNull RelativeLayout sorting4, @NonNull RelativeLayout sorting5,
      @NonNull RelativeLayout sorting6, @NonNull LinearLayout specDetails,
      @NonNull TextView textPackSize, @NonNull EditText textQtyDetailCart,
      @NonNull TextView titleCategory, @NonNull TextView totalLabelDet,
      @NonNull TextView totalValueDet, @NonNull TextView upcLabel, @NonNull TextView valueDate1,
      @NonNull TextView valueDate2, @NonNull TextView valueDate3, @NonNull ImageView yourCartPhone,
      @NonNull TextView yourCartTextPhone) {
    // bind passes the same FrameLayout for rootView and GlobalPhone, so these two assignments
    // store one reference under two names.
    this.rootView = rootView;
    this.AddMoreAndTotalBtns = AddMoreAndTotalBtns;
    this.BtnCloseCategoryPhone = BtnCloseCategoryPhone;
    this.DescendingSort = DescendingSort;
    this.GlobalPhone = GlobalPhone;
    this.LargeCredLabel = LargeCredLabel;
    this.OnSaleFilter = OnSaleFilter;
    this.SideViewRelatedPhone = SideViewRelatedPhone;
    this.SpecView = SpecView;
    this.ToolBarCartPhone = ToolBarCartPhone;
    this.UM = UM;
    this.addMoreCartBtn1 = addMoreCartBtn1;
    this.addMoreLayout = addMoreLayout;
    this.backCartPhone = backCartPhone;
    this.backCategoryPhone = backCategoryPhone;
    this.backTextPhone = backTextPhone;
    this.badgeNotiNewOrderPhone = badgeNotiNewOrderPhone;
    this.btnAddCreditCartPhone = btnAddCreditCartPhone;
    this.btnAddMoreCart = btnAddMoreCart;
    this.btnCategoryPhone = btnCategoryPhone;
    this.btnDetailsPhone = btnDetailsPhone;
    this.btnFilterAndSort = btnFilterAndSort;
    this.btnFilterDone = btnFilterDone;
    this.btnFilterPhone = btnFilterPhone;
    this.btnHistoryPhone = btnHistoryPhone;
    this.btnMasDetailCart = btnMasDetailCart;
    this.btnMenosDetailCart = btnMenosDetailCart;
    this.btnMenuOptionsCatalogPhone = btnMenuOptionsCatalogPhone;
    this.btnRelatedPhone = btnRelatedPhone;
    this.btnSortPhone = btnSortPhone;
    this.btnTotalCart = btnTotalCart;
    this.buttonsRelativeDetail = buttonsRelativeDetail;
    this.cartLayoutPhone = cartLayoutPhone;
    this.cartListPhone = cartListPhone;
    this.categoriesViewPhone = categoriesViewPhone;
    this.categoryBar = categoryBar;
    this.categoryIconText = categoryIconText;
    this.categoryLabel = categoryLabel;
    this.closeDetailProduct = closeDetailProduct;
    this.codeProdDetail = codeProdDetail;
    this.cost = cost;
    this.credTypeValue = credTypeValue;
    // Stores the TopMenuOptionsBinding that bind created, not the raw customMenu view it found.
    this.customMenu = customMenu;
    this.date1History1 = date1History1;
    this.date2History2 = date2History2;
    this.date3History3 = date3History3;
    this.dateC1 = dateC1;
    this.dateC2 = dateC2;
    this.dateC3 = dateC3;
    this.detailDocumentsView = detailDocumentsView;
    this.detailsRelatedBarPhone = detailsRelatedBarPhone;
    this.expandableListView = expandableListView;
    this.expandableListView2 = expandableListView2;
    this.expandableListView3 = expandableListView3;
    this.expandableListView4 = expandableListView4;
    this.expandableListView5 = expandableListView5;
    this.fakeLayouy = fakeLayouy;
    this.filter1 = filter1;
    this.filter2 = filter2;
    this.filter3 = filter3;
    this.filter4 = filter4;
    this.filter5 = filter5;
    this.filter6 = filter6;
    this.filterSortView = filterSortView;
    this.historyC1 = historyC1;
    this.historyC2 = historyC2;
    this.historyC3 = historyC3;
    this.historyDate1 = historyDate1;
    this.historyDate2 = historyDate2;
    this.historyDate3 = historyDate3;
    this.iconLocation = iconLocation;
    this.inStockFilter = inStockFilter;
    this.inStockLabel = inStockLabel;
    this.inStockText = inStockText;
    this.labelCommission = labelCommission;
    this.labelCredType = labelCredType;
    this.labelCreditHistory = labelCreditHistory;
    this.labelHistory = labelHistory;
    this.labelPackSize = labelPackSize;
    this.labelsProducts = labelsProducts;
    this.layout = layout;
    this.layoutCustomFieldsDetail = layoutCustomFieldsDetail;
    this.layoutForCredit = layoutForCredit;
    this.lineCre = lineCre;
    this.listRelateds = listRelateds;
    this.miscDetail = miscDetail;
    this.miscDetailVal = miscDetailVal;
    this.neverOrderedFilter = neverOrderedFilter;
    this.newFilter = newFilter;
    this.notOnCartFilter = notOnCartFilter;
    this.noteItemDetail = noteItemDetail;
    this.onCartFilter = onCartFilter;
    this.priceLabel = priceLabel;
    this.priceMLabel = priceMLabel;
    this.priceMText = priceMText;
    this.priceText = priceText;
    this.priceULabel = priceULabel;
    this.priceUText = priceUText;
    this.productDetailCartPhone = productDetailCartPhone;
    this.productLabel = productLabel;
    this.profit = profit;
    this.qtyC1 = qtyC1;
    this.qtyC2 = qtyC2;
    this.qtyC3 = qtyC3;
    this.qtyLabel = qtyLabel;
    this.quickCode = quickCode;
    this.relativeTopDetail = relativeTopDetail;
    this.scrollViewDetailPhone = scrollViewDetailPhone;
    this.searchBarCartPhone = searchBarCartPhone;
    this.searchCartPhone = searchCartPhone;
    this.searchUpc = searchUpc;
    this.selectedCategoryText = selectedCategoryText;
    this.sortCode = sortCode;
    this.sortDate = sortDate;
    this.sortGroup = sortGroup;
    this.sortName = sortName;
    this.sortQty = sortQty;
    this.sorting1 = sorting1;
    this.sorting2 = sorting2;
    this.sorting3 = sorting3;
    this.sorting4 = sorting4;
    this.sorting5 = sorting5;
    this.sorting6 = sorting6;
    this.specDetails = specDetails;
    this.textPackSize = textPackSize;
    this.textQtyDetailCart = textQtyDetailCart;
    this.titleCategory = titleCategory;
    this.totalLabelDet = totalLabelDet;
    this.totalValueDet = totalValueDet;
    this.upcLabel = upcLabel;
    this.valueDate1 = valueDate1;
    this.valueDate2 = valueDate2;
    this.valueDate3 = valueDate3;
    this.yourCartPhone = yourCartPhone;
    this.yourCartTextPhone = yourCartTextPhone;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast. This is the
   * view to place into a window or parent when the binding was inflated without attaching.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes are therefore not
   * turned into LayoutParams for any container, and the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static CartPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater.inflate even when it will not attach, so the root's layout_
   * attributes are converted to LayoutParams suited to that container. Attaching is then done by
   * hand. If attachToParent is true, parent must be non-null: otherwise addView is called on null
   * and throws NullPointerException before bind runs.
   */
  @NonNull
  public static CartPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because that makes inflate return the newly inflated root.
    // With true it would return parent, and bind would then search and cast the parent instead of
    // the cart_phone root.
    View root = inflater.inflate(R.layout.cart_phone, parent, false);
    // The view is added before binding, so when attachToParent is true the root is already a child
    // of parent by the time bind starts. bind itself does not depend on this.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view surfaces here as the exception thrown by bind. If attachToParent was
    // true, the root has already been added to parent by then and stays there, because no binding
    // is returned to the caller.
    return bind(root);
  }

  /**
   * Also accepts a hierarchy inflated elsewhere, as long as rootView is a FrameLayout whose
   * descendants carry every required ID. Lookups run in statement order and the first missing ID
   * ends the search. For example, if both cost and profit are absent, only cost is reported, since
   * its lookup comes first. Views found before a failure are discarded and no partial binding is
   * returned.
   */
  @NonNull
  public static CartPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // The labelled block gives every failed lookup one exit: break missingId jumps past the return
    // to the throw below. The label and the String declared after the block can share a name
    // because Java keeps labels and local variables in separate namespaces. id is read after the
    // block without an initial value; the compiler accepts this only because each break follows an
    // assignment, so every new lookup must set id before its own break.
    missingId: {
      id = R.id.AddMoreAndTotalBtns;
      // findChildViewById has a generic return type, so the cast to LinearLayout happens at this
      // assignment. A view that carries this ID but has an unrelated class throws
      // ClassCastException here instead of being reported as missing.
      LinearLayout AddMoreAndTotalBtns = ViewBindings.findChildViewById(rootView, id);
      if (AddMoreAndTotalBtns == null) {
        break missingId;
      }

      id = R.id.BtnCloseCategoryPhone;
      TextView BtnCloseCategoryPhone = ViewBindings.findChildViewById(rootView, id);
      if (BtnCloseCategoryPhone == null) {
        break missingId;
      }

      id = R.id.DescendingSort;
      // SwitchCompat and the platform Switch are unrelated subclasses of CompoundButton, so a
      // platform Switch carrying this ID would fail the cast here.
      SwitchCompat DescendingSort = ViewBindings.findChildViewById(rootView, id);
      if (DescendingSort == null) {
        break missingId;
      }

      // GlobalPhone skips both the lookup and the id update; it is the root cast to FrameLayout.
      // If rootView is some other type, this throws ClassCastException, but only once the three
      // lookups above have succeeded. A root missing one of those three fails with the
      // NullPointerException below instead.
      FrameLayout GlobalPhone = (FrameLayout) rootView;

      id = R.id.LargeCredLabel;
      TextView LargeCredLabel = ViewBindings.findChildViewById(rootView, id);
      if (LargeCredLabel == null) {
        break missingId;
      }

      id = R.id.OnSaleFilter;
      SwitchCompat OnSaleFilter = ViewBindings.findChildViewById(rootView, id);
      if (OnSaleFilter == null) {
        break missingId;
      }

      id = R.id.SideViewRelatedPhone;
      RelativeLayout SideViewRelatedPhone = ViewBindings.findChildViewById(rootView, id);
      if (SideViewRelatedPhone == null) {
        break missingId;
      }

      id = R.id.SpecView;
      RelativeLayout SpecView = ViewBindings.findChildViewById(rootView, id);
      if (SpecView == null) {
        break missingId;
      }

      id = R.id.ToolBarCartPhone;
      RelativeLayout ToolBarCartPhone = ViewBindings.findChildViewById(rootView, id);
      if (ToolBarCartPhone == null) {
        break missingId;
      }

      id = R.id.UM;
      // With no view carrying this ID, id still holds R.id.UM at the break, so the thrown message
      // ends in id/UM.
      TextView UM = ViewBindings.findChildViewById(rootView, id);
      if (UM == null) {
        break missingId;
      }

      id = R.id.addMoreCartBtn1;
      TextView addMoreCartBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (addMoreCartBtn1 == null) {
        break missingId;
      }

      id = R.id.addMoreLayout;
      RelativeLayout addMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMoreLayout == null) {
        break missingId;
      }

      id = R.id.backCartPhone;
      ImageView backCartPhone = ViewBindings.findChildViewById(rootView, id);
      if (backCartPhone == null) {
        break missingId;
      }

      id = R.id.backCategoryPhone;
      ImageButton backCategoryPhone = ViewBindings.findChildViewById(rootView, id);
      if (backCategoryPhone == null) {
        break missingId;
      }

      id = R.id.backTextPhone;
      TextView backTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (backTextPhone == null) {
        break missingId;
      }

      // The resource ID uses underscores, badge_noti_newOrderPhone, while the field and local use
      // camelCase, so searching the layout for the field name will not find it. The same split
      // applies to category_bar, code_prod_detail, date1_history1 to date3_history3, fake_layouy,
      // history_date1 to history_date3 and value_date1 to value_date3.
      id = R.id.badge_noti_newOrderPhone;
      TextView badgeNotiNewOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotiNewOrderPhone == null) {
        break missingId;
      }

      id = R.id.btnAddCreditCartPhone;
      Button btnAddCreditCartPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCreditCartPhone == null) {
        break missingId;
      }

      id = R.id.btnAddMoreCart;
      ImageView btnAddMoreCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreCart == null) {
        break missingId;
      }

      id = R.id.btnCategoryPhone;
      ImageButton btnCategoryPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryPhone == null) {
        break missingId;
      }

      id = R.id.btnDetailsPhone;
      RelativeLayout btnDetailsPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailsPhone == null) {
        break missingId;
      }

      // Stored as a plain ImageView despite the btn prefix. It receives clicks only if calling
      // code sets a listener, which also makes it clickable.
      id = R.id.btnFilterAndSort;
      ImageView btnFilterAndSort = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterAndSort == null) {
        break missingId;
      }

      id = R.id.btnFilterDone;
      TextView btnFilterDone = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterDone == null) {
        break missingId;
      }

      // A Spinner looked up under a btn-prefixed ID. The cast needs the layout view to be a
      // Spinner or a subclass, so replacing it with a button class in the layout would throw
      // ClassCastException here.
      id = R.id.btnFilterPhone;
      Spinner btnFilterPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterPhone == null) {
        break missingId;
      }

      id = R.id.btnHistoryPhone;
      ImageButton btnHistoryPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryPhone == null) {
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

      id = R.id.btnMenuOptionsCatalogPhone;
      ImageButton btnMenuOptionsCatalogPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuOptionsCatalogPhone == null) {
        break missingId;
      }

      id = R.id.btnRelatedPhone;
      RelativeLayout btnRelatedPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnRelatedPhone == null) {
        break missingId;
      }

      id = R.id.btnSortPhone;
      Spinner btnSortPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSortPhone == null) {
        break missingId;
      }

      id = R.id.btnTotalCart;
      Button btnTotalCart = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalCart == null) {
        break missingId;
      }

      id = R.id.buttonsRelativeDetail;
      LinearLayout buttonsRelativeDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRelativeDetail == null) {
        break missingId;
      }

      id = R.id.cartLayoutPhone;
      RelativeLayout cartLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (cartLayoutPhone == null) {
        break missingId;
      }

      id = R.id.cartListPhone;
      ListView cartListPhone = ViewBindings.findChildViewById(rootView, id);
      if (cartListPhone == null) {
        break missingId;
      }

      id = R.id.categoriesViewPhone;
      RelativeLayout categoriesViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (categoriesViewPhone == null) {
        break missingId;
      }

      id = R.id.category_bar;
      Toolbar categoryBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryBar == null) {
        break missingId;
      }

      id = R.id.categoryIconText;
      RelativeLayout categoryIconText = ViewBindings.findChildViewById(rootView, id);
      if (categoryIconText == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.closeDetailProduct;
      ImageButton closeDetailProduct = ViewBindings.findChildViewById(rootView, id);
      if (closeDetailProduct == null) {
        break missingId;
      }

      id = R.id.code_prod_detail;
      TextView codeProdDetail = ViewBindings.findChildViewById(rootView, id);
      if (codeProdDetail == null) {
        break missingId;
      }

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

      // Only customMenu is fetched as a plain View, because its field holds a binding rather than
      // a view. Any view class with this ID passes the lookup.
      id = R.id.customMenu;
      View customMenu = ViewBindings.findChildViewById(rootView, id);
      if (customMenu == null) {
        break missingId;
      }
      // TopMenuOptionsBinding.bind runs before the remaining lookups, so any exception it throws
      // leaves this method ahead of a later missing-ID check in this block.
      TopMenuOptionsBinding binding_customMenu = TopMenuOptionsBinding.bind(customMenu);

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

      id = R.id.detailDocumentsView;
      LinearLayout detailDocumentsView = ViewBindings.findChildViewById(rootView, id);
      if (detailDocumentsView == null) {
        break missingId;
      }

      id = R.id.detailsRelatedBarPhone;
      LinearLayout detailsRelatedBarPhone = ViewBindings.findChildViewById(rootView, id);
      if (detailsRelatedBarPhone == null) {
        break missingId;
      }

      // Each of the five ExpandableListView IDs gets its own check, so a layout that drops any one
      // of them makes the whole bind fail, not just that list.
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

      id = R.id.filter1;
      RelativeLayout filter1 = ViewBindings.findChildViewById(rootView, id);
      if (filter1 == null) {
        break missingId;
      }

      id = R.id.filter2;
      RelativeLayout filter2 = ViewBindings.findChildViewById(rootView, id);
      if (filter2 == null) {
        break missingId;
      }

      id = R.id.filter3;
      RelativeLayout filter3 = ViewBindings.findChildViewById(rootView, id);
      if (filter3 == null) {
        break missingId;
      }

      id = R.id.filter4;
      RelativeLayout filter4 = ViewBindings.findChildViewById(rootView, id);
      if (filter4 == null) {
        break missingId;
      }

      id = R.id.filter5;
      RelativeLayout filter5 = ViewBindings.findChildViewById(rootView, id);
      if (filter5 == null) {
        break missingId;
      }

      id = R.id.filter6;
      RelativeLayout filter6 = ViewBindings.findChildViewById(rootView, id);
      if (filter6 == null) {
        break missingId;
      }

      id = R.id.filterSortView;
      RelativeLayout filterSortView = ViewBindings.findChildViewById(rootView, id);
      if (filterSortView == null) {
        break missingId;
      }

      id = R.id.historyC1;
      RelativeLayout historyC1 = ViewBindings.findChildViewById(rootView, id);
      if (historyC1 == null) {
        break missingId;
      }

      id = R.id.historyC2;
      RelativeLayout historyC2 = ViewBindings.findChildViewById(rootView, id);
      if (historyC2 == null) {
        break missingId;
      }

      id = R.id.historyC3;
      RelativeLayout historyC3 = ViewBindings.findChildViewById(rootView, id);
      if (historyC3 == null) {
        break missingId;
      }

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

      id = R.id.iconLocation;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      // inStockFilter, inStockLabel and inStockText are three distinct IDs with three separate
      // checks. A missing label fails the bind just as a missing switch does.
      id = R.id.inStockFilter;
      SwitchCompat inStockFilter = ViewBindings.findChildViewById(rootView, id);
      if (inStockFilter == null) {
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

      id = R.id.labelCreditHistory;
      TextView labelCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (labelCreditHistory == null) {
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

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      // Looked up as View, so this is one of the few lookups that cannot fail on the view's class,
      // only on its absence.
      id = R.id.lineCre;
      View lineCre = ViewBindings.findChildViewById(rootView, id);
      if (lineCre == null) {
        break missingId;
      }

      id = R.id.listRelateds;
      ListView listRelateds = ViewBindings.findChildViewById(rootView, id);
      if (listRelateds == null) {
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

      id = R.id.neverOrderedFilter;
      SwitchCompat neverOrderedFilter = ViewBindings.findChildViewById(rootView, id);
      if (neverOrderedFilter == null) {
        break missingId;
      }

      id = R.id.newFilter;
      SwitchCompat newFilter = ViewBindings.findChildViewById(rootView, id);
      if (newFilter == null) {
        break missingId;
      }

      id = R.id.notOnCartFilter;
      SwitchCompat notOnCartFilter = ViewBindings.findChildViewById(rootView, id);
      if (notOnCartFilter == null) {
        break missingId;
      }

      id = R.id.noteItemDetail;
      TextView noteItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (noteItemDetail == null) {
        break missingId;
      }

      id = R.id.onCartFilter;
      SwitchCompat onCartFilter = ViewBindings.findChildViewById(rootView, id);
      if (onCartFilter == null) {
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

      id = R.id.productDetailCartPhone;
      RelativeLayout productDetailCartPhone = ViewBindings.findChildViewById(rootView, id);
      if (productDetailCartPhone == null) {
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

      id = R.id.qtyLabel;
      TextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (qtyLabel == null) {
        break missingId;
      }

      id = R.id.quickCode;
      ImageView quickCode = ViewBindings.findChildViewById(rootView, id);
      if (quickCode == null) {
        break missingId;
      }

      id = R.id.relativeTopDetail;
      RelativeLayout relativeTopDetail = ViewBindings.findChildViewById(rootView, id);
      if (relativeTopDetail == null) {
        break missingId;
      }

      id = R.id.scrollViewDetailPhone;
      ScrollView scrollViewDetailPhone = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDetailPhone == null) {
        break missingId;
      }

      id = R.id.searchBarCartPhone;
      LinearLayout searchBarCartPhone = ViewBindings.findChildViewById(rootView, id);
      if (searchBarCartPhone == null) {
        break missingId;
      }

      // The platform SearchView cast also fails if the layout declares the AppCompat SearchView,
      // because that class extends LinearLayoutCompat rather than android.widget.SearchView.
      id = R.id.searchCartPhone;
      SearchView searchCartPhone = ViewBindings.findChildViewById(rootView, id);
      if (searchCartPhone == null) {
        break missingId;
      }

      id = R.id.searchUpc;
      ImageView searchUpc = ViewBindings.findChildViewById(rootView, id);
      if (searchUpc == null) {
        break missingId;
      }

      id = R.id.selectedCategoryText;
      TextView selectedCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoryText == null) {
        break missingId;
      }

      id = R.id.sortCode;
      SwitchCompat sortCode = ViewBindings.findChildViewById(rootView, id);
      if (sortCode == null) {
        break missingId;
      }

      id = R.id.sortDate;
      SwitchCompat sortDate = ViewBindings.findChildViewById(rootView, id);
      if (sortDate == null) {
        break missingId;
      }

      id = R.id.sortGroup;
      SwitchCompat sortGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.sortName;
      SwitchCompat sortName = ViewBindings.findChildViewById(rootView, id);
      if (sortName == null) {
        break missingId;
      }

      id = R.id.sortQty;
      SwitchCompat sortQty = ViewBindings.findChildViewById(rootView, id);
      if (sortQty == null) {
        break missingId;
      }

      id = R.id.sorting1;
      RelativeLayout sorting1 = ViewBindings.findChildViewById(rootView, id);
      if (sorting1 == null) {
        break missingId;
      }

      id = R.id.sorting2;
      RelativeLayout sorting2 = ViewBindings.findChildViewById(rootView, id);
      if (sorting2 == null) {
        break missingId;
      }

      id = R.id.sorting3;
      RelativeLayout sorting3 = ViewBindings.findChildViewById(rootView, id);
      if (sorting3 == null) {
        break missingId;
      }

      id = R.id.sorting4;
      RelativeLayout sorting4 = ViewBindings.findChildViewById(rootView, id);
      if (sorting4 == null) {
        break missingId;
      }

      id = R.id.sorting5;
      RelativeLayout sorting5 = ViewBindings.findChildViewById(rootView, id);
      if (sorting5 == null) {
        break missingId;
      }

      id = R.id.sorting6;
      RelativeLayout sorting6 = ViewBindings.findChildViewById(rootView, id);
      if (sorting6 == null) {
        break missingId;
      }

      id = R.id.specDetails;
      LinearLayout specDetails = ViewBindings.findChildViewById(rootView, id);
      if (specDetails == null) {
        break missingId;
      }

      id = R.id.textPackSize;
      TextView textPackSize = ViewBindings.findChildViewById(rootView, id);
      if (textPackSize == null) {
        break missingId;
      }

      // As with every lookup, a null result here means no descendant carries the ID, and id now
      // holds R.id.textQtyDetailCart for the message below.
      id = R.id.textQtyDetailCart;
      EditText textQtyDetailCart = ViewBindings.findChildViewById(rootView, id);
      if (textQtyDetailCart == null) {
        break missingId;
      }

      id = R.id.titleCategory;
      TextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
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

      id = R.id.value_date3;
      TextView valueDate3 = ViewBindings.findChildViewById(rootView, id);
      if (valueDate3 == null) {
        break missingId;
      }

      id = R.id.yourCartPhone;
      ImageView yourCartPhone = ViewBindings.findChildViewById(rootView, id);
      if (yourCartPhone == null) {
        break missingId;
      }

      // Last lookup in the block. Passing this check means every required view was found, and
      // control falls through to the return rather than to the throw.
      id = R.id.yourCartTextPhone;
      TextView yourCartTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (yourCartTextPhone == null) {
        break missingId;
      }

      // rootView is cast again here even though GlobalPhone already holds the same cast result;
      // both casts yield one object. The arguments must follow the constructor's parameter order
      // exactly, with binding_customMenu, not the raw customMenu view, in the customMenu slot.
      return new CartPhoneBinding((FrameLayout) rootView, AddMoreAndTotalBtns, BtnCloseCategoryPhone,
          DescendingSort, GlobalPhone, LargeCredLabel, OnSaleFilter, SideViewRelatedPhone, SpecView,
          ToolBarCartPhone, UM, addMoreCartBtn1, addMoreLayout, backCartPhone, backCategoryPhone,
          backTextPhone, badgeNotiNewOrderPhone, btnAddCreditCartPhone, btnAddMoreCart,
          btnCategoryPhone, btnDetailsPhone, btnFilterAndSort, btnFilterDone, btnFilterPhone,
          btnHistoryPhone, btnMasDetailCart, btnMenosDetailCart, btnMenuOptionsCatalogPhone,
          btnRelatedPhone, btnSortPhone, btnTotalCart, buttonsRelativeDetail, cartLayoutPhone,
          cartListPhone, categoriesViewPhone, categoryBar, categoryIconText, categoryLabel,
          closeDetailProduct, codeProdDetail, cost, credTypeValue, binding_customMenu,
          date1History1, date2History2, date3History3, dateC1, dateC2, dateC3, detailDocumentsView,
          detailsRelatedBarPhone, expandableListView, expandableListView2, expandableListView3,
          expandableListView4, expandableListView5, fakeLayouy, filter1, filter2, filter3, filter4,
          filter5, filter6, filterSortView, historyC1, historyC2, historyC3, historyDate1,
          historyDate2, historyDate3, iconLocation, inStockFilter, inStockLabel, inStockText,
          labelCommission, labelCredType, labelCreditHistory, labelHistory, labelPackSize,
          labelsProducts, layout, layoutCustomFieldsDetail, layoutForCredit, lineCre, listRelateds,
          miscDetail, miscDetailVal, neverOrderedFilter, newFilter, notOnCartFilter, noteItemDetail,
          onCartFilter, priceLabel, priceMLabel, priceMText, priceText, priceULabel, priceUText,
          productDetailCartPhone, productLabel, profit, qtyC1, qtyC2, qtyC3, qtyLabel, quickCode,
          relativeTopDetail, scrollViewDetailPhone, searchBarCartPhone, searchCartPhone, searchUpc,
          selectedCategoryText, sortCode, sortDate, sortGroup, sortName, sortQty, sorting1, sorting2,
          sorting3, sorting4, sorting5, sorting6, specDetails, textPackSize, textQtyDetailCart,
          titleCategory, totalLabelDet, totalValueDet, upcLabel, valueDate1, valueDate2, valueDate3,
          yourCartPhone, yourCartTextPhone);
    }
    // Only reached after a break. id is the last value assigned before the failing lookup, so the
    // message names the exact missing view, e.g. "com.welraren.classic:id/cost". getResources()
    // comes from the root view's context.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because a full pass returns inside the block. The message
    // joins the fixed prefix with the resource name. getResourceName throws
    // Resources.NotFoundException for an ID it cannot resolve, which would replace this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
