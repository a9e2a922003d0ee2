/*
 * Wraps the view tree of R.layout.activity_transaction in an object whose final fields point at
 * its widgets, so callers can read each view without searching the tree again. The two inflate
 * methods build that tree with LayoutInflater and hand its root to bind. bind finds every listed
 * id below the root, wraps four included subtrees in DetailBinding objects, and passes all the
 * references to the private constructor in one call. Every lookup is required: the first id that
 * finds nothing stops bind with a NullPointerException naming that id, so a partly filled object
 * is never produced. The fields are set once, and the class keeps no other state.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ActivityTransactionBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot. It is typed FrameLayout because bind casts the
   * view it receives to that class just before constructing. A layout whose top element is any
   * other class passes every child lookup and then fails at that cast with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names keep the exact case of their ids, which is why this field and the next ten start
   * with a capital letter. Each one matches an R.id constant of identical spelling, as the lookups
   * in bind show.
   */
  @NonNull
  public final LinearLayout AddMoreAndTotalBtns;

  @NonNull
  public final RelativeLayout CartNoPhone;

  @NonNull
  public final TextView CustomerPH;

  @NonNull
  public final TextView NotesPH;

  /**
   * A ScrollView accepts only one direct child and throws IllegalStateException when given a
   * second, so rows added from code belong inside that child, not directly in this view.
   */
  @NonNull
  public final ScrollView OptionsListPhone;

  @NonNull
  public final TextView ShipDatePH;

  @NonNull
  public final TextView ShipDatePHVal;

  @NonNull
  public final TextView ShipToLabelPH;

  /**
   * An EditText, unlike the TextView fields around it, so getText returns an Editable the user can
   * change. Code that reads it later gets the current typed text, not what was there when bind
   * ran.
   */
  @NonNull
  public final EditText ShipToPHValue;

  /**
   * A LinearLayout despite the name. It is a separate view from newOrderToolbar further down,
   * which is the androidx Toolbar; the two come from different ids and share only a similar name.
   */
  @NonNull
  public final LinearLayout ToolBar;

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
  public final TextView addMoreCartBtn1;

  @NonNull
  public final RelativeLayout addMoreLayout;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView addressPH;

  @NonNull
  public final TextView addressText;

  /**
   * approveAndTotalBtns is a LinearLayout but approveAndTotalBtnsTablet below is a RelativeLayout,
   * so LayoutParams built for children of one do not fit the other. LinearLayout.LayoutParams
   * carry a weight, while RelativeLayout.LayoutParams carry positioning rules.
   */
  @NonNull
  public final LinearLayout approveAndTotalBtns;

  @NonNull
  public final RelativeLayout approveAndTotalBtnsTablet;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageButton backNewOrder;

  /**
   * Backed by the id badge_noti_newOrder. The field name drops the underscores and capitalises the
   * letter after each one, so searching the layout for the field name finds nothing.
   * badgeNotiNewOrderPhone below maps to badge_noti_newOrderPhone in the same way.
   */
  @NonNull
  public final TextView badgeNotiNewOrder;

  @NonNull
  public final TextView badgeNotiNewOrderPhone;

  @NonNull
  public final ImageView barCodeIcon;

  @NonNull
  public final RelativeLayout base;

  /**
   * btnAddMore is an ImageButton, whereas btnAddMoreCart below is a plain ImageView and
   * addMoreCartBtn1 above is a TextView. The prefixes do not tell the class, so check the declared
   * type before calling button-specific methods.
   */
  @NonNull
  public final ImageButton btnAddMore;

  @NonNull
  public final ImageView btnAddMoreCart;

  /**
   * Phone and tablet variants such as btnApprove and btnApproveTablet are two Button objects from
   * two ids, and bind requires both in the same tree. A listener, text or enabled state set on one
   * leaves the other unchanged, so each must be set separately.
   */
  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnApproveTablet;

  /**
   * btnTotal, btnTotalCart and btnTotalTablet are three distinct Buttons from three ids; setting a
   * label or listener on one does not reach the other two.
   */
  @NonNull
  public final Button btnTotal;

  @NonNull
  public final Button btnTotalCart;

  @NonNull
  public final Button btnTotalTablet;

  @NonNull
  public final ImageButton btnYouKartNOPhone;

  @NonNull
  public final RelativeLayout cartLayoutPhone;

  @NonNull
  public final RelativeLayout categoriesViewPhone;

  @NonNull
  public final RelativeLayout categoryLayoutTablet;

  @NonNull
  public final ImageView chooseViewIcon;

  @NonNull
  public final RelativeLayout chooseViewLayout;

  @NonNull
  public final LinearLayout chooseViewMenu;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final RelativeLayout containerImage;

  /**
   * countItemsByCategory and countKart are TextViews. TextView.setText(int) treats its argument as
   * a string resource id, so passing a raw count throws Resources.NotFoundException unless the
   * count is first turned into text; for example, String.valueOf(3) yields "3".
   */
  @NonNull
  public final TextView countItemsByCategory;

  @NonNull
  public final TextView countKart;

  @NonNull
  public final TextView customerLabel;

  /**
   * Holds the DetailBinding that DetailBinding.bind produced for the view with id detailImage, not
   * that view itself. detailPhone, detailScan and detailTablet are built the same way from their
   * own ids, which gives four separate wrapper objects; the raw included views are not stored in
   * this class.
   */
  @NonNull
  public final DetailBinding detailImage;

  /**
   * detailLayoutPhone and detailLayoutTablet are RelativeLayouts found by ids of their own. They
   * are different views from the ones wrapped by the detailPhone and detailTablet bindings.
   */
  @NonNull
  public final RelativeLayout detailLayoutPhone;

  @NonNull
  public final RelativeLayout detailLayoutTablet;

  @NonNull
  public final DetailBinding detailPhone;

  @NonNull
  public final DetailBinding detailScan;

  @NonNull
  public final DetailBinding detailTablet;

  @NonNull
  public final TextView doneCategoryPhone;

  @NonNull
  public final TextView eMailLabel;

  @NonNull
  public final TextView eMailText;

  /**
   * Two separate ExpandableListViews, one per id. An ExpandableListView takes its data through
   * setAdapter(ExpandableListAdapter), and each of these needs its own call because nothing here
   * links them.
   */
  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final ExpandableListView expandableListViewPhone;

  @NonNull
  public final RelativeLayout filterAndSortLayout;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final RelativeLayout globalLeftView;

  /**
   * gridProd is a GridView, an AbsListView that takes a ListAdapter, while listProd and
   * kartListProd further down are RecyclerViews. An adapter written for one kind cannot be set on
   * the other.
   */
  @NonNull
  public final GridView gridProd;

  @NonNull
  public final ImageView historyIcon;

  /**
   * iconConvert through iconPrint, plus iconcopy, are androidx AppCompatImageView (eight fields in
   * all), while iconSign is a plain ImageView. AppCompat-only calls such as
   * setSupportImageTintList therefore work on the eight but not directly on iconSign.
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
  public final AppCompatImageView iconPayment;

  @NonNull
  public final AppCompatImageView iconPrint;

  @NonNull
  public final ImageView iconSign;

  @NonNull
  public final AppCompatImageView iconcopy;

  @NonNull
  public final ImageView imageDetail;

  @NonNull
  public final ImageView imageDetailMin;

  @NonNull
  public final ImageView imgBackCloseImageDetail;

  @NonNull
  public final ImageView imgBackCloseScanCam;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPrev;

  @NonNull
  public final RelativeLayout infoCustPhone;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView invoiceNoPH;

  @NonNull
  public final RelativeLayout kartLayoutTablet;

  /**
   * A RecyclerView draws no items until it has both a LayoutManager and an adapter, and this
   * binding sets neither on kartListProd or on listProd.
   */
  @NonNull
  public final RecyclerView kartListProd;

  @NonNull
  public final TextView labelCustPO;

  @NonNull
  public final TextView labelMiscDate;

  @NonNull
  public final TextView labelMiscShipDate;

  @NonNull
  public final TextView labelNotesMisc;

  @NonNull
  public final TextView labelReferenceNumber;

  @NonNull
  public final RelativeLayout labelsAccountInfo;

  @NonNull
  public final RelativeLayout labelsMiscInfo;

  @NonNull
  public final TextView lastVisitLabel;

  @NonNull
  public final TextView lastVisitText;

  @NonNull
  public final RelativeLayout layoutDetailScan;

  @NonNull
  public final RelativeLayout layoutImageDetail;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final RelativeLayout layoutScanCam;

  /**
   * Declared as plain View, so only View methods are reachable without a cast; bind accepts
   * whatever class carries this id.
   */
  @NonNull
  public final View line;

  /**
   * A ListView that takes a ListAdapter. It is distinct from the ScrollView OptionsListPhone and
   * from the two ExpandableListViews.
   */
  @NonNull
  public final ListView listOptionsNOPhone;

  @NonNull
  public final RecyclerView listProd;

  /**
   * loadingView is a RelativeLayout and progressLoading is a ProgressBar, two separate views from
   * separate ids. This class neither shows nor hides either of them.
   */
  @NonNull
  public final RelativeLayout loadingView;

  /**
   * main is a RelativeLayout found below the root. It is not the object getRoot returns, because
   * the child lookup in bind never matches rootView itself.
   */
  @NonNull
  public final RelativeLayout main;

  /**
   * Of type androidx.appcompat.widget.Toolbar, the class that
   * AppCompatActivity.setSupportActionBar accepts; an android.widget.Toolbar would not compile in
   * that call. Its id is new_order_toolbar.
   */
  @NonNull
  public final Toolbar newOrderToolbar;

  @NonNull
  public final ImageView optionCategoryIcon;

  @NonNull
  public final RelativeLayout optionCategoryLayout;

  @NonNull
  public final TextView optionCategoryText;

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
  public final ImageView optionInfoIcon;

  @NonNull
  public final RelativeLayout optionInfoLayout;

  @NonNull
  public final TextView optionInfoText;

  @NonNull
  public final ImageView optionKartIcon;

  @NonNull
  public final RelativeLayout optionKartLayout;

  @NonNull
  public final TextView optionKartText;

  @NonNull
  public final ImageView optionLocationIcon;

  @NonNull
  public final RelativeLayout optionLocationLayout;

  @NonNull
  public final TextView optionLocationText;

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

  @NonNull
  public final RelativeLayout optionsMenu;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView porcentIcon;

  @NonNull
  public final RelativeLayout preOrderLayout;

  @NonNull
  public final TextView prevVisitLabel;

  @NonNull
  public final TextView prevVisitText;

  @NonNull
  public final RelativeLayout productDetailKart;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final LinearLayout rightOptionsMenu;

  @NonNull
  public final LinearLayout rightTopMenu;

  @NonNull
  public final ImageView rowIcon;

  /**
   * A ZXingScannerView from the me.dm7 barcode scanner library. Nothing in this class starts,
   * stops or otherwise drives it; the binding only keeps the reference found under
   * R.id.scannerView.
   */
  @NonNull
  public final ZXingScannerView scannerView;

  /**
   * This is android.widget.SearchView, not the androidx appcompat one, so its listeners are the
   * android.widget.SearchView interfaces such as OnQueryTextListener.
   */
  @NonNull
  public final SearchView search;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText signedByPhone;

  /**
   * Five independent ImageViews with no array or list over them, so code that treats them as a set
   * must name all five.
   */
  @NonNull
  public final ImageView sizeView1;

  @NonNull
  public final ImageView sizeView2;

  @NonNull
  public final ImageView sizeView3;

  @NonNull
  public final ImageView sizeView4;

  @NonNull
  public final ImageView sizeView5;

  @NonNull
  public final RelativeLayout sortHistory;

  @NonNull
  public final RelativeLayout sortLayout;

  /**
   * The first of twelve android.widget.Switch fields. Each one is its own view with its own
   * checked state, and nothing here links them, so any rule that ties two switches together is
   * left to the code that uses the binding.
   */
  @NonNull
  public final Switch switchDate;

  @NonNull
  public final Switch switchDescending;

  @NonNull
  public final Switch switchGroup;

  @NonNull
  public final Switch switchInStock;

  @NonNull
  public final Switch switchNeverOrdered;

  @NonNull
  public final Switch switchNew;

  @NonNull
  public final Switch switchNotOnCart;

  @NonNull
  public final Switch switchOnCart;

  @NonNull
  public final Switch switchOnSale;

  @NonNull
  public final Switch switchProductCode;

  @NonNull
  public final Switch switchProductName;

  @NonNull
  public final Switch switchQuantity;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final TextView termsText;

  /**
   * textCustPO, textMiscDate, textMiscShipDate, textNotesMisc and textReferenceNumber are
   * EditTexts that accept typing, while textOptionConvert among them is a TextView. Their label
   * fields, such as labelCustPO, are TextViews as well.
   */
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
  public final EditText textReferenceNumber;

  @NonNull
  public final TextView titleCategory;

  @NonNull
  public final TextView titleCategoryPhone;

  @NonNull
  public final TextView titleFilter;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Backed by the id title_new_order. As with the badge fields, the field name is the id written
   * without underscores.
   */
  @NonNull
  public final TextView titleNewOrder;

  @NonNull
  public final TextView titleSort;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout topMenu;

  /**
   * yourCartPhone is an ImageView, while yourCartText and yourCartTextPhone are TextViews.
   */
  @NonNull
  public final ImageView yourCartPhone;

  @NonNull
  public final TextView yourCartText;

  @NonNull
  public final TextView yourCartTextPhone;

  /**
   * Private, so only bind calls it. The parameters are positional and many share a type, such as
   * TextView or RelativeLayout. Two swapped arguments of the same type still compile and quietly
   * wire a field to the wrong view, so the argument list in bind must stay in exactly this order.
   */
  private ActivityTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout AddMoreAndTotalBtns, @NonNull RelativeLayout CartNoPhone,
      @NonNull TextView CustomerPH, @NonNull TextView NotesPH, @NonNull ScrollView OptionsListPhone,
      @NonNull TextView ShipDatePH, @NonNull TextView ShipDatePHVal,
      @NonNull TextView ShipToLabelPH, @NonNull EditText ShipToPHValue,
      @NonNull LinearLayout ToolBar, @NonNull RelativeLayout UpSidePhone,
      @NonNull ImageButton accounInfoMiscPhone, @NonNull TextView accounPH,
      @NonNull LinearLayout accountInfoMisc, @NonNull TextView accountLabel,
      @NonNull TextView accountText, @NonNull TextView addMoreCartBtn1,
      @NonNull RelativeLayout addMoreLayout, @NonNull TextView addressLabel,
      @NonNull TextView addressPH, @NonNull TextView addressText,
      @NonNull LinearLayout approveAndTotalBtns,
      @NonNull RelativeLayout approveAndTotalBtnsTablet, @NonNull ImageView backIcon,
      @NonNull LinearLayout backLayout, @NonNull ImageButton backNewOrder,
      @NonNull TextView badgeNotiNewOrder, @NonNull TextView badgeNotiNewOrderPhone,
      @NonNull ImageView barCodeIcon, @NonNull RelativeLayout base,
      @NonNull ImageButton btnAddMore, @NonNull ImageView btnAddMoreCart,
      @NonNull Button btnApprove, @NonNull Button btnApproveTablet, @NonNull Button btnTotal,
      @NonNull Button btnTotalCart, @NonNull Button btnTotalTablet,
      @NonNull ImageButton btnYouKartNOPhone, @NonNull RelativeLayout cartLayoutPhone,
      @NonNull RelativeLayout categoriesViewPhone, @NonNull RelativeLayout categoryLayoutTablet,
      @NonNull ImageView chooseViewIcon, @NonNull RelativeLayout chooseViewLayout,
      @NonNull LinearLayout chooseViewMenu, @NonNull TextView contactLabel,
      @NonNull TextView contactText, @NonNull RelativeLayout containerImage,
      @NonNull TextView countItemsByCategory, @NonNull TextView countKart,
      @NonNull TextView customerLabel, @NonNull DetailBinding detailImage,
      @NonNull RelativeLayout detailLayoutPhone, @NonNull RelativeLayout detailLayoutTablet,
      @NonNull DetailBinding detailPhone, @NonNull DetailBinding detailScan,
      @NonNull DetailBinding detailTablet, @NonNull TextView doneCategoryPhone,
      @NonNull TextView eMailLabel, @NonNull TextView eMailText,
      @NonNull ExpandableListView expandableListView,
      @NonNull ExpandableListView expandableListViewPhone,
      @NonNull RelativeLayout filterAndSortLayout, @NonNull ImageView filterIcon,
      @NonNull RelativeLayout filterLayout, @NonNull RelativeLayout globalLeftView,
      @NonNull GridView gridProd, @NonNull ImageView historyIcon,
      @NonNull AppCompatImageView iconConvert, @NonNull AppCompatImageView iconDex,
      @NonNull AppCompatImageView iconDiscount, @NonNull AppCompatImageView iconDocs,
      @NonNull AppCompatImageView iconEmail, @NonNull AppCompatImageView iconPayment,
      @NonNull AppCompatImageView iconPrint, @NonNull ImageView iconSign,
      @NonNull AppCompatImageView iconcopy, @NonNull ImageView imageDetail,
      @NonNull ImageView imageDetailMin, @NonNull ImageView imgBackCloseImageDetail,
      @NonNull ImageView imgBackCloseScanCam, @NonNull ImageView imgNext,
      @NonNull ImageView imgPrev, @NonNull RelativeLayout infoCustPhone,
      @NonNull RelativeLayout infoLayout, @NonNull TextView invoiceNoPH,
      @NonNull RelativeLayout kartLayoutTablet, @NonNull RecyclerView kartListProd,
      @NonNull TextView labelCustPO, @NonNull TextView labelMiscDate,
      @NonNull TextView labelMiscShipDate, @NonNull TextView labelNotesMisc,
      @NonNull TextView labelReferenceNumber, @NonNull RelativeLayout labelsAccountInfo,
      @NonNull RelativeLayout labelsMiscInfo, @NonNull TextView lastVisitLabel,
      @NonNull TextView lastVisitText, @NonNull RelativeLayout layoutDetailScan,
      @NonNull RelativeLayout layoutImageDetail, @NonNull LinearLayout layoutOptions,
      @NonNull RelativeLayout layoutScanCam, @NonNull View line,
      @NonNull ListView listOptionsNOPhone, @NonNull RecyclerView listProd,
      @NonNull RelativeLayout loadingView, @NonNull RelativeLayout main,
      @NonNull Toolbar newOrderToolbar, @NonNull ImageView optionCategoryIcon,
      @NonNull RelativeLayout optionCategoryLayout, @NonNull TextView optionCategoryText,
      @NonNull RelativeLayout optionConvertPhone, @NonNull RelativeLayout optionCopyPhone,
      @NonNull TextView optionCopyText, @NonNull RelativeLayout optionDexPhone,
      @NonNull TextView optionDexText, @NonNull RelativeLayout optionDiscountPhone,
      @NonNull TextView optionDiscountText, @NonNull RelativeLayout optionDocsPhone,
      @NonNull TextView optionDocsText, @NonNull RelativeLayout optionEmailPhone,
      @NonNull TextView optionEmailText, @NonNull ImageView optionInfoIcon,
      @NonNull RelativeLayout optionInfoLayout, @NonNull TextView optionInfoText,
      @NonNull ImageView optionKartIcon, @NonNull RelativeLayout optionKartLayout,
      @NonNull TextView optionKartText, @NonNull ImageView optionLocationIcon,
      @NonNull RelativeLayout optionLocationLayout, @NonNull TextView optionLocationText,
      @NonNull RelativeLayout optionPaymentPhone, @NonNull TextView optionPaymentText,
      @NonNull RelativeLayout optionPrintPhone, @NonNull TextView optionPrintText,
      @NonNull RelativeLayout optionSignPhone, @NonNull RelativeLayout optionsMenu,
      @NonNull TextView phoneLabel, @NonNull TextView phoneText, @NonNull ImageView porcentIcon,
      @NonNull RelativeLayout preOrderLayout, @NonNull TextView prevVisitLabel,
      @NonNull TextView prevVisitText, @NonNull RelativeLayout productDetailKart,
      @NonNull ProgressBar progressLoading, @NonNull ImageView reportIcon,
      @NonNull LinearLayout rightOptionsMenu, @NonNull LinearLayout rightTopMenu,
      @NonNull ImageView rowIcon, @NonNull ZXingScannerView scannerView,
      @NonNull SearchView search, @NonNull ImageView searchIcon,
      @NonNull EditText signedByPhone, @NonNull ImageView sizeView1,
      @NonNull ImageView sizeView2, @NonNull ImageView sizeView3, @NonNull ImageView sizeView4,
      @NonNull ImageView sizeView5, @NonNull RelativeLayout sortHistory,
      @NonNull RelativeLayout sortLayout, @NonNull Switch switchDate,
      @NonNull Switch switchDescending, @NonNull Switch switchGroup,
      @NonNull Switch switchInStock, @NonNull Switch switchNeverOrdered, @NonNull Switch switchNew,
      @NonNull Switch switchNotOnCart, @NonNull Switch switchOnCart, @NonNull Switch switchOnSale,
      @NonNull Switch switchProductCode, @NonNull Switch switchProductName,
      @NonNull Switch switchQuantity, @NonNull TextView termsLabel, @NonNull TextView termsText,
      @NonNull EditText textCustPO, @NonNull EditText textMiscDate,
      @NonNull EditText textMiscShipDate, @NonNull EditText textNotesMisc,
      @NonNull TextView textOptionConvert, @NonNull EditText textReferenceNumber,
      @NonNull TextView titleCategory, @NonNull TextView titleCategoryPhone,
      @NonNull TextView titleFilter, @NonNull ImageView titleIcon,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleNewOrder,
      @NonNull TextView titleSort, @NonNull TextView titleText, @NonNull RelativeLayout topMenu,
      @NonNull ImageView yourCartPhone, @NonNull TextView yourCartText,
      @NonNull TextView yourCartTextPhone) {
    // No argument is checked here. The @NonNull promise on each field rests on bind having
    // rejected every null before this call.
    this.rootView = rootView;
    // All fields are final, so the references cannot be pointed elsewhere after construction.
    // Views from a newly inflated tree need a new instance from inflate or bind.
    this.AddMoreAndTotalBtns = AddMoreAndTotalBtns;
    this.CartNoPhone = CartNoPhone;
    this.CustomerPH = CustomerPH;
    this.NotesPH = NotesPH;
    this.OptionsListPhone = OptionsListPhone;
    this.ShipDatePH = ShipDatePH;
    this.ShipDatePHVal = ShipDatePHVal;
    this.ShipToLabelPH = ShipToLabelPH;
    this.ShipToPHValue = ShipToPHValue;
    this.ToolBar = ToolBar;
    this.UpSidePhone = UpSidePhone;
    this.accounInfoMiscPhone = accounInfoMiscPhone;
    this.accounPH = accounPH;
    this.accountInfoMisc = accountInfoMisc;
    this.accountLabel = accountLabel;
    this.accountText = accountText;
    this.addMoreCartBtn1 = addMoreCartBtn1;
    this.addMoreLayout = addMoreLayout;
    this.addressLabel = addressLabel;
    this.addressPH = addressPH;
    this.addressText = addressText;
    this.approveAndTotalBtns = approveAndTotalBtns;
    this.approveAndTotalBtnsTablet = approveAndTotalBtnsTablet;
    this.backIcon = backIcon;
    this.backLayout = backLayout;
    this.backNewOrder = backNewOrder;
    this.badgeNotiNewOrder = badgeNotiNewOrder;
    this.badgeNotiNewOrderPhone = badgeNotiNewOrderPhone;
    this.barCodeIcon = barCodeIcon;
    this.base = base;
    this.btnAddMore = btnAddMore;
    this.btnAddMoreCart = btnAddMoreCart;
    this.btnApprove = btnApprove;
    this.btnApproveTablet = btnApproveTablet;
    this.btnTotal = btnTotal;
    this.btnTotalCart = btnTotalCart;
    this.btnTotalTablet = btnTotalTablet;
    this.btnYouKartNOPhone = btnYouKartNOPhone;
    this.cartLayoutPhone = cartLayoutPhone;
    this.categoriesViewPhone = categoriesViewPhone;
    this.categoryLayoutTablet = categoryLayoutTablet;
    this.chooseViewIcon = chooseViewIcon;
    this.chooseViewLayout = chooseViewLayout;
    this.chooseViewMenu = chooseViewMenu;
    this.contactLabel = contactLabel;
    this.contactText = contactText;
    this.containerImage = containerImage;
    this.countItemsByCategory = countItemsByCategory;
    this.countKart = countKart;
    this.customerLabel = customerLabel;
    // Stores the wrapper; the included view itself is reachable only through that DetailBinding.
    this.detailImage = detailImage;
    this.detailLayoutPhone = detailLayoutPhone;
    this.detailLayoutTablet = detailLayoutTablet;
    this.detailPhone = detailPhone;
    this.detailScan = detailScan;
    this.detailTablet = detailTablet;
    this.doneCategoryPhone = doneCategoryPhone;
    this.eMailLabel = eMailLabel;
    this.eMailText = eMailText;
    this.expandableListView = expandableListView;
    this.expandableListViewPhone = expandableListViewPhone;
    this.filterAndSortLayout = filterAndSortLayout;
    this.filterIcon = filterIcon;
    this.filterLayout = filterLayout;
    this.globalLeftView = globalLeftView;
    this.gridProd = gridProd;
    this.historyIcon = historyIcon;
    this.iconConvert = iconConvert;
    this.iconDex = iconDex;
    this.iconDiscount = iconDiscount;
    this.iconDocs = iconDocs;
    this.iconEmail = iconEmail;
    this.iconPayment = iconPayment;
    this.iconPrint = iconPrint;
    this.iconSign = iconSign;
    this.iconcopy = iconcopy;
    this.imageDetail = imageDetail;
    this.imageDetailMin = imageDetailMin;
    this.imgBackCloseImageDetail = imgBackCloseImageDetail;
    this.imgBackCloseScanCam = imgBackCloseScanCam;
    this.imgNext = imgNext;
    this.imgPrev = imgPrev;
    this.infoCustPhone = infoCustPhone;
    this.infoLayout = infoLayout;
    this.invoiceNoPH = invoiceNoPH;
    this.kartLayoutTablet = kartLayoutTablet;
    this.kartListProd = kartListProd;
    this.labelCustPO = labelCustPO;
    this.labelMiscDate = labelMiscDate;
    this.labelMiscShipDate = labelMiscShipDate;
    this.labelNotesMisc = labelNotesMisc;
    this.labelReferenceNumber = labelReferenceNumber;
    this.labelsAccountInfo = labelsAccountInfo;
    this.labelsMiscInfo = labelsMiscInfo;
    this.lastVisitLabel = lastVisitLabel;
    this.lastVisitText = lastVisitText;
    this.layoutDetailScan = layoutDetailScan;
    this.layoutImageDetail = layoutImageDetail;
    this.layoutOptions = layoutOptions;
    this.layoutScanCam = layoutScanCam;
    this.line = line;
    this.listOptionsNOPhone = listOptionsNOPhone;
    this.listProd = listProd;
    this.loadingView = loadingView;
    this.main = main;
    this.newOrderToolbar = newOrderToolbar;
    this.optionCategoryIcon = optionCategoryIcon;
    this.optionCategoryLayout = optionCategoryLayout;
    this.optionCategoryText = optionCategoryText;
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
    this.optionInfoIcon = optionInfoIcon;
    this.optionInfoLayout = optionInfoLayout;
    this.optionInfoText = optionInfoText;
    this.optionKartIcon = optionKartIcon;
    this.optionKartLayout = optionKartLayout;
    this.optionKartText = optionKartText;
    this.optionLocationIcon = optionLocationIcon;
    this.optionLocationLayout = optionLocationLayout;
    this.optionLocationText = optionLocationText;
    this.optionPaymentPhone = optionPaymentPhone;
    this.optionPaymentText = optionPaymentText;
    this.optionPrintPhone = optionPrintPhone;
    this.optionPrintText = optionPrintText;
    this.optionSignPhone = optionSignPhone;
    this.optionsMenu = optionsMenu;
    this.phoneLabel = phoneLabel;
    this.phoneText = phoneText;
    this.porcentIcon = porcentIcon;
    this.preOrderLayout = preOrderLayout;
    this.prevVisitLabel = prevVisitLabel;
    this.prevVisitText = prevVisitText;
    this.productDetailKart = productDetailKart;
    this.progressLoading = progressLoading;
    this.reportIcon = reportIcon;
    this.rightOptionsMenu = rightOptionsMenu;
    this.rightTopMenu = rightTopMenu;
    this.rowIcon = rowIcon;
    this.scannerView = scannerView;
    this.search = search;
    this.searchIcon = searchIcon;
    this.signedByPhone = signedByPhone;
    this.sizeView1 = sizeView1;
    this.sizeView2 = sizeView2;
    this.sizeView3 = sizeView3;
    this.sizeView4 = sizeView4;
    this.sizeView5 = sizeView5;
    this.sortHistory = sortHistory;
    this.sortLayout = sortLayout;
    this.switchDate = switchDate;
    this.switchDescending = switchDescending;
    this.switchGroup = switchGroup;
    this.switchInStock = switchInStock;
    this.switchNeverOrdered = switchNeverOrdered;
    this.switchNew = switchNew;
    this.switchNotOnCart = switchNotOnCart;
    this.switchOnCart = switchOnCart;
    this.switchOnSale = switchOnSale;
    this.switchProductCode = switchProductCode;
    this.switchProductName = switchProductName;
    this.switchQuantity = switchQuantity;
    this.termsLabel = termsLabel;
    this.termsText = termsText;
    this.textCustPO = textCustPO;
    this.textMiscDate = textMiscDate;
    this.textMiscShipDate = textMiscShipDate;
    this.textNotesMisc = textNotesMisc;
    this.textOptionConvert = textOptionConvert;
    this.textReferenceNumber = textReferenceNumber;
    this.titleCategory = titleCategory;
    this.titleCategoryPhone = titleCategoryPhone;
    this.titleFilter = titleFilter;
    this.titleIcon = titleIcon;
    this.titleLayout = titleLayout;
    this.titleNewOrder = titleNewOrder;
    this.titleSort = titleSort;
    this.titleText = titleText;
    this.topMenu = topMenu;
    this.yourCartPhone = yourCartPhone;
    this.yourCartText = yourCartText;
    this.yourCartTextPhone = yourCartTextPhone;
  }

  /**
   * Returns the same FrameLayout that bind received, with no lookup. The return type narrows View
   * from the ViewBinding interface to FrameLayout, so callers get FrameLayout methods without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching. Without a parent,
   * LayoutInflater cannot build LayoutParams for the root, so the root's layout_ attributes are
   * dropped. The caller then attaches the root itself, for example through
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag. With true, LayoutInflater returns parent rather than
    // the new root, and bind would then search and cast the parent. Passing false keeps the
    // returned view equal to the layout root while still letting parent supply LayoutParams.
    View root = inflater.inflate(R.layout.activity_transaction, parent, false);
    // Attaching happens here instead, after inflation. If attachToParent is true and parent is
    // null, the addView call throws NullPointerException before bind runs.
    if (attachToParent) {
      // addView with one argument appends the root as the last child of parent, using the
      // LayoutParams set during inflation.
      parent.addView(root);
    }
    // The same lookups run whether or not the root was attached. A layout that lacks an id
    // therefore fails here with the NullPointerException from bind, even though its root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Turns an already inflated tree into a binding. rootView must be a FrameLayout whose
   * descendants include every id listed below. The method does one tree search per field, so
   * calling it again repeats all the searches; keeping the returned object avoids that.
   */
  @NonNull
  public static ActivityTransactionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // missingId labels a plain block, not a loop. Every break inside it jumps past the return to
    // the throw at the end, carrying only the value in id. A successful run leaves the block
    // through the return and never reaches the throw.
    missingId: {
      // id is set before each lookup rather than after it, so at any break it holds the id of the
      // lookup that just failed; the throw at the end reads nothing else.
      id = R.id.AddMoreAndTotalBtns;
      // ViewBindings.findChildViewById calls findViewById on each child of rootView and returns
      // null if rootView is not a ViewGroup, so rootView itself is never matched. If a view with
      // this id has another class, a ClassCastException is thrown at this assignment, before any
      // null check and in place of the NullPointerException below.
      LinearLayout AddMoreAndTotalBtns = ViewBindings.findChildViewById(rootView, id);
      // If rootView is not a ViewGroup at all, this very first check fails and the message names
      // AddMoreAndTotalBtns, even though the real cause is the root's type.
      if (AddMoreAndTotalBtns == null) {
        break missingId;
      }

      // For example, if R.id.AddMoreAndTotalBtns was found but R.id.CartNoPhone is not, id holds
      // R.id.CartNoPhone when the break below runs, and the exception names CartNoPhone.
      id = R.id.CartNoPhone;
      RelativeLayout CartNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (CartNoPhone == null) {
        break missingId;
      }

      id = R.id.CustomerPH;
      TextView CustomerPH = ViewBindings.findChildViewById(rootView, id);
      if (CustomerPH == null) {
        break missingId;
      }

      id = R.id.NotesPH;
      TextView NotesPH = ViewBindings.findChildViewById(rootView, id);
      if (NotesPH == null) {
        break missingId;
      }

      id = R.id.OptionsListPhone;
      ScrollView OptionsListPhone = ViewBindings.findChildViewById(rootView, id);
      if (OptionsListPhone == null) {
        break missingId;
      }

      id = R.id.ShipDatePH;
      TextView ShipDatePH = ViewBindings.findChildViewById(rootView, id);
      if (ShipDatePH == null) {
        break missingId;
      }

      id = R.id.ShipDatePHVal;
      TextView ShipDatePHVal = ViewBindings.findChildViewById(rootView, id);
      if (ShipDatePHVal == null) {
        break missingId;
      }

      id = R.id.ShipToLabelPH;
      TextView ShipToLabelPH = ViewBindings.findChildViewById(rootView, id);
      if (ShipToLabelPH == null) {
        break missingId;
      }

      id = R.id.ShipToPHValue;
      EditText ShipToPHValue = ViewBindings.findChildViewById(rootView, id);
      if (ShipToPHValue == null) {
        break missingId;
      }

      id = R.id.ToolBar;
      LinearLayout ToolBar = ViewBindings.findChildViewById(rootView, id);
      if (ToolBar == null) {
        break missingId;
      }

      id = R.id.UpSidePhone;
      RelativeLayout UpSidePhone = ViewBindings.findChildViewById(rootView, id);
      if (UpSidePhone == null) {
        break missingId;
      }

      id = R.id.accounInfoMiscPhone;
      ImageButton accounInfoMiscPhone = ViewBindings.findChildViewById(rootView, id);
      if (accounInfoMiscPhone == null) {
        break missingId;
      }

      id = R.id.accounPH;
      TextView accounPH = ViewBindings.findChildViewById(rootView, id);
      if (accounPH == null) {
        break missingId;
      }

      id = R.id.accountInfoMisc;
      LinearLayout accountInfoMisc = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoMisc == null) {
        break missingId;
      }

      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.accountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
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

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressPH;
      TextView addressPH = ViewBindings.findChildViewById(rootView, id);
      if (addressPH == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.approveAndTotalBtns;
      LinearLayout approveAndTotalBtns = ViewBindings.findChildViewById(rootView, id);
      if (approveAndTotalBtns == null) {
        break missingId;
      }

      id = R.id.approveAndTotalBtnsTablet;
      RelativeLayout approveAndTotalBtnsTablet = ViewBindings.findChildViewById(rootView, id);
      if (approveAndTotalBtnsTablet == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.backNewOrder;
      ImageButton backNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (backNewOrder == null) {
        break missingId;
      }

      // The lookup uses R.id.badge_noti_newOrder while the local variable and the field are named
      // badgeNotiNewOrder, so the id spelling here differs from the field name.
      id = R.id.badge_noti_newOrder;
      TextView badgeNotiNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotiNewOrder == null) {
        break missingId;
      }

      id = R.id.badge_noti_newOrderPhone;
      TextView badgeNotiNewOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotiNewOrderPhone == null) {
        break missingId;
      }

      id = R.id.barCodeIcon;
      ImageView barCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (barCodeIcon == null) {
        break missingId;
      }

      id = R.id.base;
      RelativeLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.btnAddMore;
      ImageButton btnAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.btnAddMoreCart;
      ImageView btnAddMoreCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreCart == null) {
        break missingId;
      }

      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      // The tablet Button is required here just like the phone one. A layout that omits either
      // variant fails bind instead of leaving one field unset.
      id = R.id.btnApproveTablet;
      Button btnApproveTablet = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveTablet == null) {
        break missingId;
      }

      id = R.id.btnTotal;
      Button btnTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnTotal == null) {
        break missingId;
      }

      id = R.id.btnTotalCart;
      Button btnTotalCart = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalCart == null) {
        break missingId;
      }

      id = R.id.btnTotalTablet;
      Button btnTotalTablet = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalTablet == null) {
        break missingId;
      }

      id = R.id.btnYouKartNOPhone;
      ImageButton btnYouKartNOPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnYouKartNOPhone == null) {
        break missingId;
      }

      id = R.id.cartLayoutPhone;
      RelativeLayout cartLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (cartLayoutPhone == null) {
        break missingId;
      }

      id = R.id.categoriesViewPhone;
      RelativeLayout categoriesViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (categoriesViewPhone == null) {
        break missingId;
      }

      id = R.id.categoryLayoutTablet;
      RelativeLayout categoryLayoutTablet = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayoutTablet == null) {
        break missingId;
      }

      id = R.id.chooseViewIcon;
      ImageView chooseViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseViewIcon == null) {
        break missingId;
      }

      id = R.id.chooseViewLayout;
      RelativeLayout chooseViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseViewLayout == null) {
        break missingId;
      }

      id = R.id.chooseViewMenu;
      LinearLayout chooseViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (chooseViewMenu == null) {
        break missingId;
      }

      id = R.id.contactLabel;
      TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.contactText;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.containerImage;
      RelativeLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.countItemsByCategory;
      TextView countItemsByCategory = ViewBindings.findChildViewById(rootView, id);
      if (countItemsByCategory == null) {
        break missingId;
      }

      id = R.id.countKart;
      TextView countKart = ViewBindings.findChildViewById(rootView, id);
      if (countKart == null) {
        break missingId;
      }

      id = R.id.customerLabel;
      TextView customerLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerLabel == null) {
        break missingId;
      }

      // Typed as View rather than a widget class because only DetailBinding.bind looks inside it.
      // The null check still runs first, so an absent include stops bind like any other missing
      // view.
      id = R.id.detailImage;
      View detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so DetailBinding.bind is never given null from
      // this method. Whatever that call does with the included subtree happens at this point in
      // the sequence, before the lookups that follow.
      DetailBinding detailImageBinding = DetailBinding.bind(detailImage);

      id = R.id.detailLayoutPhone;
      RelativeLayout detailLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (detailLayoutPhone == null) {
        break missingId;
      }

      id = R.id.detailLayoutTablet;
      RelativeLayout detailLayoutTablet = ViewBindings.findChildViewById(rootView, id);
      if (detailLayoutTablet == null) {
        break missingId;
      }

      id = R.id.detailPhone;
      View detailPhone = ViewBindings.findChildViewById(rootView, id);
      if (detailPhone == null) {
        break missingId;
      }
      // The same wrapping as for detailImage, here for the view with id detailPhone. Each of the
      // four includes gets its own DetailBinding.bind call and its own object.
      DetailBinding detailPhoneBinding = DetailBinding.bind(detailPhone);

      id = R.id.detailScan;
      View detailScan = ViewBindings.findChildViewById(rootView, id);
      if (detailScan == null) {
        break missingId;
      }
      DetailBinding detailScanBinding = DetailBinding.bind(detailScan);

      id = R.id.detailTablet;
      View detailTablet = ViewBindings.findChildViewById(rootView, id);
      if (detailTablet == null) {
        break missingId;
      }
      DetailBinding detailTabletBinding = DetailBinding.bind(detailTablet);

      id = R.id.doneCategoryPhone;
      TextView doneCategoryPhone = ViewBindings.findChildViewById(rootView, id);
      if (doneCategoryPhone == null) {
        break missingId;
      }

      id = R.id.eMailLabel;
      TextView eMailLabel = ViewBindings.findChildViewById(rootView, id);
      if (eMailLabel == null) {
        break missingId;
      }

      id = R.id.eMailText;
      TextView eMailText = ViewBindings.findChildViewById(rootView, id);
      if (eMailText == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.expandableListViewPhone;
      ExpandableListView expandableListViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (expandableListViewPhone == null) {
        break missingId;
      }

      id = R.id.filterAndSortLayout;
      RelativeLayout filterAndSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterAndSortLayout == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.globalLeftView;
      RelativeLayout globalLeftView = ViewBindings.findChildViewById(rootView, id);
      if (globalLeftView == null) {
        break missingId;
      }

      id = R.id.gridProd;
      GridView gridProd = ViewBindings.findChildViewById(rootView, id);
      if (gridProd == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.iconConvert;
      AppCompatImageView iconConvert = ViewBindings.findChildViewById(rootView, id);
      if (iconConvert == null) {
        break missingId;
      }

      id = R.id.iconDex;
      AppCompatImageView iconDex = ViewBindings.findChildViewById(rootView, id);
      if (iconDex == null) {
        break missingId;
      }

      id = R.id.iconDiscount;
      AppCompatImageView iconDiscount = ViewBindings.findChildViewById(rootView, id);
      if (iconDiscount == null) {
        break missingId;
      }

      id = R.id.iconDocs;
      AppCompatImageView iconDocs = ViewBindings.findChildViewById(rootView, id);
      if (iconDocs == null) {
        break missingId;
      }

      id = R.id.iconEmail;
      AppCompatImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.iconPayment;
      AppCompatImageView iconPayment = ViewBindings.findChildViewById(rootView, id);
      if (iconPayment == null) {
        break missingId;
      }

      id = R.id.iconPrint;
      AppCompatImageView iconPrint = ViewBindings.findChildViewById(rootView, id);
      if (iconPrint == null) {
        break missingId;
      }

      id = R.id.iconSign;
      ImageView iconSign = ViewBindings.findChildViewById(rootView, id);
      if (iconSign == null) {
        break missingId;
      }

      id = R.id.iconcopy;
      AppCompatImageView iconcopy = ViewBindings.findChildViewById(rootView, id);
      if (iconcopy == null) {
        break missingId;
      }

      id = R.id.imageDetail;
      ImageView imageDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageDetail == null) {
        break missingId;
      }

      id = R.id.imageDetailMin;
      ImageView imageDetailMin = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailMin == null) {
        break missingId;
      }

      id = R.id.imgBackCloseImageDetail;
      ImageView imgBackCloseImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgBackCloseImageDetail == null) {
        break missingId;
      }

      id = R.id.imgBackCloseScanCam;
      ImageView imgBackCloseScanCam = ViewBindings.findChildViewById(rootView, id);
      if (imgBackCloseScanCam == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrev;
      ImageView imgPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.infoCustPhone;
      RelativeLayout infoCustPhone = ViewBindings.findChildViewById(rootView, id);
      if (infoCustPhone == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.invoiceNoPH;
      TextView invoiceNoPH = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNoPH == null) {
        break missingId;
      }

      id = R.id.kartLayoutTablet;
      RelativeLayout kartLayoutTablet = ViewBindings.findChildViewById(rootView, id);
      if (kartLayoutTablet == null) {
        break missingId;
      }

      id = R.id.kartListProd;
      RecyclerView kartListProd = ViewBindings.findChildViewById(rootView, id);
      if (kartListProd == null) {
        break missingId;
      }

      id = R.id.labelCustPO;
      TextView labelCustPO = ViewBindings.findChildViewById(rootView, id);
      if (labelCustPO == null) {
        break missingId;
      }

      id = R.id.labelMiscDate;
      TextView labelMiscDate = ViewBindings.findChildViewById(rootView, id);
      if (labelMiscDate == null) {
        break missingId;
      }

      id = R.id.labelMiscShipDate;
      TextView labelMiscShipDate = ViewBindings.findChildViewById(rootView, id);
      if (labelMiscShipDate == null) {
        break missingId;
      }

      id = R.id.labelNotesMisc;
      TextView labelNotesMisc = ViewBindings.findChildViewById(rootView, id);
      if (labelNotesMisc == null) {
        break missingId;
      }

      id = R.id.labelReferenceNumber;
      TextView labelReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelReferenceNumber == null) {
        break missingId;
      }

      id = R.id.labelsAccountInfo;
      RelativeLayout labelsAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelsAccountInfo == null) {
        break missingId;
      }

      id = R.id.labelsMiscInfo;
      RelativeLayout labelsMiscInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelsMiscInfo == null) {
        break missingId;
      }

      id = R.id.lastVisitLabel;
      TextView lastVisitLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastVisitLabel == null) {
        break missingId;
      }

      id = R.id.lastVisitText;
      TextView lastVisitText = ViewBindings.findChildViewById(rootView, id);
      if (lastVisitText == null) {
        break missingId;
      }

      id = R.id.layoutDetailScan;
      RelativeLayout layoutDetailScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailScan == null) {
        break missingId;
      }

      id = R.id.layoutImageDetail;
      RelativeLayout layoutImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageDetail == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layoutScanCam;
      RelativeLayout layoutScanCam = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanCam == null) {
        break missingId;
      }

      // line is fetched as plain View, so a view of any class with this id satisfies the lookup;
      // only a null result stops bind.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listOptionsNOPhone;
      ListView listOptionsNOPhone = ViewBindings.findChildViewById(rootView, id);
      if (listOptionsNOPhone == null) {
        break missingId;
      }

      id = R.id.listProd;
      RecyclerView listProd = ViewBindings.findChildViewById(rootView, id);
      if (listProd == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The id new_order_toolbar differs in spelling from the local newOrderToolbar. The local
      // must be an androidx Toolbar, so an android.widget.Toolbar under this id throws
      // ClassCastException at this assignment.
      id = R.id.new_order_toolbar;
      Toolbar newOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newOrderToolbar == null) {
        break missingId;
      }

      id = R.id.optionCategoryIcon;
      ImageView optionCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionCategoryIcon == null) {
        break missingId;
      }

      id = R.id.optionCategoryLayout;
      RelativeLayout optionCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionCategoryLayout == null) {
        break missingId;
      }

      id = R.id.optionCategoryText;
      TextView optionCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (optionCategoryText == null) {
        break missingId;
      }

      id = R.id.optionConvertPhone;
      RelativeLayout optionConvertPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionConvertPhone == null) {
        break missingId;
      }

      id = R.id.optionCopyPhone;
      RelativeLayout optionCopyPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionCopyPhone == null) {
        break missingId;
      }

      id = R.id.optionCopyText;
      TextView optionCopyText = ViewBindings.findChildViewById(rootView, id);
      if (optionCopyText == null) {
        break missingId;
      }

      id = R.id.optionDexPhone;
      RelativeLayout optionDexPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionDexPhone == null) {
        break missingId;
      }

      id = R.id.optionDexText;
      TextView optionDexText = ViewBindings.findChildViewById(rootView, id);
      if (optionDexText == null) {
        break missingId;
      }

      id = R.id.optionDiscountPhone;
      RelativeLayout optionDiscountPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionDiscountPhone == null) {
        break missingId;
      }

      id = R.id.optionDiscountText;
      TextView optionDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (optionDiscountText == null) {
        break missingId;
      }

      id = R.id.optionDocsPhone;
      RelativeLayout optionDocsPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionDocsPhone == null) {
        break missingId;
      }

      id = R.id.optionDocsText;
      TextView optionDocsText = ViewBindings.findChildViewById(rootView, id);
      if (optionDocsText == null) {
        break missingId;
      }

      id = R.id.optionEmailPhone;
      RelativeLayout optionEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionEmailPhone == null) {
        break missingId;
      }

      id = R.id.optionEmailText;
      TextView optionEmailText = ViewBindings.findChildViewById(rootView, id);
      if (optionEmailText == null) {
        break missingId;
      }

      id = R.id.optionInfoIcon;
      ImageView optionInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionInfoIcon == null) {
        break missingId;
      }

      id = R.id.optionInfoLayout;
      RelativeLayout optionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionInfoLayout == null) {
        break missingId;
      }

      id = R.id.optionInfoText;
      TextView optionInfoText = ViewBindings.findChildViewById(rootView, id);
      if (optionInfoText == null) {
        break missingId;
      }

      id = R.id.optionKartIcon;
      ImageView optionKartIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionKartIcon == null) {
        break missingId;
      }

      id = R.id.optionKartLayout;
      RelativeLayout optionKartLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionKartLayout == null) {
        break missingId;
      }

      id = R.id.optionKartText;
      TextView optionKartText = ViewBindings.findChildViewById(rootView, id);
      if (optionKartText == null) {
        break missingId;
      }

      id = R.id.optionLocationIcon;
      ImageView optionLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionLocationIcon == null) {
        break missingId;
      }

      id = R.id.optionLocationLayout;
      RelativeLayout optionLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLocationLayout == null) {
        break missingId;
      }

      id = R.id.optionLocationText;
      TextView optionLocationText = ViewBindings.findChildViewById(rootView, id);
      if (optionLocationText == null) {
        break missingId;
      }

      id = R.id.optionPaymentPhone;
      RelativeLayout optionPaymentPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionPaymentPhone == null) {
        break missingId;
      }

      id = R.id.optionPaymentText;
      TextView optionPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (optionPaymentText == null) {
        break missingId;
      }

      id = R.id.optionPrintPhone;
      RelativeLayout optionPrintPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionPrintPhone == null) {
        break missingId;
      }

      id = R.id.optionPrintText;
      TextView optionPrintText = ViewBindings.findChildViewById(rootView, id);
      if (optionPrintText == null) {
        break missingId;
      }

      id = R.id.optionSignPhone;
      RelativeLayout optionSignPhone = ViewBindings.findChildViewById(rootView, id);
      if (optionSignPhone == null) {
        break missingId;
      }

      id = R.id.optionsMenu;
      RelativeLayout optionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (optionsMenu == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.porcentIcon;
      ImageView porcentIcon = ViewBindings.findChildViewById(rootView, id);
      if (porcentIcon == null) {
        break missingId;
      }

      id = R.id.preOrderLayout;
      RelativeLayout preOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (preOrderLayout == null) {
        break missingId;
      }

      id = R.id.prevVisitLabel;
      TextView prevVisitLabel = ViewBindings.findChildViewById(rootView, id);
      if (prevVisitLabel == null) {
        break missingId;
      }

      id = R.id.prevVisitText;
      TextView prevVisitText = ViewBindings.findChildViewById(rootView, id);
      if (prevVisitText == null) {
        break missingId;
      }

      id = R.id.productDetailKart;
      RelativeLayout productDetailKart = ViewBindings.findChildViewById(rootView, id);
      if (productDetailKart == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.reportIcon;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.rightOptionsMenu;
      LinearLayout rightOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightOptionsMenu == null) {
        break missingId;
      }

      id = R.id.rightTopMenu;
      LinearLayout rightTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightTopMenu == null) {
        break missingId;
      }

      id = R.id.rowIcon;
      ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      // scannerView is found and cast like any other view; this lookup only checks that the id is
      // present and that the view is a ZXingScannerView.
      id = R.id.scannerView;
      ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.search;
      // Cast to android.widget.SearchView. An androidx.appcompat.widget.SearchView under this id
      // does not extend that class, so it would throw ClassCastException here.
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.signedByPhone;
      EditText signedByPhone = ViewBindings.findChildViewById(rootView, id);
      if (signedByPhone == null) {
        break missingId;
      }

      id = R.id.sizeView1;
      ImageView sizeView1 = ViewBindings.findChildViewById(rootView, id);
      if (sizeView1 == null) {
        break missingId;
      }

      id = R.id.sizeView2;
      ImageView sizeView2 = ViewBindings.findChildViewById(rootView, id);
      if (sizeView2 == null) {
        break missingId;
      }

      id = R.id.sizeView3;
      ImageView sizeView3 = ViewBindings.findChildViewById(rootView, id);
      if (sizeView3 == null) {
        break missingId;
      }

      id = R.id.sizeView4;
      ImageView sizeView4 = ViewBindings.findChildViewById(rootView, id);
      if (sizeView4 == null) {
        break missingId;
      }

      id = R.id.sizeView5;
      ImageView sizeView5 = ViewBindings.findChildViewById(rootView, id);
      if (sizeView5 == null) {
        break missingId;
      }

      id = R.id.sortHistory;
      RelativeLayout sortHistory = ViewBindings.findChildViewById(rootView, id);
      if (sortHistory == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      RelativeLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      // Each switch is cast to android.widget.Switch. SwitchCompat does not extend that class, so
      // a SwitchCompat, or a subclass of it, placed under this id would throw ClassCastException
      // rather than bind.
      id = R.id.switchDate;
      Switch switchDate = ViewBindings.findChildViewById(rootView, id);
      if (switchDate == null) {
        break missingId;
      }

      id = R.id.switchDescending;
      Switch switchDescending = ViewBindings.findChildViewById(rootView, id);
      if (switchDescending == null) {
        break missingId;
      }

      id = R.id.switchGroup;
      Switch switchGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchGroup == null) {
        break missingId;
      }

      id = R.id.switchInStock;
      Switch switchInStock = ViewBindings.findChildViewById(rootView, id);
      if (switchInStock == null) {
        break missingId;
      }

      id = R.id.switchNeverOrdered;
      Switch switchNeverOrdered = ViewBindings.findChildViewById(rootView, id);
      if (switchNeverOrdered == null) {
        break missingId;
      }

      id = R.id.switchNew;
      Switch switchNew = ViewBindings.findChildViewById(rootView, id);
      if (switchNew == null) {
        break missingId;
      }

      id = R.id.switchNotOnCart;
      Switch switchNotOnCart = ViewBindings.findChildViewById(rootView, id);
      if (switchNotOnCart == null) {
        break missingId;
      }

      id = R.id.switchOnCart;
      Switch switchOnCart = ViewBindings.findChildViewById(rootView, id);
      if (switchOnCart == null) {
        break missingId;
      }

      id = R.id.switchOnSale;
      Switch switchOnSale = ViewBindings.findChildViewById(rootView, id);
      if (switchOnSale == null) {
        break missingId;
      }

      id = R.id.switchProductCode;
      Switch switchProductCode = ViewBindings.findChildViewById(rootView, id);
      if (switchProductCode == null) {
        break missingId;
      }

      id = R.id.switchProductName;
      Switch switchProductName = ViewBindings.findChildViewById(rootView, id);
      if (switchProductName == null) {
        break missingId;
      }

      id = R.id.switchQuantity;
      Switch switchQuantity = ViewBindings.findChildViewById(rootView, id);
      if (switchQuantity == null) {
        break missingId;
      }

      id = R.id.termsLabel;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.textCustPO;
      EditText textCustPO = ViewBindings.findChildViewById(rootView, id);
      if (textCustPO == null) {
        break missingId;
      }

      id = R.id.textMiscDate;
      EditText textMiscDate = ViewBindings.findChildViewById(rootView, id);
      if (textMiscDate == null) {
        break missingId;
      }

      id = R.id.textMiscShipDate;
      EditText textMiscShipDate = ViewBindings.findChildViewById(rootView, id);
      if (textMiscShipDate == null) {
        break missingId;
      }

      id = R.id.textNotesMisc;
      EditText textNotesMisc = ViewBindings.findChildViewById(rootView, id);
      if (textNotesMisc == null) {
        break missingId;
      }

      id = R.id.textOptionConvert;
      TextView textOptionConvert = ViewBindings.findChildViewById(rootView, id);
      if (textOptionConvert == null) {
        break missingId;
      }

      id = R.id.textReferenceNumber;
      EditText textReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textReferenceNumber == null) {
        break missingId;
      }

      id = R.id.titleCategory;
      TextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      id = R.id.titleCategoryPhone;
      TextView titleCategoryPhone = ViewBindings.findChildViewById(rootView, id);
      if (titleCategoryPhone == null) {
        break missingId;
      }

      id = R.id.titleFilter;
      TextView titleFilter = ViewBindings.findChildViewById(rootView, id);
      if (titleFilter == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The id is title_new_order while the local is titleNewOrder; this is the last of the fields
      // whose name drops underscores from the id.
      id = R.id.title_new_order;
      TextView titleNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleNewOrder == null) {
        break missingId;
      }

      id = R.id.titleSort;
      TextView titleSort = ViewBindings.findChildViewById(rootView, id);
      if (titleSort == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topMenu;
      RelativeLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.yourCartPhone;
      ImageView yourCartPhone = ViewBindings.findChildViewById(rootView, id);
      if (yourCartPhone == null) {
        break missingId;
      }

      id = R.id.yourCartText;
      TextView yourCartText = ViewBindings.findChildViewById(rootView, id);
      if (yourCartText == null) {
        break missingId;
      }

      // This is the last lookup, and reaching the return below means every id above matched.
      id = R.id.yourCartTextPhone;
      TextView yourCartTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (yourCartTextPhone == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast of rootView to FrameLayout
      // happens here, after all lookups, so a root of another class shows up as a
      // ClassCastException only when all its children are present. The argument order mirrors the
      // constructor parameters exactly, and included views are passed as their wrappers, such as
      // detailImageBinding.
      return new ActivityTransactionBinding((FrameLayout) rootView, AddMoreAndTotalBtns,
          CartNoPhone, CustomerPH, NotesPH, OptionsListPhone, ShipDatePH, ShipDatePHVal,
          ShipToLabelPH, ShipToPHValue, ToolBar, UpSidePhone, accounInfoMiscPhone, accounPH,
          accountInfoMisc, accountLabel, accountText, addMoreCartBtn1, addMoreLayout, addressLabel,
          addressPH, addressText, approveAndTotalBtns, approveAndTotalBtnsTablet, backIcon,
          backLayout, backNewOrder, badgeNotiNewOrder, badgeNotiNewOrderPhone, barCodeIcon, base,
          btnAddMore, btnAddMoreCart, btnApprove, btnApproveTablet, btnTotal, btnTotalCart,
          btnTotalTablet, btnYouKartNOPhone, cartLayoutPhone, categoriesViewPhone,
          categoryLayoutTablet, chooseViewIcon, chooseViewLayout, chooseViewMenu, contactLabel,
          contactText, containerImage, countItemsByCategory, countKart, customerLabel,
          detailImageBinding, detailLayoutPhone, detailLayoutTablet, detailPhoneBinding,
          detailScanBinding, detailTabletBinding, doneCategoryPhone, eMailLabel, eMailText,
          expandableListView, expandableListViewPhone, filterAndSortLayout, filterIcon,
          filterLayout, globalLeftView, gridProd, historyIcon, iconConvert, iconDex, iconDiscount,
          iconDocs, iconEmail, iconPayment, iconPrint, iconSign, iconcopy, imageDetail,
          imageDetailMin, imgBackCloseImageDetail, imgBackCloseScanCam, imgNext, imgPrev,
          infoCustPhone, infoLayout, invoiceNoPH, kartLayoutTablet, kartListProd, labelCustPO,
          labelMiscDate, labelMiscShipDate, labelNotesMisc, labelReferenceNumber, labelsAccountInfo,
          labelsMiscInfo, lastVisitLabel, lastVisitText, layoutDetailScan, layoutImageDetail,
          layoutOptions, layoutScanCam, line, listOptionsNOPhone, listProd, loadingView, main,
          newOrderToolbar, optionCategoryIcon, optionCategoryLayout, optionCategoryText,
          optionConvertPhone, optionCopyPhone, optionCopyText, optionDexPhone, optionDexText,
          optionDiscountPhone, optionDiscountText, optionDocsPhone, optionDocsText,
          optionEmailPhone, optionEmailText, optionInfoIcon, optionInfoLayout, optionInfoText,
          optionKartIcon, optionKartLayout, optionKartText, optionLocationIcon,
          optionLocationLayout, optionLocationText, optionPaymentPhone, optionPaymentText,
          optionPrintPhone, optionPrintText, optionSignPhone, optionsMenu, phoneLabel, phoneText,
          porcentIcon, preOrderLayout, prevVisitLabel, prevVisitText, productDetailKart,
          progressLoading, reportIcon, rightOptionsMenu, rightTopMenu, rowIcon, scannerView, search,
          searchIcon, signedByPhone, sizeView1, sizeView2, sizeView3, sizeView4, sizeView5,
          sortHistory, sortLayout, switchDate, switchDescending, switchGroup, switchInStock,
          switchNeverOrdered, switchNew, switchNotOnCart, switchOnCart, switchOnSale,
          switchProductCode, switchProductName, switchQuantity, termsLabel, termsText, textCustPO,
          textMiscDate, textMiscShipDate, textNotesMisc, textOptionConvert, textReferenceNumber,
          titleCategory, titleCategoryPhone, titleFilter, titleIcon, titleLayout, titleNewOrder,
          titleSort, titleText, topMenu, yourCartPhone, yourCartText, yourCartTextPhone);
    }
    // Reached only through a break from the block above, so id holds the lookup that failed.
    // getResourceName turns it into the package:type/entry form, for example
    // com.welraren.classic:id/CartNoPhone, which names the view to look for in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
