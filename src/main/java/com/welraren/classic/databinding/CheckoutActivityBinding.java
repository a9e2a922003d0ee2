/*
 * Binds the views of the checkout_activity layout to typed fields so callers can use them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which then hand the new root to bind, or passes an already inflated root straight to bind. bind
 * looks up every id beneath the root, keeps absent optional views as null, and stops at the first
 * absent required view. It then throws with that view's resource name. The result is an immutable
 * holder: every field is final and set once by the private constructor.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyanogen.signatureview.SignatureView;
import com.welraren.classic.R;

public final class CheckoutActivityBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts the supplied root to FrameLayout, so
   * a layout whose top element is another type fails with a ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final Button CopyBtn;

  @Nullable
  public final TextView CustomerTxt;

  @Nullable
  public final TextView DateLabel;

  /**
   * Bound from the resource id Disc_button; the field name drops the underscore and joins the
   * parts in camel case.
   */
  @Nullable
  public final Button DiscButton;

  @Nullable
  public final ImageButton DoneSignPhone;

  @Nullable
  public final Button ExcelChk;

  @Nullable
  public final ImageButton ExcelChkPhone;

  /**
   * Optional image view for the signature, looked up by the id ImageViewSignPhone; its capital
   * first letter follows the id exactly as written.
   */
  @Nullable
  public final ImageView ImageViewSignPhone;

  @Nullable
  public final Button PaymentButtonChk;

  @Nullable
  public final LinearLayout SignLayout;

  @Nullable
  public final TextView addressLabel;

  @Nullable
  public final TextView addressLabel2;

  @Nullable
  public final TextView addressText;

  @Nullable
  public final LinearLayout approveAndPayment;

  @Nullable
  public final LinearLayout approveAndTotalBtns;

  @Nullable
  public final Button approveButtonChk;

  @Nullable
  public final Button btnApprovePhone;

  @Nullable
  public final Button btnTotalPhone;

  @Nullable
  public final LinearLayout buttonsBarLeft;

  @Nullable
  public final TextView cBalancePhone;

  @Nullable
  public final ImageButton cCopyPhone;

  @Nullable
  public final TextView cCreditPhone;

  @Nullable
  public final TextView cDiscountPhone;

  @Nullable
  public final TextView cMarginPhone;

  @Nullable
  public final TextView cPaymentPhone;

  @Nullable
  public final TextView cPrevBPhone;

  @Nullable
  public final ImageView cPrintPhone;

  @Nullable
  public final ImageButton cSignPhone;

  @Nullable
  public final TextView cSubTotalPhone;

  @Nullable
  public final TextView cTotalPhone;

  @Nullable
  public final LinearLayout checkOutHorizontal;

  @Nullable
  public final ImageButton clearSignature;

  @Nullable
  public final ImageButton clearSignaturePhone;

  @Nullable
  public final RelativeLayout closeBar;

  @Nullable
  public final ImageButton closeButtonChk;

  /**
   * Required: bind breaks out with this id when the lookup returns null, so any constructed
   * binding holds a real view here.
   */
  @NonNull
  public final ImageButton closeButtonPrev;

  @Nullable
  public final TextView closeText;

  /**
   * Required like closeButtonPrev, whereas closeText, its counterpart without the Prev suffix,
   * stays optional.
   */
  @NonNull
  public final TextView closeTextPrev;

  @Nullable
  public final LinearLayout contentCheckOut;

  @Nullable
  public final Button convertToBtnChk;

  @Nullable
  public final TextView customerLabel;

  @Nullable
  public final TextView dateTxt;

  @Nullable
  public final AppCompatImageView dexBtn1;

  @Nullable
  public final RelativeLayout dexButton;

  @Nullable
  public final TextView dexTxt1;

  /**
   * Bound from the resource id disc_label; disc_label_value likewise becomes discLabelValue.
   */
  @Nullable
  public final TextView discLabel;

  @Nullable
  public final TextView discLabelValue;

  @Nullable
  public final Button documentsChk;

  @Nullable
  public final ImageView emailBtn1;

  @Nullable
  public final TextView emailText1;

  @Nullable
  public final ImageView fullSizeBtn1;

  @Nullable
  public final TextView fullSizeText1;

  /**
   * Not looked up by id: bind assigns the cast root itself, so this field and rootView always
   * refer to the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout globalCheckOut;

  @Nullable
  public final ImageView imageViewSignature;

  @Nullable
  public final TextView labelCreditPrev;

  @Nullable
  public final RelativeLayout leftSideChk;

  @Nullable
  public final RelativeLayout leftSideChkNull;

  @Nullable
  public final RelativeLayout line1;

  @Nullable
  public final RelativeLayout line2;

  @Nullable
  public final RelativeLayout line3;

  @Nullable
  public final RelativeLayout line4;

  @Nullable
  public final RelativeLayout line5;

  @Nullable
  public final RelativeLayout line6;

  @Nullable
  public final RelativeLayout line7;

  @Nullable
  public final RelativeLayout line8;

  @Nullable
  public final ImageView lineSign;

  /**
   * Required: a null lookup for loadingView aborts bind with its resource name.
   */
  @NonNull
  public final RelativeLayout loadingView;

  @Nullable
  public final TextView orderLabel;

  @Nullable
  public final TextView orderNo;

  @Nullable
  public final TextView paymentLabel;

  @Nullable
  public final TextView paymentSmallViewValue;

  /**
   * Required progress bar; checked in bind immediately after the four optional labels that precede
   * it.
   */
  @NonNull
  public final ProgressBar pgBar;

  /**
   * Required container; bind checks it right after pgBar, so when both are absent the error names
   * pgBar.
   */
  @NonNull
  public final RelativeLayout prev;

  /**
   * Optional, while its Prev counterpart below is required; the nullability of each field follows
   * its own check in bind, not its name.
   */
  @Nullable
  public final ImageView printBtn1;

  @NonNull
  public final ImageView printBtn1Prev;

  /**
   * Required, although printText1Prev after it is optional; bind null-checks printText1 and not
   * printText1Prev.
   */
  @NonNull
  public final TextView printText1;

  @Nullable
  public final TextView printText1Prev;

  @Nullable
  public final RelativeLayout rightSideChk;

  /**
   * Required; the scrollViewSmall field after it is left optional by bind.
   */
  @NonNull
  public final ScrollView scrollViewPrev;

  @Nullable
  public final ScrollView scrollViewSmall;

  /**
   * Optional custom SignatureView from the imported signature-view library; its phone-suffixed
   * sibling is optional too.
   */
  @Nullable
  public final SignatureView signatureView;

  @Nullable
  public final SignatureView signatureViewPhone;

  @Nullable
  public final EditText signedByText;

  @Nullable
  public final TableLayout smallChkTable;

  /**
   * Bound from sub_totalLabel; sub_totalLabel_value becomes subTotalLabelValue.
   */
  @Nullable
  public final TextView subTotalLabel;

  @Nullable
  public final TextView subTotalLabelValue;

  @Nullable
  public final RelativeLayout topLayoutPhone;

  @Nullable
  public final TextView totalLabel;

  @Nullable
  public final TextView totalValueChk;

  /**
   * Required web view and the last required check in bind; webViewHtmlSmall after it is optional.
   */
  @NonNull
  public final WebView webViewHtmlPrev;

  @Nullable
  public final WebView webViewHtmlSmall;

  private CheckoutActivityBinding(@NonNull FrameLayout rootView, @Nullable Button CopyBtn,
      @Nullable TextView CustomerTxt, @Nullable TextView DateLabel, @Nullable Button DiscButton,
      @Nullable ImageButton DoneSignPhone, @Nullable Button ExcelChk,
      @Nullable ImageButton ExcelChkPhone, @Nullable ImageView ImageViewSignPhone,
      @Nullable Button PaymentButtonChk, @Nullable LinearLayout SignLayout,
      @Nullable TextView addressLabel, @Nullable TextView addressLabel2, @Nullable TextView addressText,
      @Nullable LinearLayout approveAndPayment, @Nullable LinearLayout approveAndTotalBtns,
      @Nullable Button approveButtonChk, @Nullable Button btnApprovePhone,
      @Nullable Button btnTotalPhone, @Nullable LinearLayout buttonsBarLeft,
      @Nullable TextView cBalancePhone, @Nullable ImageButton cCopyPhone,
      @Nullable TextView cCreditPhone, @Nullable TextView cDiscountPhone,
      @Nullable TextView cMarginPhone, @Nullable TextView cPaymentPhone,
      @Nullable TextView cPrevBPhone, @Nullable ImageView cPrintPhone,
      @Nullable ImageButton cSignPhone, @Nullable TextView cSubTotalPhone,
      @Nullable TextView cTotalPhone, @Nullable LinearLayout checkOutHorizontal,
      @Nullable ImageButton clearSignature, @Nullable ImageButton clearSignaturePhone,
      @Nullable RelativeLayout closeBar, @Nullable ImageButton closeButtonChk,
      @NonNull ImageButton closeButtonPrev, @Nullable TextView closeText,
      @NonNull TextView closeTextPrev, @Nullable LinearLayout contentCheckOut,
      @Nullable Button convertToBtnChk, @Nullable TextView customerLabel,
      @Nullable TextView dateTxt, @Nullable AppCompatImageView dexBtn1,
      @Nullable RelativeLayout dexButton, @Nullable TextView dexTxt1, @Nullable TextView discLabel,
      @Nullable TextView discLabelValue, @Nullable Button documentsChk,
      @Nullable ImageView emailBtn1, @Nullable TextView emailText1, @Nullable ImageView fullSizeBtn1,
      @Nullable TextView fullSizeText1, @NonNull FrameLayout globalCheckOut,
      @Nullable ImageView imageViewSignature, @Nullable TextView labelCreditPrev,
      @Nullable RelativeLayout leftSideChk, @Nullable RelativeLayout leftSideChkNull,
      @Nullable RelativeLayout line1, @Nullable RelativeLayout line2, @Nullable RelativeLayout line3,
      @Nullable RelativeLayout line4, @Nullable RelativeLayout line5, @Nullable RelativeLayout line6,
      @Nullable RelativeLayout line7, @Nullable RelativeLayout line8, @Nullable ImageView lineSign,
      @NonNull RelativeLayout loadingView, @Nullable TextView orderLabel,
      @Nullable TextView orderNo, @Nullable TextView paymentLabel,
      @Nullable TextView paymentSmallViewValue, @NonNull ProgressBar pgBar,
      @NonNull RelativeLayout prev, @Nullable ImageView printBtn1,
      @NonNull ImageView printBtn1Prev, @NonNull TextView printText1,
      @Nullable TextView printText1Prev, @Nullable RelativeLayout rightSideChk,
      @NonNull ScrollView scrollViewPrev, @Nullable ScrollView scrollViewSmall,
      @Nullable SignatureView signatureView, @Nullable SignatureView signatureViewPhone,
      @Nullable EditText signedByText, @Nullable TableLayout smallChkTable,
      @Nullable TextView subTotalLabel, @Nullable TextView subTotalLabelValue,
      @Nullable RelativeLayout topLayoutPhone, @Nullable TextView totalLabel,
      @Nullable TextView totalValueChk, @NonNull WebView webViewHtmlPrev,
      @Nullable WebView webViewHtmlSmall) {
    // Plain one-to-one assignments; the parameter order must match the argument order in bind's
    // constructor call, because many neighbouring parameters share a type and a swap would still
    // compile.
    this.rootView = rootView;
    this.CopyBtn = CopyBtn;
    this.CustomerTxt = CustomerTxt;
    this.DateLabel = DateLabel;
    this.DiscButton = DiscButton;
    this.DoneSignPhone = DoneSignPhone;
    this.ExcelChk = ExcelChk;
    this.ExcelChkPhone = ExcelChkPhone;
    this.ImageViewSignPhone = ImageViewSignPhone;
    this.PaymentButtonChk = PaymentButtonChk;
    this.SignLayout = SignLayout;
    this.addressLabel = addressLabel;
    this.addressLabel2 = addressLabel2;
    this.addressText = addressText;
    this.approveAndPayment = approveAndPayment;
    this.approveAndTotalBtns = approveAndTotalBtns;
    this.approveButtonChk = approveButtonChk;
    this.btnApprovePhone = btnApprovePhone;
    this.btnTotalPhone = btnTotalPhone;
    this.buttonsBarLeft = buttonsBarLeft;
    this.cBalancePhone = cBalancePhone;
    this.cCopyPhone = cCopyPhone;
    this.cCreditPhone = cCreditPhone;
    this.cDiscountPhone = cDiscountPhone;
    this.cMarginPhone = cMarginPhone;
    this.cPaymentPhone = cPaymentPhone;
    this.cPrevBPhone = cPrevBPhone;
    this.cPrintPhone = cPrintPhone;
    this.cSignPhone = cSignPhone;
    this.cSubTotalPhone = cSubTotalPhone;
    this.cTotalPhone = cTotalPhone;
    this.checkOutHorizontal = checkOutHorizontal;
    this.clearSignature = clearSignature;
    this.clearSignaturePhone = clearSignaturePhone;
    this.closeBar = closeBar;
    this.closeButtonChk = closeButtonChk;
    this.closeButtonPrev = closeButtonPrev;
    this.closeText = closeText;
    this.closeTextPrev = closeTextPrev;
    this.contentCheckOut = contentCheckOut;
    this.convertToBtnChk = convertToBtnChk;
    this.customerLabel = customerLabel;
    this.dateTxt = dateTxt;
    this.dexBtn1 = dexBtn1;
    this.dexButton = dexButton;
    this.dexTxt1 = dexTxt1;
    this.discLabel = discLabel;
    this.discLabelValue = discLabelValue;
    this.documentsChk = documentsChk;
    this.emailBtn1 = emailBtn1;
    this.emailText1 = emailText1;
    this.fullSizeBtn1 = fullSizeBtn1;
    this.fullSizeText1 = fullSizeText1;
    this.globalCheckOut = globalCheckOut;
    this.imageViewSignature = imageViewSignature;
    this.labelCreditPrev = labelCreditPrev;
    this.leftSideChk = leftSideChk;
    this.leftSideChkNull = leftSideChkNull;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.lineSign = lineSign;
    this.loadingView = loadingView;
    this.orderLabel = orderLabel;
    this.orderNo = orderNo;
    this.paymentLabel = paymentLabel;
    this.paymentSmallViewValue = paymentSmallViewValue;
    this.pgBar = pgBar;
    this.prev = prev;
    this.printBtn1 = printBtn1;
    this.printBtn1Prev = printBtn1Prev;
    this.printText1 = printText1;
    this.printText1Prev = printText1Prev;
    this.rightSideChk = rightSideChk;
    this.scrollViewPrev = scrollViewPrev;
    this.scrollViewSmall = scrollViewSmall;
    this.signatureView = signatureView;
    this.signatureViewPhone = signatureViewPhone;
    this.signedByText = signedByText;
    this.smallChkTable = smallChkTable;
    this.subTotalLabel = subTotalLabel;
    this.subTotalLabelValue = subTotalLabelValue;
    this.topLayoutPhone = topLayoutPhone;
    this.totalLabel = totalLabel;
    this.totalValueChk = totalValueChk;
    this.webViewHtmlPrev = webViewHtmlPrev;
    this.webViewHtmlSmall = webViewHtmlSmall;
  }

  /**
   * Satisfies ViewBinding with the narrower FrameLayout type, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the new root gets no layout params from a
   * parent; the caller must add it to a window or container itself.
   */
  @NonNull
  public static CheckoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is used directly
   * for addView; with false, parent may be null.
   */
  @NonNull
  public static CheckoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the inflater returns the layout's own root rather
    // than the parent; that root is what bind needs to cast to FrameLayout. Passing a non-null
    // parent still lets the inflater use it for layout params.
    View root = inflater.inflate(R.layout.checkout_activity, parent, false);
    // Attaching by hand after inflation gives the same on-screen result as letting the inflater
    // attach, while keeping root pointed at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing required view throws with the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * Works with any view whose tree holds these ids, such as a root passed in by a fragment or
   * adapter, not only roots made by inflate. Absent optional views bind as null; the first absent
   * required view, in this method's lookup order, ends binding with an exception.
   */
  @NonNull
  public static CheckoutActivityBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so at a break it still holds the id of the required view
    // that was not found; that is all the error path needs to name the view.
    int id;
    // Labeled block used as a forward jump: each required check breaks out of it, skipping the
    // constructor call and landing on the error code after the block, while success returns from
    // inside it.
    missingId: {
      // Lookups run in alphabetical order of field name, which decides which required view is
      // reported when several are absent.
      id = R.id.CopyBtn;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // the id; for optional fields that null is kept as the field value.
      Button CopyBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.CustomerTxt;
      TextView CustomerTxt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.DateLabel;
      TextView DateLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.Disc_button;
      Button DiscButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.DoneSignPhone;
      ImageButton DoneSignPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ExcelChk;
      Button ExcelChk = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ExcelChkPhone;
      ImageButton ExcelChkPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ImageViewSignPhone;
      ImageView ImageViewSignPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.PaymentButtonChk;
      Button PaymentButtonChk = ViewBindings.findChildViewById(rootView, id);

      id = R.id.SignLayout;
      LinearLayout SignLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.addressLabel2;
      TextView addressLabel2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.approveAndPayment;
      LinearLayout approveAndPayment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.approveAndTotalBtns;
      LinearLayout approveAndTotalBtns = ViewBindings.findChildViewById(rootView, id);

      id = R.id.approveButtonChk;
      Button approveButtonChk = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnApprovePhone;
      Button btnApprovePhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnTotalPhone;
      Button btnTotalPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.buttonsBarLeft;
      LinearLayout buttonsBarLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cBalancePhone;
      TextView cBalancePhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cCopyPhone;
      ImageButton cCopyPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cCreditPhone;
      TextView cCreditPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cDiscountPhone;
      TextView cDiscountPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cMarginPhone;
      TextView cMarginPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cPaymentPhone;
      TextView cPaymentPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cPrevBPhone;
      TextView cPrevBPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cPrintPhone;
      ImageView cPrintPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cSignPhone;
      ImageButton cSignPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cSubTotalPhone;
      TextView cSubTotalPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cTotalPhone;
      TextView cTotalPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.checkOutHorizontal;
      LinearLayout checkOutHorizontal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clearSignature;
      ImageButton clearSignature = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clearSignaturePhone;
      ImageButton clearSignaturePhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.closeBar;
      RelativeLayout closeBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.closeButtonChk;
      ImageButton closeButtonChk = ViewBindings.findChildViewById(rootView, id);

      id = R.id.closeButtonPrev;
      ImageButton closeButtonPrev = ViewBindings.findChildViewById(rootView, id);
      // First required check; closeButtonChk just above shares the close prefix but is not checked
      // and may be null.
      if (closeButtonPrev == null) {
        break missingId;
      }

      id = R.id.closeText;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.closeTextPrev;
      TextView closeTextPrev = ViewBindings.findChildViewById(rootView, id);
      if (closeTextPrev == null) {
        break missingId;
      }

      id = R.id.contentCheckOut;
      LinearLayout contentCheckOut = ViewBindings.findChildViewById(rootView, id);

      id = R.id.convertToBtnChk;
      Button convertToBtnChk = ViewBindings.findChildViewById(rootView, id);

      id = R.id.customerLabel;
      TextView customerLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dateTxt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dexBtn1;
      AppCompatImageView dexBtn1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dexButton;
      RelativeLayout dexButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dexTxt1;
      TextView dexTxt1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.disc_label;
      TextView discLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.disc_label_value;
      TextView discLabelValue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.documentsChk;
      Button documentsChk = ViewBindings.findChildViewById(rootView, id);

      id = R.id.emailBtn1;
      ImageView emailBtn1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.emailText1;
      TextView emailText1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fullSizeBtn1;
      ImageView fullSizeBtn1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fullSizeText1;
      TextView fullSizeText1 = ViewBindings.findChildViewById(rootView, id);

      // The root is taken as globalCheckOut instead of being looked up, and the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout globalCheckOut = (FrameLayout) rootView;

      id = R.id.imageViewSignature;
      ImageView imageViewSignature = ViewBindings.findChildViewById(rootView, id);

      id = R.id.labelCreditPrev;
      TextView labelCreditPrev = ViewBindings.findChildViewById(rootView, id);

      id = R.id.leftSideChk;
      RelativeLayout leftSideChk = ViewBindings.findChildViewById(rootView, id);

      id = R.id.leftSideChkNull;
      RelativeLayout leftSideChkNull = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line1;
      RelativeLayout line1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line2;
      RelativeLayout line2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line3;
      RelativeLayout line3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line4;
      RelativeLayout line4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line5;
      RelativeLayout line5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line6;
      RelativeLayout line6 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line7;
      RelativeLayout line7 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.line8;
      RelativeLayout line8 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lineSign;
      ImageView lineSign = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      // Example: a layout lacking both loadingView and pgBar breaks here with id equal to
      // R.id.loadingView, so pgBar is never checked and the message names loadingView.
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.orderLabel;
      TextView orderLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.orderNo;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.paymentLabel;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.paymentSmallViewValue;
      TextView paymentSmallViewValue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pgBar;
      ProgressBar pgBar = ViewBindings.findChildViewById(rootView, id);
      // Reached only when loadingView was found; a null here leaves id at R.id.pgBar for the error
      // message.
      if (pgBar == null) {
        break missingId;
      }

      id = R.id.prev;
      RelativeLayout prev = ViewBindings.findChildViewById(rootView, id);
      // Each check reads the variable just assigned, so id and the tested view always match when
      // the break happens.
      if (prev == null) {
        break missingId;
      }

      id = R.id.printBtn1;
      ImageView printBtn1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.printBtn1Prev;
      ImageView printBtn1Prev = ViewBindings.findChildViewById(rootView, id);
      // Required print view; printBtn1, two lines above, is not checked.
      if (printBtn1Prev == null) {
        break missingId;
      }

      id = R.id.printText1;
      TextView printText1 = ViewBindings.findChildViewById(rootView, id);
      // Required text view; the following printText1Prev is not checked.
      if (printText1 == null) {
        break missingId;
      }

      id = R.id.printText1Prev;
      TextView printText1Prev = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rightSideChk;
      RelativeLayout rightSideChk = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scrollViewPrev;
      ScrollView scrollViewPrev = ViewBindings.findChildViewById(rootView, id);
      // A null here stops binding before the optional scrollViewSmall lookup is reached.
      if (scrollViewPrev == null) {
        break missingId;
      }

      id = R.id.scrollViewSmall;
      ScrollView scrollViewSmall = ViewBindings.findChildViewById(rootView, id);

      id = R.id.signatureView;
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.signatureViewPhone;
      SignatureView signatureViewPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.signedByText;
      EditText signedByText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.smallChkTable;
      TableLayout smallChkTable = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sub_totalLabel;
      TextView subTotalLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.sub_totalLabel_value;
      TextView subTotalLabelValue = ViewBindings.findChildViewById(rootView, id);

      id = R.id.topLayoutPhone;
      RelativeLayout topLayoutPhone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.totalValueChk;
      TextView totalValueChk = ViewBindings.findChildViewById(rootView, id);

      id = R.id.webViewHtmlPrev;
      WebView webViewHtmlPrev = ViewBindings.findChildViewById(rootView, id);
      // The last required check; past it, only the optional webViewHtmlSmall lookup remains before
      // construction.
      if (webViewHtmlPrev == null) {
        break missingId;
      }

      id = R.id.webViewHtmlSmall;
      WebView webViewHtmlSmall = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all nine required lookups succeeded; the root is cast again for the
      // rootView parameter and is the same object as globalCheckOut.
      return new CheckoutActivityBinding((FrameLayout) rootView, CopyBtn, CustomerTxt, DateLabel,
          DiscButton, DoneSignPhone, ExcelChk, ExcelChkPhone, ImageViewSignPhone, PaymentButtonChk,
          SignLayout, addressLabel, addressLabel2, addressText, approveAndPayment,
          approveAndTotalBtns, approveButtonChk, btnApprovePhone, btnTotalPhone, buttonsBarLeft,
          cBalancePhone, cCopyPhone, cCreditPhone, cDiscountPhone, cMarginPhone, cPaymentPhone,
          cPrevBPhone, cPrintPhone, cSignPhone, cSubTotalPhone, cTotalPhone, checkOutHorizontal,
          clearSignature, clearSignaturePhone, closeBar, closeButtonChk, closeButtonPrev, closeText,
          closeTextPrev, contentCheckOut, convertToBtnChk, customerLabel, dateTxt, dexBtn1,
          dexButton, dexTxt1, discLabel, discLabelValue, documentsChk, emailBtn1, emailText1,
          fullSizeBtn1, fullSizeText1, globalCheckOut, imageViewSignature, labelCreditPrev,
          leftSideChk, leftSideChkNull, line1, line2, line3, line4, line5, line6, line7, line8,
          lineSign, loadingView, orderLabel, orderNo, paymentLabel, paymentSmallViewValue, pgBar,
          prev, printBtn1, printBtn1Prev, printText1, printText1Prev, rightSideChk, scrollViewPrev,
          scrollViewSmall, signatureView, signatureViewPhone, signedByText, smallChkTable,
          subTotalLabel, subTotalLabelValue, topLayoutPhone, totalLabel, totalValueChk,
          webViewHtmlPrev, webViewHtmlSmall);
    }
    // Only reached through a break, so id is the missing required view's id. getResourceName turns
    // it into a readable name of the form package:id/entry, for example package:id/pgBar when
    // pgBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing required views surface as a NullPointerException carrying the resource name rather
    // than as a later null dereference; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
