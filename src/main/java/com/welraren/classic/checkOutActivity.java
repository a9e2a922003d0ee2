package com.welraren.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.calbetor.PLDashboard;
import com.kyanogen.signatureview.SignatureView;
import com.welraren.classic.databinding.CheckoutActivityBinding;
import com.welraren.classic.utils.Utils;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checkout of the transaction in AppMgr (CommonTrxHeader, MainCartList): its lines and totals over
 * a blurred snapshot of the screen that opened it, the customer's signature, approve, print and
 * e-mail. checkout_activity has a tablet and a phone variant holding different views, so each
 * optional view is used only where the variant has it. The signature is kept in
 * AppMgr.Base64Value (PNG, Base64 without padding or line breaks), where the order screen's
 * approval and the printers read it.
 */
public class checkOutActivity extends Activity {

    /** The checkout shown last; listView prints and e-mails with it when isPrintFromCheckOut is set. */
    public static Context context;
    /** Set by the screen that opens checkout, shown as its background. */
    public static Bitmap blurBackground;
    /** Document HTML sent by the web front end (listView htmlCheckOut): the checkout copy and the full-size copy. */
    private static String htmlCheckOut = "", htmlFullSize = "";

    private CheckoutActivityBinding binding;
    private final PLDashboard plDashboard = new PLDashboard();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckoutActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        binding.globalCheckOut.setBackground(new BitmapDrawable(getResources(), blurBackground));

        orderReqContract.trxHeader header = AppMgr.getInstance().CommonTrxHeader;
        boolean approved = header.cNewStatusId == 3;
        showOrder(header);
        showTotals(header);

        setText(binding.signedByText, header.signedBy);
        if (approved) {
            setVisible(binding.cSignPhone, false);
            setVisible(binding.approveButtonChk, false);
            setVisible(binding.btnApprovePhone, false);
            if (binding.signedByText != null)
                binding.signedByText.setEnabled(false);
        }
        // The tablet pad is open until approval; the phone pad opens on demand (the order
        // screen's Sign option sets ShowSign).
        showSignaturePad(!approved && (AppMgr.isTablet || newOrderActivity.ShowSign));
        newOrderActivity.ShowSign = false;

        onTap(binding.closeButtonChk, v -> finish());
        onTap(binding.closeText, v -> finish());
        onTap(binding.clearSignature, v -> clearSignature());
        onTap(binding.clearSignaturePhone, v -> clearSignature());
        onTap(binding.cSignPhone, v -> showSignaturePad(true));
        onTap(binding.DoneSignPhone, v -> {
            takeSignature();
            showSignaturePad(false);
        });
        onTap(binding.approveButtonChk, v -> approve());
        onTap(binding.btnApprovePhone, v -> approve());
        // 0 prints and 10 e-mails, as on the order screen.
        onTap(binding.printBtn1, v -> sendDocument(0));
        onTap(binding.printText1, v -> sendDocument(0));
        onTap(binding.cPrintPhone, v -> sendDocument(0));
        onTap(binding.printBtn1Prev, v -> sendDocument(0));
        onTap(binding.printText1Prev, v -> sendDocument(0));
        onTap(binding.emailBtn1, v -> sendDocument(10));
        onTap(binding.emailText1, v -> sendDocument(10));
        onTap(binding.fullSizeBtn1, v -> binding.prev.setVisibility(View.VISIBLE));
        onTap(binding.fullSizeText1, v -> binding.prev.setVisibility(View.VISIBLE));
        onTap(binding.closeButtonPrev, v -> binding.prev.setVisibility(View.GONE));
        onTap(binding.closeTextPrev, v -> binding.prev.setVisibility(View.GONE));

