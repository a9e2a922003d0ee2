/*
 * Holds typed references to every view of the activity_new_order layout and offers static
 * factories that produce them. The inflate overloads build a new view tree from
 * R.layout.activity_new_order through ViewDataBinding.inflateInternal, while the bind overloads
 * wrap a tree that was already inflated elsewhere. In each pair, the overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload
 * that takes the component explicitly. Every view reference is a public final field assigned once
 * in the protected constructor, so after a factory returns, the same view objects stay in place
 * for the life of the binding.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welraren.classic.R;

/**
 * Because the class is abstract, the object a factory returns is an instance of a subclass, and
 * callers hold it by this type. ViewDataBinding supplies getRoot, executePendingBindings,
 * setLifecycleOwner and unbind, so code that needs the top view of the layout, for example for
 * setContentView, calls getRoot() rather than picking one of the fields below.
 */
public abstract class ActivityNewOrderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout CartNoPhone;

  @NonNull
  public final TextView CustomerPH;

  /**
   * A SwitchCompat from AppCompat. Its on or off state is read with isChecked() and watched with
   * setOnCheckedChangeListener, both inherited from CompoundButton.
   */
  @NonNull
  public final SwitchCompat DescendingSort;

  /**
   * A GridView shows nothing until an adapter is set with setAdapter. It recycles item views, so
   * per-item state belongs in the adapter's getView and not in references kept on this binding.
   */
  @NonNull
  public final GridView GridProdNewOrder;

  @NonNull
  public final TextView LargeCredLabel;

  @NonNull
  public final TextView NotesPH;

  @NonNull
  public final SwitchCompat OnSaleFilter;

  /**
   * A ScrollView can host only one direct child; adding a second child throws
   * IllegalStateException, so extra content must go inside that child.
   */
  @NonNull
  public final ScrollView OptionsListPhone;

  @NonNull
  public final TextView ShipDatePH;

  @NonNull
  public final TextView ShipDatePHVal;

  @NonNull
  public final RelativeLayout SideViewRelated;

  @NonNull
  public final RelativeLayout SpecView;

  /**
   * Despite its name this is a LinearLayout and not a toolbar. The fields typed as the AppCompat
   * Toolbar are categoryBar and newOrderToolbar, and only those can be handed to
   * setSupportActionBar.
   */
  @NonNull
  public final LinearLayout ToolBar;

  @NonNull
  public final TextView UM;

  @NonNull
  public final RelativeLayout UpSidePhone;

  @NonNull
  public final ImageButton accounInfoMiscPhone;

  @NonNull
  public final TextView accounPH;

  @NonNull
  public final LinearLayout accountInfoMisc;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView addressPH;

  @NonNull
  public final TextView addressText;

  /**
   * Typed as a plain View, so without a cast only View methods such as setVisibility or
   * setOnClickListener are reachable through this field.
   */
  @NonNull
  public final View approveAndTotalBtns;

  @NonNull
  public final ImageButton backCategory;

  @NonNull
  public final ImageButton backNewOrder;

  @NonNull
  public final TextView badgeCountProductsNewOrder;

  @NonNull
  public final TextView badgeNotiNewOrder;

  @NonNull
  public final Button btnAddCreditCart;

  @NonNull
  public final ImageButton btnAddMore;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final ImageButton btnCategoryNewOrder;

  @NonNull
  public final RelativeLayout btnDetailsPhone;

  /**
   * An ImageView is not clickable by default; calling setOnClickListener on it also makes it
   * clickable, so no separate setClickable call is needed.
   */
  @NonNull
  public final ImageView btnFilterAndSort;

  /**
   * A Spinner despite the btn prefix. As an AdapterView it reports choices through
   * setOnItemSelectedListener, and calling setOnClickListener on it throws a RuntimeException.
   */
  @NonNull
  public final Spinner btnFilterNewOrder;

  @NonNull
  public final ImageButton btnHistoryNewOrder;

  @NonNull
  public final ImageButton btnHistoryNewOrder2;

  @NonNull
  public final ImageButton btnInfoCustomer;

  @NonNull
  public final Button btnMasDetailCart;

  @NonNull
  public final Button btnMenosDetailCart;

  @NonNull
  public final ImageButton btnMenuOptionsCatalog;

  @NonNull
  public final RelativeLayout btnRelatedPhone;

  /**
   * Same rule as btnFilterNewOrder: selection changes arrive through setOnItemSelectedListener,
   * and getSelectedItemPosition returns AdapterView.INVALID_POSITION while no adapter or item is
   * present.
   */
  @NonNull
  public final Spinner btnSortNewOrder;

  @NonNull
  public final Button btnTotal;

  @NonNull
  public final ImageButton btnYouKart;

  @NonNull
  public final ImageButton btnYouKartNOPhone;

  @NonNull
  public final LinearLayout buttonsRelativeDetail;

  @NonNull
  public final RelativeLayout categoriesView;

  /**
   * This is androidx.appcompat.widget.Toolbar, as the import shows, and not
   * android.widget.Toolbar. An AppCompatActivity's setSupportActionBar accepts this type.
   */
  @NonNull
  public final Toolbar categoryBar;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ImageButton closeDetailProduct;

  @NonNull
  public final TextView codeProdDetail;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView credTypeValue;

  @NonNull
  public final TextView customFieldMinimumAmountLabel;

  @NonNull
  public final TextView customFieldMinimumAmountText;

  /**
   * Typed TopMenuOptionsBinding rather than as a View subclass, so it cannot be passed where a
   * View is expected. The views it groups are reached through that type's own members.
   */
  @NonNull
  public final TopMenuOptionsBinding customMenu;

  @NonNull
  public final TextView customerLabel;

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
  public final LinearLayout detailsRelatedBar;

  @NonNull
  public final TextView eMailLabel;

  @NonNull
  public final TextView eMailText;

  /**
   * An ExpandableListView takes its data through setAdapter(ExpandableListAdapter). Its inherited
   * setAdapter(ListAdapter) overload throws a RuntimeException. The same holds for the four
   * numbered ExpandableListView fields that follow.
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
  public final FrameLayout gloabalGlobal;

  @NonNull
  public final RelativeLayout globalSideDetail;

  /**
   * The phone and tablet containers have different types, a FrameLayout here and a LinearLayout
   * for globalViewNewOrderTablet. Code that shows or hides one of them by type must treat each one
   * as its own class, or hold both as ViewGroup.
   */
  @NonNull
  public final FrameLayout globalViewNewOrderPhone;

  @NonNull
  public final LinearLayout globalViewNewOrderTablet;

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

  /**
   * AppCompatImageView extends ImageView. The icon fields mix the two types, with iconLocation and
   * iconSign declared as plain ImageView, so code that handles all icons alike can hold them as
   * ImageView.
   */
  @NonNull
  public final AppCompatImageView iconConvert;

  @NonNull
  public final AppCompatImageView iconDex;

  @NonNull
  public final AppCompatImageView iconDiscount;

  @NonNull
  public final AppCompatImageView iconDocs;

  @NonNull
  public final AppCompatImageView iconEmail;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final AppCompatImageView iconPayment;

  @NonNull
  public final AppCompatImageView iconPrint;

  @NonNull
  public final ImageView iconSign;

  @NonNull
  public final AppCompatImageView iconcopy;

  /**
   * One of several SwitchCompat filters (OnSaleFilter, neverOrderedFilter, newFilter,
   * notOnCartFilter, onCartFilter). Nothing in this class links their states; any rule among them
   * lives in the listeners that callers attach.
   */
  @NonNull
  public final SwitchCompat inStockFilter;

  @NonNull
  public final TextView inStockLabel;

  @NonNull
  public final TextView inStockText;

  @NonNull
  public final RelativeLayout infoCustPhone;

  @NonNull
  public final TextView invoiceNoPH;

  /**
   * A ListView, so row taps go through setOnItemClickListener. Calling setOnClickListener on any
   * AdapterView, including listOptionsNOPhone, listProdNewOrder and listRelateds, throws a
   * RuntimeException.
   */
  @NonNull
  public final ListView kartListProdNewOrder;

  @NonNull
  public final LinearLayout kartNewOrderView;

  @NonNull
  public final TextView labelCommission;

  @NonNull
  public final TextView labelCredType;

  @NonNull
  public final TextView labelCreditHistory;

  @NonNull
  public final TextView labelCustPO;

  @NonNull
  public final TextView labelHistory;

  @NonNull
  public final TextView labelMiscDate;

  @NonNull
  public final TextView labelMiscShipDate;

  @NonNull
  public final TextView labelNotesMisc;

  @NonNull
  public final TextView labelPackSize;

  @NonNull
  public final TextView labelReferenceNumber;

  @NonNull
  public final RelativeLayout labelsAccountInfo;

  @NonNull
  public final RelativeLayout labelsMiscInfo;

  @NonNull
  public final RelativeLayout labelsProducts;

  @NonNull
  public final TextView lastVisitLabel;

  @NonNull
  public final TextView lastVisitText;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutCustomFieldsDetail;

  @NonNull
  public final LinearLayout layoutForCredit;

  @NonNull
  public final RelativeLayout layoutLocation;

  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineCre;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final ListView listOptionsNOPhone;

  @NonNull
  public final ListView listProdNewOrder;

  @NonNull
  public final ListView listRelateds;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final RelativeLayout mainOptionsView;

  @NonNull
  public final TextView miscDetail;

  /**
   * EditText.getText() returns a live Editable that changes as the user types. Keeping a value
   * requires toString(), and the result may be an empty string.
   */
  @NonNull
  public final EditText miscDetailVal;

  @NonNull
  public final LinearLayout multiOptionsLayout;

  @NonNull
  public final SwitchCompat neverOrderedFilter;

  @NonNull
  public final SwitchCompat newFilter;

  @NonNull
  public final Toolbar newOrderToolbar;

  @NonNull
  public final SwitchCompat notOnCartFilter;

  @NonNull
  public final TextView noteItemDetail;

  @NonNull
  public final SwitchCompat onCartFilter;

  @NonNull
  public final RelativeLayout optionConvertPhone;

  @NonNull
  public final RelativeLayout optionCopyPhone;

  @NonNull
  public final TextView optionCopyText;

  @NonNull
  public final RelativeLayout optionDexPhone;

  @NonNull
  public final TextView optionDexText;

  @NonNull
  public final RelativeLayout optionDiscountPhone;

  @NonNull
  public final TextView optionDiscountText;

  @NonNull
  public final RelativeLayout optionDocsPhone;

  @NonNull
  public final TextView optionDocsText;

  @NonNull
  public final RelativeLayout optionEmailPhone;

  @NonNull
  public final TextView optionEmailText;

  @NonNull
  public final RelativeLayout optionPaymentPhone;

  @NonNull
  public final TextView optionPaymentText;

  @NonNull
  public final RelativeLayout optionPrintPhone;

  @NonNull
  public final TextView optionPrintText;

  @NonNull
  public final RelativeLayout optionSignPhone;

  /**
   * A ProgressBar. Showing or hiding it, for example around loadingView, is done through
   * setVisibility on the UI thread, as with the other views here.
   */
  @NonNull
  public final ProgressBar pgBar;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView prevVisitLabel;

  @NonNull
  public final TextView prevVisitText;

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
  public final LinearLayout prodListNewOrder;

  @NonNull
  public final RelativeLayout productDetailKart;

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

  @NonNull
  public final ScrollView scrollInfoCustPhone;

  @NonNull
  public final ScrollView scrollViewDetail;

  /**
   * This is android.widget.SearchView from the framework, not the AppCompat one. Its listener type
   * is android.widget.SearchView.OnQueryTextListener, and the same applies to searchNewOrder.
   */
  @NonNull
  public final SearchView searchKartNewOrder;

  @NonNull
  public final SearchView searchNewOrder;

  @NonNull
  public final ImageView searchUpc;

  @NonNull
  public final TextView selectedCategoryText;

  @NonNull
  public final TextView shipToLabel;

  /**
   * Like the other EditText fields here, the typed text is read through getText().toString().
   */
  @NonNull
  public final EditText shipToValue;

  @NonNull
  public final EditText signedByPhone;

  /**
   * The sort switches sortCode, sortDate, sortGroup, sortName and sortQty are independent
   * SwitchCompat views. This class does nothing to keep only one of them on, so any such rule must
   * come from the code that sets their listeners.
   */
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
  public final LinearLayout submenuNewOrderToolbar;

  /**
   * An AppCompatButton, which extends Button, so it can be passed wherever a Button or TextView is
   * expected.
   */
  @NonNull
  public final AppCompatButton taxSelection;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final EditText textCustPO;

  @NonNull
  public final EditText textMiscDate;

  @NonNull
  public final EditText textMiscShipDate;

  @NonNull
  public final EditText textNotesMisc;

  @NonNull
  public final TextView textOptionConvert;

  @NonNull
  public final TextView textPackSize;

  /**
   * Holds a quantity as text, not as a number. Integer.parseInt on an empty or non-numeric value
   * throws NumberFormatException, so parsing code must handle both cases.
   */
  @NonNull
  public final EditText textQtyDetailCart;

  @NonNull
  public final EditText textReferenceNumber;

  @NonNull
  public final TextView titleCategory;

  @NonNull
  public final TextView titleNewOrder;

  @NonNull
  public final TextView titleOptions;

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
  public final TextView yourCartText;

  /**
   * Protected, and the class is abstract, so only a subclass can construct it. The three leading
   * arguments go to ViewDataBinding; each remaining argument is a view, or the nested customMenu
   * binding, that becomes the field of the same name. Arguments are positional, so adding,
   * removing or retyping a field means changing this signature and every caller in step.
   */
  protected ActivityNewOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout CartNoPhone, TextView CustomerPH, SwitchCompat DescendingSort,
      GridView GridProdNewOrder, TextView LargeCredLabel, TextView NotesPH, SwitchCompat OnSaleFilter,
      ScrollView OptionsListPhone, TextView ShipDatePH, TextView ShipDatePHVal,
      RelativeLayout SideViewRelated, RelativeLayout SpecView, LinearLayout ToolBar, TextView UM,
      RelativeLayout UpSidePhone, ImageButton accounInfoMiscPhone, TextView accounPH,
      LinearLayout accountInfoMisc, TextView accountLabel, TextView accountText,
      TextView addressLabel, TextView addressPH, TextView addressText, View approveAndTotalBtns,
      ImageButton backCategory, ImageButton backNewOrder, TextView badgeCountProductsNewOrder,
      TextView badgeNotiNewOrder, Button btnAddCreditCart, ImageButton btnAddMore,
      Button btnApprove, ImageButton btnCategoryNewOrder, RelativeLayout btnDetailsPhone,
      ImageView btnFilterAndSort, Spinner btnFilterNewOrder, ImageButton btnHistoryNewOrder,
      ImageButton btnHistoryNewOrder2, ImageButton btnInfoCustomer, Button btnMasDetailCart,
      Button btnMenosDetailCart, ImageButton btnMenuOptionsCatalog, RelativeLayout btnRelatedPhone,
      Spinner btnSortNewOrder, Button btnTotal, ImageButton btnYouKart, ImageButton btnYouKartNOPhone,
      LinearLayout buttonsRelativeDetail, RelativeLayout categoriesView, Toolbar categoryBar,
      TextView categoryLabel, ImageButton closeDetailProduct, TextView codeProdDetail,
      TextView contactLabel, TextView contactText, TextView cost, TextView credTypeValue,
      TextView customFieldMinimumAmountLabel, TextView customFieldMinimumAmountText,
      TopMenuOptionsBinding customMenu, TextView customerLabel, TextView date1History1,
      TextView date2History2, TextView date3History3, TextView dateC1, TextView dateC2,
      TextView dateC3, LinearLayout detailDocumentsView, LinearLayout detailsRelatedBar,
      TextView eMailLabel, TextView eMailText, ExpandableListView expandableListView,
      ExpandableListView expandableListView2, ExpandableListView expandableListView3,
      ExpandableListView expandableListView4, ExpandableListView expandableListView5,
      LinearLayout fakeLayouy, RelativeLayout filter1, RelativeLayout filter2,
      RelativeLayout filter3, RelativeLayout filter4, RelativeLayout filter5, RelativeLayout filter6,
      RelativeLayout filterSortView, FrameLayout gloabalGlobal, RelativeLayout globalSideDetail,
      FrameLayout globalViewNewOrderPhone, LinearLayout globalViewNewOrderTablet,
      RelativeLayout historyC1, RelativeLayout historyC2, RelativeLayout historyC3,
      RelativeLayout historyDate1, RelativeLayout historyDate2, RelativeLayout historyDate3,
      AppCompatImageView iconConvert, AppCompatImageView iconDex, AppCompatImageView iconDiscount,
      AppCompatImageView iconDocs, AppCompatImageView iconEmail, ImageView iconLocation,
      AppCompatImageView iconPayment, AppCompatImageView iconPrint, ImageView iconSign,
      AppCompatImageView iconcopy, SwitchCompat inStockFilter, TextView inStockLabel,
      TextView inStockText, RelativeLayout infoCustPhone, TextView invoiceNoPH,
      ListView kartListProdNewOrder, LinearLayout kartNewOrderView, TextView labelCommission,
      TextView labelCredType, TextView labelCreditHistory, TextView labelCustPO,
      TextView labelHistory, TextView labelMiscDate, TextView labelMiscShipDate,
      TextView labelNotesMisc, TextView labelPackSize, TextView labelReferenceNumber,
      RelativeLayout labelsAccountInfo, RelativeLayout labelsMiscInfo,
      RelativeLayout labelsProducts, TextView lastVisitLabel, TextView lastVisitText,
      RelativeLayout layout, LinearLayout layoutCustomFieldsDetail, LinearLayout layoutForCredit,
      RelativeLayout layoutLocation, View lineCre, LinearLayout linear3,
      ListView listOptionsNOPhone, ListView listProdNewOrder, ListView listRelateds,
      RelativeLayout loadingView, TextView locationText, RelativeLayout mainOptionsView,
      TextView miscDetail, EditText miscDetailVal, LinearLayout multiOptionsLayout,
      SwitchCompat neverOrderedFilter, SwitchCompat newFilter, Toolbar newOrderToolbar,
      SwitchCompat notOnCartFilter, TextView noteItemDetail, SwitchCompat onCartFilter,
      RelativeLayout optionConvertPhone, RelativeLayout optionCopyPhone, TextView optionCopyText,
      RelativeLayout optionDexPhone, TextView optionDexText, RelativeLayout optionDiscountPhone,
      TextView optionDiscountText, RelativeLayout optionDocsPhone, TextView optionDocsText,
      RelativeLayout optionEmailPhone, TextView optionEmailText, RelativeLayout optionPaymentPhone,
      TextView optionPaymentText, RelativeLayout optionPrintPhone, TextView optionPrintText,
      RelativeLayout optionSignPhone, ProgressBar pgBar, TextView phoneLabel, TextView phoneText,
      TextView prevVisitLabel, TextView prevVisitText, TextView priceLabel, TextView priceMLabel,
      TextView priceMText, TextView priceText, TextView priceULabel, TextView priceUText,
      LinearLayout prodListNewOrder, RelativeLayout productDetailKart, TextView productLabel,
      TextView profit, TextView qtyC1, TextView qtyC2, TextView qtyC3, TextView qtyLabel,
      ImageView quickCode, RelativeLayout relativeTopDetail, ScrollView scrollInfoCustPhone,
      ScrollView scrollViewDetail, SearchView searchKartNewOrder, SearchView searchNewOrder,
      ImageView searchUpc, TextView selectedCategoryText, TextView shipToLabel,
      EditText shipToValue, EditText signedByPhone, SwitchCompat sortCode, SwitchCompat sortDate,
      SwitchCompat sortGroup, SwitchCompat sortName, SwitchCompat sortQty,
      RelativeLayout sorting1, RelativeLayout sorting2, RelativeLayout sorting3,
      RelativeLayout sorting4, RelativeLayout sorting5, RelativeLayout sorting6,
      LinearLayout specDetails, LinearLayout submenuNewOrderToolbar, AppCompatButton taxSelection,
      TextView termsLabel, TextView termsText, EditText textCustPO, EditText textMiscDate,
      EditText textMiscShipDate, EditText textNotesMisc, TextView textOptionConvert,
      TextView textPackSize, EditText textQtyDetailCart, EditText textReferenceNumber,
      TextView titleCategory, TextView titleNewOrder, TextView titleOptions,
      TextView totalLabelDet, TextView totalValueDet, TextView upcLabel, TextView valueDate1,
      TextView valueDate2, TextView valueDate3, TextView yourCartText) {
    // The super call must come first in a Java constructor. _root becomes the view that getRoot()
    // later returns, and _bindingComponent is the component object passed down from the factories.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is copied to the field of the same name. Because many parameters share a type,
    // for example TextView or RelativeLayout, swapping two of them still compiles but attaches the
    // wrong view to a field. The argument order must therefore follow the parameter list exactly.
    this.CartNoPhone = CartNoPhone;
    this.CustomerPH = CustomerPH;
    this.DescendingSort = DescendingSort;
    this.GridProdNewOrder = GridProdNewOrder;
    this.LargeCredLabel = LargeCredLabel;
    this.NotesPH = NotesPH;
    this.OnSaleFilter = OnSaleFilter;
    this.OptionsListPhone = OptionsListPhone;
    this.ShipDatePH = ShipDatePH;
    this.ShipDatePHVal = ShipDatePHVal;
    this.SideViewRelated = SideViewRelated;
    this.SpecView = SpecView;
    this.ToolBar = ToolBar;
    this.UM = UM;
    this.UpSidePhone = UpSidePhone;
    this.accounInfoMiscPhone = accounInfoMiscPhone;
    this.accounPH = accounPH;
    this.accountInfoMisc = accountInfoMisc;
    this.accountLabel = accountLabel;
    this.accountText = accountText;
    this.addressLabel = addressLabel;
    this.addressPH = addressPH;
    this.addressText = addressText;
    this.approveAndTotalBtns = approveAndTotalBtns;
    this.backCategory = backCategory;
    this.backNewOrder = backNewOrder;
    this.badgeCountProductsNewOrder = badgeCountProductsNewOrder;
    this.badgeNotiNewOrder = badgeNotiNewOrder;
    this.btnAddCreditCart = btnAddCreditCart;
    this.btnAddMore = btnAddMore;
    this.btnApprove = btnApprove;
    this.btnCategoryNewOrder = btnCategoryNewOrder;
    this.btnDetailsPhone = btnDetailsPhone;
    this.btnFilterAndSort = btnFilterAndSort;
    this.btnFilterNewOrder = btnFilterNewOrder;
    this.btnHistoryNewOrder = btnHistoryNewOrder;
    this.btnHistoryNewOrder2 = btnHistoryNewOrder2;
    this.btnInfoCustomer = btnInfoCustomer;
    this.btnMasDetailCart = btnMasDetailCart;
    this.btnMenosDetailCart = btnMenosDetailCart;
    this.btnMenuOptionsCatalog = btnMenuOptionsCatalog;
    this.btnRelatedPhone = btnRelatedPhone;
    this.btnSortNewOrder = btnSortNewOrder;
    this.btnTotal = btnTotal;
    this.btnYouKart = btnYouKart;
    this.btnYouKartNOPhone = btnYouKartNOPhone;
    this.buttonsRelativeDetail = buttonsRelativeDetail;
    this.categoriesView = categoriesView;
    this.categoryBar = categoryBar;
    this.categoryLabel = categoryLabel;
    this.closeDetailProduct = closeDetailProduct;
    this.codeProdDetail = codeProdDetail;
    this.contactLabel = contactLabel;
    this.contactText = contactText;
    this.cost = cost;
    this.credTypeValue = credTypeValue;
    this.customFieldMinimumAmountLabel = customFieldMinimumAmountLabel;
    this.customFieldMinimumAmountText = customFieldMinimumAmountText;
    this.customMenu = customMenu;
    this.customerLabel = customerLabel;
    this.date1History1 = date1History1;
    this.date2History2 = date2History2;
    this.date3History3 = date3History3;
    this.dateC1 = dateC1;
    this.dateC2 = dateC2;
    this.dateC3 = dateC3;
    this.detailDocumentsView = detailDocumentsView;
    this.detailsRelatedBar = detailsRelatedBar;
    this.eMailLabel = eMailLabel;
    this.eMailText = eMailText;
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
    this.gloabalGlobal = gloabalGlobal;
    this.globalSideDetail = globalSideDetail;
    this.globalViewNewOrderPhone = globalViewNewOrderPhone;
    this.globalViewNewOrderTablet = globalViewNewOrderTablet;
    this.historyC1 = historyC1;
    this.historyC2 = historyC2;
    this.historyC3 = historyC3;
    this.historyDate1 = historyDate1;
    this.historyDate2 = historyDate2;
    this.historyDate3 = historyDate3;
    this.iconConvert = iconConvert;
    this.iconDex = iconDex;
    this.iconDiscount = iconDiscount;
    this.iconDocs = iconDocs;
    this.iconEmail = iconEmail;
    this.iconLocation = iconLocation;
    this.iconPayment = iconPayment;
    this.iconPrint = iconPrint;
    this.iconSign = iconSign;
    this.iconcopy = iconcopy;
    this.inStockFilter = inStockFilter;
    this.inStockLabel = inStockLabel;
    this.inStockText = inStockText;
    this.infoCustPhone = infoCustPhone;
    this.invoiceNoPH = invoiceNoPH;
    this.kartListProdNewOrder = kartListProdNewOrder;
    this.kartNewOrderView = kartNewOrderView;
    this.labelCommission = labelCommission;
    this.labelCredType = labelCredType;
    this.labelCreditHistory = labelCreditHistory;
    this.labelCustPO = labelCustPO;
    this.labelHistory = labelHistory;
    this.labelMiscDate = labelMiscDate;
    this.labelMiscShipDate = labelMiscShipDate;
    this.labelNotesMisc = labelNotesMisc;
    this.labelPackSize = labelPackSize;
    this.labelReferenceNumber = labelReferenceNumber;
    this.labelsAccountInfo = labelsAccountInfo;
    this.labelsMiscInfo = labelsMiscInfo;
    this.labelsProducts = labelsProducts;
    this.lastVisitLabel = lastVisitLabel;
    this.lastVisitText = lastVisitText;
    this.layout = layout;
    this.layoutCustomFieldsDetail = layoutCustomFieldsDetail;
    this.layoutForCredit = layoutForCredit;
    this.layoutLocation = layoutLocation;
    this.lineCre = lineCre;
    this.linear3 = linear3;
    this.listOptionsNOPhone = listOptionsNOPhone;
    this.listProdNewOrder = listProdNewOrder;
    this.listRelateds = listRelateds;
    this.loadingView = loadingView;
    this.locationText = locationText;
    this.mainOptionsView = mainOptionsView;
    this.miscDetail = miscDetail;
    this.miscDetailVal = miscDetailVal;
    this.multiOptionsLayout = multiOptionsLayout;
    this.neverOrderedFilter = neverOrderedFilter;
    this.newFilter = newFilter;
    this.newOrderToolbar = newOrderToolbar;
    this.notOnCartFilter = notOnCartFilter;
    this.noteItemDetail = noteItemDetail;
    this.onCartFilter = onCartFilter;
    this.optionConvertPhone = optionConvertPhone;
    this.optionCopyPhone = optionCopyPhone;
    this.optionCopyText = optionCopyText;
    this.optionDexPhone = optionDexPhone;
    this.optionDexText = optionDexText;
    this.optionDiscountPhone = optionDiscountPhone;
    this.optionDiscountText = optionDiscountText;
    this.optionDocsPhone = optionDocsPhone;
    this.optionDocsText = optionDocsText;
    this.optionEmailPhone = optionEmailPhone;
    this.optionEmailText = optionEmailText;
    this.optionPaymentPhone = optionPaymentPhone;
    this.optionPaymentText = optionPaymentText;
    this.optionPrintPhone = optionPrintPhone;
    this.optionPrintText = optionPrintText;
    this.optionSignPhone = optionSignPhone;
    this.pgBar = pgBar;
    this.phoneLabel = phoneLabel;
    this.phoneText = phoneText;
    this.prevVisitLabel = prevVisitLabel;
    this.prevVisitText = prevVisitText;
    this.priceLabel = priceLabel;
    this.priceMLabel = priceMLabel;
    this.priceMText = priceMText;
    this.priceText = priceText;
    this.priceULabel = priceULabel;
    this.priceUText = priceUText;
    this.prodListNewOrder = prodListNewOrder;
    this.productDetailKart = productDetailKart;
    this.productLabel = productLabel;
    this.profit = profit;
    this.qtyC1 = qtyC1;
    this.qtyC2 = qtyC2;
    this.qtyC3 = qtyC3;
    this.qtyLabel = qtyLabel;
    this.quickCode = quickCode;
    this.relativeTopDetail = relativeTopDetail;
    this.scrollInfoCustPhone = scrollInfoCustPhone;
    this.scrollViewDetail = scrollViewDetail;
    this.searchKartNewOrder = searchKartNewOrder;
    this.searchNewOrder = searchNewOrder;
    this.searchUpc = searchUpc;
    this.selectedCategoryText = selectedCategoryText;
    this.shipToLabel = shipToLabel;
    this.shipToValue = shipToValue;
    this.signedByPhone = signedByPhone;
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
    this.submenuNewOrderToolbar = submenuNewOrderToolbar;
    this.taxSelection = taxSelection;
    this.termsLabel = termsLabel;
    this.termsText = termsText;
    this.textCustPO = textCustPO;
    this.textMiscDate = textMiscDate;
    this.textMiscShipDate = textMiscShipDate;
    this.textNotesMisc = textNotesMisc;
    this.textOptionConvert = textOptionConvert;
    this.textPackSize = textPackSize;
    this.textQtyDetailCart = textQtyDetailCart;
    this.textReferenceNumber = textReferenceNumber;
    this.titleCategory = titleCategory;
    this.titleNewOrder = titleNewOrder;
    this.titleOptions = titleOptions;
    this.totalLabelDet = totalLabelDet;
    this.totalValueDet = totalValueDet;
    this.upcLabel = upcLabel;
    this.valueDate1 = valueDate1;
    this.valueDate2 = valueDate2;
    this.valueDate3 = valueDate3;
    this.yourCartText = yourCartText;
  }

  /**
   * root supplies the LayoutParams for the layout's top element. If attachToRoot is true, the new
   * views are also added to root; if false, the caller adds getRoot() itself, which
   * Fragment.onCreateView and RecyclerView adapters require because they attach the view on their
   * own.
   */
  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns null unless
    // DataBindingUtil.setDefaultComponent was called earlier, so by default this passes a null
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the object handed to binding adapters that are declared as instance methods.
   * A null component works when no such adapters are in use.
   */
  @Deprecated
  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_new_order and returns its binding. The explicit
    // type argument fixes the return type to this class, so no cast is needed here.
    return ViewDataBinding.<ActivityNewOrderBinding>inflateInternal(inflater, R.layout.activity_new_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result. The usual use is
   * setContentView(binding.getRoot()) in an activity.
   */
  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, following the same rule as the three-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument overload, but with the component passed explicitly.
   */
  @Deprecated
  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, LayoutInflater ignores the layout_width and
    // layout_height attributes of the top element. They take effect only through the LayoutParams
    // the view receives when it is later added to a parent.
    return ViewDataBinding.<ActivityNewOrderBinding>inflateInternal(inflater, R.layout.activity_new_order, null, false, component);
  }

  public static ActivityNewOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit-component form of bind. The component has the same meaning as in the deprecated
   * inflate overloads.
   */
  @Deprecated
  public static ActivityNewOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding for the given layout id, and this cast narrows
    // it to this type. If the returned object is some other binding class, the cast throws
    // ClassCastException.
    return (ActivityNewOrderBinding)bind(component, view, R.layout.activity_new_order);
  }
}