        loadHtml();
    }

    /** Keeps the signature and the signer's name on the order when the screen is left. */
    @Override
    protected void onPause() {
        super.onPause();
        keepEntries();
    }

    /**
     * Called on the UI thread by listView's htmlCheckOut with the document for the checkout view
     * and the one for the full-size preview. They are kept for a checkout opened later.
     */
    public static void updateHTMLChk(String html, String htmlFull) {
        htmlCheckOut = html;
        htmlFullSize = htmlFull;
        if (context instanceof checkOutActivity screen && !screen.isDestroyed())
            screen.loadHtml();
    }

    private void loadHtml() {
        if (binding.webViewHtmlSmall != null)
            binding.webViewHtmlSmall.loadDataWithBaseURL(null, htmlCheckOut, "text/html", "UTF-8", null);
        binding.webViewHtmlPrev.loadDataWithBaseURL(null, htmlFullSize, "text/html", "UTF-8", null);
    }

    private void showOrder(orderReqContract.trxHeader header) {
        setText(binding.CustomerTxt, header.CompanyName);
        setText(binding.addressText, header.BillTo);
        // Invoices, credits and transfers (2, 4, 9) go by refNumber, the others by the order id.
        int type = AppMgr.getInstance().ActiveOrderTypeId;
        setText(binding.orderNo, type == 2 || type == 4 || type == 9 ? header.refNumber : String.valueOf(header.ordeReqId));
        if (header.OrderReqDate != null)
            setText(binding.dateTxt, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(header.OrderReqDate));

        if (binding.smallChkTable != null) {
            chekOutProdAdapter lines = new chekOutProdAdapter(this, AppMgr.MainCartList);
            for (int i = 0; i < lines.getCount(); i++)
                binding.smallChkTable.addView(lines.getView(i, null, binding.smallChkTable));
        }
    }

    /**
     * The header totals as the order screen keeps them: totalAmount holds the lines with credits
     * taken off; discount and payment come off the amount due.
     */
    private void showTotals(orderReqContract.trxHeader header) {
        AppMgr mgr = AppMgr.getInstance();
        double credit = 0;
        for (Struct_Product line : AppMgr.MainCartList)
            if (line.itemStatusId >= 4 && mgr.ActiveOrderTypeId != AppMgr._TransactionTypeCredit)
                credit += line.orderQty * line.listPrice;
        credit = mgr.roundingNumber(credit);
        double due = header.totalAmount - Math.max(header.discountAmount, 0) - Math.max(header.paymentAmount, 0);
        double balance = mgr.parseDouble(mgr.getCustomer_selected().balance);

        setText(binding.subTotalLabelValue, mgr.formatMoney(header.totalAmount - credit));
        setText(binding.cSubTotalPhone, mgr.formatMoney(header.totalAmount - credit));
        setText(binding.cCreditPhone, mgr.formatMoney(credit));
        setText(binding.discLabelValue, mgr.formatMoney(header.discountAmount));
        setText(binding.cDiscountPhone, mgr.formatMoney(header.discountAmount));
        setText(binding.paymentSmallViewValue, mgr.formatMoney(header.paymentAmount));
        setText(binding.cPaymentPhone, mgr.formatMoney(header.paymentAmount));
        setText(binding.totalValueChk, mgr.formatMoney(due));
        setText(binding.cTotalPhone, mgr.formatMoney(due));
        setText(binding.btnTotalPhone, String.format(Locale.getDefault(), "TOTAL  %s", mgr.formatMoney(due)));
        setText(binding.cPrevBPhone, mgr.formatMoney(balance));
        setText(binding.cBalancePhone, mgr.formatMoney(balance + due));
        // totalCostAmount holds the profit percentage the order screen works out.
        setText(binding.cMarginPhone, String.format(Locale.getDefault(), "%.2f%%", header.totalCostAmount));
        setVisible(binding.cMarginPhone, "true".equals(newOrderActivity.showProfit));
    }

    /** Open: the pad with its buttons. Closed: the signature taken so far, or the approved one. */
    private void showSignaturePad(boolean open) {
        setVisible(binding.signatureView, open);
        setVisible(binding.clearSignature, open);
        setVisible(binding.signatureViewPhone, open);
        setVisible(binding.DoneSignPhone, open);
        setVisible(binding.clearSignaturePhone, open);
        setVisible(binding.imageViewSignature, !open);
        setVisible(binding.ImageViewSignPhone, !open);

        orderReqContract.trxHeader header = AppMgr.getInstance().CommonTrxHeader;
        String signature = header.cNewStatusId == 3 ? header.signature : AppMgr.getInstance().Base64Value;
        Bitmap image = null;
        if (signature != null && !signature.isEmpty()) {
            byte[] data = Base64.decode(signature, Base64.NO_PADDING | Base64.NO_WRAP);
            image = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if (binding.imageViewSignature != null)
            binding.imageViewSignature.setImageBitmap(image);
        if (binding.ImageViewSignPhone != null)
            binding.ImageViewSignPhone.setImageBitmap(image);
    }

    /** What is drawn on the open pad becomes the signature; an untouched pad keeps the earlier one. */
    private void takeSignature() {
        for (SignatureView pad : new SignatureView[]{binding.signatureView, binding.signatureViewPhone})
            if (pad != null && pad.getVisibility() == View.VISIBLE && !pad.isBitmapEmpty())
                AppMgr.getInstance().Base64Value = toBase64(pad.getSignatureBitmap());
    }

    private void clearSignature() {
        if (binding.signatureView != null)
            binding.signatureView.clearCanvas();
        if (binding.signatureViewPhone != null)
            binding.signatureViewPhone.clearCanvas();
        AppMgr.getInstance().Base64Value = "";
    }

    private void keepEntries() {
        orderReqContract.trxHeader header = AppMgr.getInstance().CommonTrxHeader;
        if (header.cNewStatusId == 3)
            return;
        takeSignature();
        if (binding.signedByText != null)
            header.signedBy = binding.signedByText.getText().toString();
        newOrderActivity.saveOrUpdateTransactionInProgress();
    }

    /**
     * Has the web front end print (mode 0) or e-mail (mode 10) the saved order, as the order
     * screen does; listView then works with this screen's context.
     */
    private void sendDocument(int mode) {
        keepEntries();
        newOrderActivity.isPrintFromCheckOut = true;

        AppMgr mgr = AppMgr.getInstance();
        int orderReqId = mgr.ActiveOrderReqId;
        int orderTypeId = mgr.ActiveOrderTypeId;
        JSONArray customFields = mgr.orderPrintCustomFields ? mgr.getJsonArrayOrderCustomFields(mgr.CommonTrxHeader.cAccountId) : new JSONArray();
        plDashboard.execJavaScript(String.format(Locale.US, "printFromNative(%d, %d,'',%d, %s, %s, %s)", orderReqId, orderTypeId, mode,
                mgr.getJSONArrayHeaderData(orderReqId, orderTypeId), mgr.getJSONArrayItemsData(orderReqId), customFields));
    }

    /**
     * Approves as the order screen does: the signature goes on the header (turned 90 degrees on
     * phones), the status becomes 3 and is saved, the stock is updated line by line, and pending
     * orders are synced when online. Orders and invoices may require a signature first.
     */
    private void approve() {
        if (AppMgr.MainCartList.isEmpty())
            return;
        keepEntries();

        AppMgr mgr = AppMgr.getInstance();
        int type = mgr.ActiveOrderTypeId;
        if (mgr.Base64Value.isEmpty() && ((AppMgr.orderSignatureRequired && type == 1) || (AppMgr.InvoiceSignatureRequired && type == 2))) {
            new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                    .setTitle("Info")
                    .setMessage(getString(type == 2 ? R.string.signRequiredInv : R.string.signRequiredOrd))
                    .setPositiveButton(android.R.string.yes, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        }

        String signature = mgr.Base64Value;
        if (!AppMgr.isTablet && !signature.isEmpty()) {
            byte[] data = Base64.decode(signature, Base64.NO_PADDING | Base64.NO_WRAP);
            Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix rotation = new Matrix();
            rotation.postRotate(90);
            signature = toBase64(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), rotation, true));
        }
        mgr.CommonTrxHeader.signature = signature;
        mgr.CommonTrxHeader.cNewStatusId = 3;
        newOrderActivity.saveOrUpdateTransactionInProgress();
        for (Struct_Product line : AppMgr.MainCartList)
            mgr.updateInv(line);

        if (Utils.isNetworkAvailable(this))
            plDashboard.execJavaScript("syncAllPending(1)");
        finish();
    }

    private static String toBase64(Bitmap image) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static void setText(TextView view, String text) {
        if (view != null)
            view.setText(text);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static void onTap(View view, View.OnClickListener listener) {
        if (view != null)
            view.setOnClickListener(listener);
    }
}
