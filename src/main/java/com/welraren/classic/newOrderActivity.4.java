package com.welraren.classic;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Order-entry screen for every transaction type, with separate tablet and phone layouts. It edits
 * the shared AppMgr.CommonTrxHeader in place, so copy and convert rewrite that header before the
 * screen is recreated.
 */
public class newOrderActivity extends FragmentActivity implements AdapterView.OnItemSelectedListener, PaymentFragment.OnFragmentInteractionListener, DepartmentFragment.OnFragmentInteractionListener{

    public static int positionCatalog;
    public static String isTablet = "false";
    public static Context context;
    public static ArrayList<CommonStructures.struct_location> Departments;
    public static int _TransactionTypeOrder = 1;
    public static int _TransactionTypeQuote = 3;
    public static int _TransactionTypeTransfer = 9;

    private ImageButton btnAddYourCartPhone;
    private EditText signedByPhone;
    private TextView InvoiceNoPH;
    public static boolean masMenosDetailBtn = false;

    public static GridView gridProdNewOrder;
    public static ListView listProdNewOrder;
    public static ListView kartListProdNewOrder;
    public static TextView title_new_order;
    public static String cNewStatusId = "";

    public static Button btnTotalNewOrder;
    public static RelativeLayout globalSideDetail;
    public static int blueColorValue = Color.parseColor("#17628F");
    public static int blue = Color.parseColor("#00375B");
    public static int greyTextListaso1 = Color.parseColor("#878B96");

    private long mLastClickTime = 0;

    RelativeLayout optionPayment;
    RelativeLayout optionDiscount;
    private static ImageView iconSearchUpc;

    TextView optionCopyText;
    TextView optionPaymentText;
    TextView optionDiscountText;
    TextView optionDocsText;
    TextView optionEmailText;
    TextView optionPrintText;
    TextView optionDexText;

    ImageView iconPrint;
    ImageView iconEmail;
    ImageView iconDex;
    ImageView iconDiscount;
    ImageView iconPayment;
    ImageView iconcopy;
    ImageView iconDocs;

    public static ImageButton btnBackCategory;

    Dialog dialog;
    Button btnApprove;
    public static listProdAdapterNewOrder adapterProdNewOrder;
    public static gridProdAdapterNewOrder gridAdapterNewOrder;
    public static Typeface tfavv;

    public static String selecteTypeView;
    public static kartListAdapter kartListAdapter_2;
    public static boolean showKeyPadForList;
    ImageView iconConvert;
    TextView textOptionConvert;
    private LinearLayout globalViewNewOrderTablet;
    private FrameLayout globalViewNewOrderPhone;

    Double discountPercentValue;
    public static MotionEvent motionEventTouch;
    public static boolean isSearchUpc =false;
    public static SearchView searchNewOrder;
    public static SearchView searchKartNewOrder;
    public static RelativeLayout infoDetailLinearLayout;
    public static EditText textReferenceNumber;
    public static TextView labelReferenceNumber;

    private void confirmCopyAction() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertDialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The sync flag is the active type id followed by "00". For example, type 2 gives
                // "200", which parses to 200; type 9 gives 900.
                String OrderReqId = String.valueOf(AppMgr.getInstance().ActiveOrderTypeId) + "00";
                Date currentTime = new Date();
                SimpleDateFormat sdfDate = new SimpleDateFormat(AppMgr.CommonFormatDate, Locale.getDefault());
                String strNow = sdfDate.format(currentTime);// Date as String
                int newSyncFlag = Integer.valueOf(OrderReqId).intValue();
                AppMgr.getInstance().CommonTrxHeader.syncFlag = newSyncFlag;
                // Ids, status, signature, amounts, memo and dates are cleared so the copy is saved
                // as a new transaction. The line items are kept and copied in below.
                AppMgr.getInstance().CommonTrxHeader.ordeReqId = 0;
                AppMgr.getInstance().CommonTrxHeader.cNewStatusId = 1;
                AppMgr.getInstance().CommonTrxHeader.signature = "";
                AppMgr.getInstance().Base64Value = "";
                AppMgr.getInstance().ActiveOrderReqId = 0;
                AppMgr.getInstance().CommonTrxHeader.discountAmount = (double) 0;

                AppMgr.getInstance().CommonTrxHeader.paymentAmount = (double) 0;
                AppMgr.getInstance().CommonTrxHeader.memo = "";
                AppMgr.getInstance().CommonTrxHeader.toPrint = 1;
                AppMgr.getInstance().CommonTrxHeader.OrderId = 0;
                AppMgr.getInstance().CommonTrxHeader.ShipDate = new Date();
                AppMgr.getInstance().CommonTrxHeader.OrderReqDate = new Date();
                AppMgr.getInstance().CommonTrxHeader.insertDateTime = new Date();
                AppMgr.getInstance().CommonTrxHeader.modifydateTime = new Date();

                // Only types 2, 4 and 9 draw a fresh reference number for the copy. The other
                // types keep the header's current refNumber.
                if (AppMgr.getInstance().ActiveOrderTypeId == 2 || AppMgr.getInstance().ActiveOrderTypeId == 4 || AppMgr.getInstance().ActiveOrderTypeId == 9) {
                    AppMgr.getInstance().refNumberNative = AppMgr.getInstance().getLastRefNumber();
                    AppMgr.getInstance().CommonTrxHeader.refNumber = AppMgr.getInstance().refNumberNative;
                }

                // The order matters: the cleared header is saved first, then the items are copied
                // against it, and recreate() then reloads the screen from that state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveOrUpdateTransactionInProgress();
                        CopyItems();
                        recreate();
                    }
                });

            }
        });

        TextView myMsg = new TextView(context);
        myMsg.setTypeface(tfavv, Typeface.BOLD);
        myMsg.setTextSize(20);
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        myMsg.setTextColor(blueColorValue);
        myMsg.setPadding(0, 15, 0, 0);

        // Only types 1, 2, 3, 4 and 9 get a title text. Any other type shows an empty title.
        if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 1) {
            myMsg.setText(getString(R.string.confirmCopyOrder));
        } else if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 2) {
            myMsg.setText(getString(R.string.confirmCopyInv));
        } else if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 9) {
            myMsg.setText(getString(R.string.confirmCopyeTransfer));
        } else if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 3) {
            myMsg.setText(getString(R.string.confirmCopyeQuote));
        } else if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 4) {
            myMsg.setText(getString(AppMgr.showRequestInCredits ? R.string.confirmCopyRequest : R.string.confirmCopyCredit));
        }

        myMsg.setTextColor(Color.BLACK);
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        myMsg.setGravity(View.TEXT_ALIGNMENT_CENTER);
        alertDialogBuilder.setCustomTitle(myMsg);

        alertDialogBuilder.show();
        alertDialogBuilder.setCancelable(false);
    }

    private void confirmConvertAction() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertDialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // When the reference number is kept, the stored in-progress copy is deleted first,
                // before the header is reused under the new type.
                if (AppMgr.convertToInvoiceKeepRefNo) {
                    AppMgr.getInstance().deleteTransactionInProgress();
                    AppMgr.getInstance().CommonTrxHeader.OrderId = -1 * AppMgr.getInstance().CommonTrxHeader.OrderId;
                }

                AppMgr.getInstance().ActiveOrderReqId = 0;
                // Type 1 becomes 2 and type 3 becomes 1. The 1 check must stay before the 3 check;
                // if they were swapped, a quote would become an order and then an invoice in the
                // same pass.
                if (AppMgr.getInstance().ActiveOrderTypeId == 1) {
                    AppMgr.getInstance().ActiveOrderTypeId = 2;
                    // A new reference number is drawn only when an order becomes an invoice and
                    // the existing number is not kept.
                    if (!AppMgr.convertToInvoiceKeepRefNo) {
                        AppMgr.getInstance().refNumberNative = AppMgr.getInstance().getLastRefNumber();
                        AppMgr.getInstance().CommonTrxHeader.refNumber = AppMgr.getInstance().refNumberNative;
                    }
                }
                if (AppMgr.getInstance().ActiveOrderTypeId == 3) {
                    AppMgr.getInstance().ActiveOrderTypeId = 1;
                }

                // This is derived after the type change, so an order converted to an invoice gets
                // sync flag 200, not 100.
                String OrderReqId = String.valueOf(AppMgr.getInstance().ActiveOrderTypeId) + "00";
                int newSyncFlag = Integer.parseInt(OrderReqId);

                AppMgr.getInstance().CommonTrxHeader.ordeReqId = 0;
                AppMgr.getInstance().CommonTrxHeader.cNewStatusId = 1;
                AppMgr.getInstance().CommonTrxHeader.syncFlag = newSyncFlag;
                AppMgr.getInstance().CommonTrxHeader.signature = "";
                // Keeps the header's type in step with the converted active type. The title and
                // option checks read both values.
                AppMgr.getInstance().CommonTrxHeader.OrderTypeId = AppMgr.getInstance().ActiveOrderTypeId;
                AppMgr.getInstance().CommonTrxHeader.paymentAmount = (double) 0;
                AppMgr.getInstance().CommonTrxHeader.ShipDate = new Date();
                AppMgr.getInstance().CommonTrxHeader.OrderId = 0;
                AppMgr.getInstance().CommonTrxHeader.memo = "";
                AppMgr.getInstance().CommonTrxHeader.OrderReqDate = new Date();
                AppMgr.getInstance().CommonTrxHeader.insertDateTime = new Date();
                AppMgr.getInstance().CommonTrxHeader.modifydateTime = new Date();
                AppMgr.getInstance().Base64Value = "";

                runOnUiThread(() -> {
                    saveOrUpdateTransactionInProgress();
                    CopyItems();
                    recreate();
                });

            }
        });

        TextView myMsg = new TextView(context);
        myMsg.setTypeface(tfavv, Typeface.BOLD);
        myMsg.setTextSize(20);
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        myMsg.setTextColor(blueColorValue);
        myMsg.setPadding(0, 15, 0, 0);
        // Only types 1 and 3 can be converted, so only they get a title text.
        if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 1) {
            myMsg.setText(getString(R.string.confirmConvertTrxInv));
        } else if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == 3) {
            myMsg.setText(getString(R.string.confirmConvertTrxOrd));
        }
        myMsg.setTextColor(Color.BLACK);
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        myMsg.setGravity(View.TEXT_ALIGNMENT_CENTER);
        alertDialogBuilder.setCustomTitle(myMsg);
        alertDialogBuilder.show();
        alertDialogBuilder.setCancelable(false);
    }

    /**
     * Turns UPC scan mode off: the scan icon goes back to black and the remembered list and grid
     * positions are reset to -1.
     */
    public static void setScannerCameraOf() {
        int color2 = Color.parseColor("#000000");
        iconSearchUpc.setColorFilter(color2);
        isSearchUpc = false;
        listProdAdapterNewOrder.lastPosition = -1;
        gridProdAdapterNewOrder.lastPositionGrid = -1;
        searchNewOrder.clearFocus();
        searchNewOrder.setFocusable(false);

        // Clearing the query and filtering both adapters with "" brings back the full product list
        // in both views.
        searchNewOrder.setQuery("", true);
        adapterProdNewOrder.getFilter().filter("");
        gridAdapterNewOrder.getFilter().filter("");
    }

    private void renderCheckOut() {
        // Preventing multiple clicks
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        // The blur is captured from the current window before checkout starts, while this screen
        // is still on top.
        checkOutActivity.blurBackground = BlurBuilder.blur(getWindow().getDecorView().getRootView());
        // The click time is stored only after the guard passes. Calls inside the 2000 ms window
        // are dropped and do not restart the window.
        mLastClickTime = SystemClock.elapsedRealtime();
        Context context = btnTotalNewOrder.getContext();
        Intent intent = new Intent(context, checkOutActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppMgr.isTablet) {
            // Types 2, 4 and 9 label the field with refNumber. Type 3 and every other type show
            // ordeReqId instead.
            infoDetailLinearLayout.getBackground().setAlpha(250);

            if (AppMgr.getInstance().ActiveOrderTypeId == 2 || AppMgr.getInstance().ActiveOrderTypeId == 4 || AppMgr.getInstance().ActiveOrderTypeId == 9) {
                labelReferenceNumber.setText(getString(R.string.referenceNo));
                textReferenceNumber.setText(AppMgr.getInstance().CommonTrxHeader.refNumber);
            } else {
                if (AppMgr.getInstance().ActiveOrderTypeId == 3) {
                    labelReferenceNumber.setText(getString
                            (R.string.quoteNo));
                    textReferenceNumber.setText(String.valueOf(AppMgr.getInstance().CommonTrxHeader.ordeReqId));
                } else {
                    labelReferenceNumber.setText(getString
                            (R.string.orderNo));
                    textReferenceNumber.setText(String.valueOf(AppMgr.getInstance().CommonTrxHeader.ordeReqId));
                }
            }
            textReferenceNumber.setTextSize(14);
        } else {
            // On phone, quotes show refNumber here, while the tablet label and the title use
            // ordeReqId for quotes.
            if (AppMgr.getInstance().ActiveOrderTypeId == 2) {
                InvoiceNoPH.setText(String.format("%s: %s", getString(R.string.invoiceNo), AppMgr.getInstance().CommonTrxHeader.refNumber));
            } else if (AppMgr.getInstance().ActiveOrderTypeId == 4) {
                InvoiceNoPH.setText(String.format("%s: %s", getString(AppMgr.showRequestInCredits ? R.string.requestNo : R.string.creditNo), String.valueOf(AppMgr.getInstance().CommonTrxHeader.refNumber)));
            } else if (AppMgr.getInstance().ActiveOrderTypeId == 9) {
                InvoiceNoPH.setText(String.format("%s: %s", getString(R.string.transferNo), String.valueOf(AppMgr.getInstance().CommonTrxHeader.refNumber)));
            } else if (AppMgr.getInstance().ActiveOrderTypeId == 3) {
                InvoiceNoPH.setText(String.format("%s: %s", getString(R.string.quoteNo), String.valueOf(AppMgr.getInstance().CommonTrxHeader.refNumber)));
            } else {
                InvoiceNoPH.setText(String.format("%s: %s", getString(R.string.orderNo), String.valueOf(AppMgr.getInstance().CommonTrxHeader.ordeReqId)));
            }

            // When cNewStatusId is 3, the phone layout locks the transaction: add-to-cart is
            // hidden and approval and signing are disabled.
            if (AppMgr.getInstance().CommonTrxHeader.cNewStatusId == 3) {
                btnAddYourCartPhone.setVisibility(View.INVISIBLE);
                btnApprove.setEnabled(false);
                btnApprove.setVisibility(View.GONE);
                signedByPhone.setEnabled(false);
            } else {
                btnAddYourCartPhone.setVisibility(View.VISIBLE);
                btnApprove.setEnabled(true);
                signedByPhone.setEnabled(true);
            }

            // Payment and discount are hidden for transfers, quotes and status 3. The else branch
            // only hides further options; it never makes either one visible again.
            if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == _TransactionTypeTransfer ||
                    AppMgr.getInstance().CommonTrxHeader.OrderTypeId == _TransactionTypeQuote ||
                    AppMgr.getInstance().CommonTrxHeader.cNewStatusId == 3) {
                optionPayment.setVisibility(View.GONE);
                optionDiscount.setVisibility(View.GONE);
            }
            else {
                // Discount stays as it was only when AllowOrderDiscount is set. Otherwise it is
                // hidden. Signing is enabled either way.
                if ((AppMgr.AllowOrderDiscount) && (AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3)) {
                    signedByPhone.setEnabled(true);
                } else {

                    signedByPhone.setEnabled(true);
                    optionDiscount.setVisibility(View.GONE);
                }

                // Payment is hidden for orders and, below, for type 4.
                if (AppMgr.getInstance().CommonTrxHeader.OrderTypeId == _TransactionTypeOrder) {
                    optionPayment.setVisibility(View.GONE);
                }

                if (AppMgr.getInstance().ActiveOrderTypeId == 4 && AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3) {
                    optionPayment.setVisibility(View.GONE);

                }
            }
            // Colour the options by whether the cart holds items
            if (AppMgr.MainCartList.size() > 0) {
                setColorOptions(blue);
            } else {
                setColorOptions(greyTextListaso1);
            }
        }

        updateInfoAccount();
        if (AppMgr.getInstance().ActiveOrderTypeId == 1) {
            // With isCustomReqOrderType1, orders are titled by refNumber instead of ordeReqId.
            if (AppMgr.getInstance().isCustomReqOrderType1) {
                title_new_order.setText(String.format("%s: %s", getString(R.string.orderNo), AppMgr.getInstance().CommonTrxHeader.refNumber));
            } else {
                title_new_order.setText(String.format("%s: %s", getString(R.string.orderNo), String.valueOf(AppMgr.getInstance().CommonTrxHeader.ordeReqId)));
            }
        } else if (AppMgr.getInstance().ActiveOrderTypeId == 2) {
            System.out.println("TITULO TRANSACTION HEADER (RECOVERED)  " + AppMgr.getInstance().CommonTrxHeader.refNumber);
            title_new_order.setText(String.format("%s: %s", getString(R.string.invoiceNo), AppMgr.getInstance().CommonTrxHeader.refNumber));
        } else if (AppMgr.getInstance().ActiveOrderTypeId == 9) {
            title_new_order.setText(String.format("%s: %s", getString(R.string.transferNo), String.valueOf(AppMgr.getInstance().CommonTrxHeader.refNumber)));
        } else if (AppMgr.getInstance().ActiveOrderTypeId == 4) {
            title_new_order.setText(String.format("%s: %s", getString(AppMgr.showRequestInCredits ? R.string.requestNo : R.string.creditNo), String.valueOf(AppMgr.getInstance().CommonTrxHeader.refNumber)));
        } else if (AppMgr.getInstance().ActiveOrderTypeId == 3) {
            title_new_order.setText(String.format("%s: %s", getString(R.string.quoteNo), AppMgr.getInstance().CommonTrxHeader.ordeReqId));
        } else {
            // For any other type only the text size changes, and the title keeps whatever text it
            // already had.
            title_new_order.setTextSize(14);
        }

    }

    /**
     * Applies one colour to all eight option icons and their labels.
     */
    private void setColorOptions(int color) {
        iconPrint.setColorFilter(color);
        optionPrintText.setTextColor(color);

        iconEmail.setColorFilter(color);
        optionEmailText.setTextColor(color);

        iconDex.setColorFilter(color);
        optionDexText.setTextColor(color);

        iconDiscount.setColorFilter(color);
        optionDiscountText.setTextColor(color);

        iconPayment.setColorFilter(color);
        optionPaymentText.setTextColor(color);

        iconcopy.setColorFilter(color);
        optionCopyText.setTextColor(color);

        iconDocs.setColorFilter(color);
        optionDocsText.setTextColor(color);

        iconConvert.setColorFilter(color);
        textOptionConvert.setTextColor(color);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is rebuilt on every start. It stays empty unless AllowItemLocation is set.
        Departments = new ArrayList<>();

        if (AppMgr.AllowItemLocation) {
            Departments = AppMgr.extractDepartmentData(0, AppMgr.getInstance().CommonTrxHeader.cAccountId);
        }

        if (AppMgr.isTablet) {
            btnBackCategory.setVisibility(View.INVISIBLE);

            // Touching the background drops focus from the cart search. Returning false leaves the
            // touch unconsumed, so child views still get it.
            globalViewNewOrderTablet.setOnTouchListener((v, event) -> {
                searchKartNewOrder.clearFocus();
                return false;
            });
            searchNewOrder.setFocusable(false);

            String selectionView;

            AppMgr.struct_configObj configObjForSelectedView = AppMgr.getInstance().getConfigWithName("selectionTypeView");

            // A stored view choice is reapplied and written back. If none is stored, "1" is
            // inserted as the default and applied.
            if (configObjForSelectedView != null && configObjForSelectedView.name != null) {
                selectionView = configObjForSelectedView.parameter;

                refreshSelectionView(selectionView, true);


                AppMgr.getInstance().updateConfigWithName("selectionTypeView", selectionView);
            } else {
                configObjForSelectedView = new AppMgr.struct_configObj();
                configObjForSelectedView.name = "selectionTypeView";
                configObjForSelectedView.parameter = "1";

                AppMgr.getInstance().insertConfigWithName("selectionTypeView", configObjForSelectedView.parameter);
                refreshSelectionView(configObjForSelectedView.parameter, true);
            }

            // The keypad is used for view types "1" and "2" only. selecteTypeView must be non-null
            // here.
            showKeyPadForList = selecteTypeView.equals("1") || selecteTypeView.equals("2");

            listProdNewOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // While UPC search is on, the stored touch is replayed on the scan icon before
                    // the tapped item is handled.
                    if (isSearchUpc) {
                        iconSearchUpc.dispatchTouchEvent(motionEventTouch);
                    }
                    itemClicked(position);

                    // The selection is read from the list view after itemClicked, and the side
                    // detail is rendered from it.
                    listProdAdapterNewOrder.itemSelected = (Struct_Product) listProdNewOrder.getItemAtPosition(position);

                    renderSideItemDetail();
                }
            });

            gridProdNewOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (isSearchUpc) {
                        iconSearchUpc.dispatchTouchEvent(motionEventTouch);
                    }
                    // The grid position is stored before itemClicked runs.
                    positionCatalog = position;
                    itemClicked(position);
                    renderSideItemDetail();
                }
            });


            kartListProdNewOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (isSearchUpc) {
                        iconSearchUpc.dispatchTouchEvent(motionEventTouch);
                    }
                    globalSideDetail.setVisibility(View.VISIBLE);

                    renderDetailForSelectedItem(position, false);
                    // Set after the detail is rendered for this position, so the render still sees
                    // the previous lastPosition.
                    kartListAdapter.lastPosition = position;

                    renderSideItemDetail();
                    masMenosDetailBtn = false;
                }
            });

        } else {
            // On phone the touch listener consumes nothing.
            globalViewNewOrderPhone.setOnTouchListener((v, e) -> false);

            // A new keypad dialog is built on every start. requireNonNull throws if the dialog has
            // no window.
            dialog = new Dialog(newOrderActivity.this, R.style.Theme_AppCompat_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.keypad_popup);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);

            discountPercentValue = 0.0;
        }

        // Reopen checkout when a print is to be retried
        if (AppMgr.retryPrint) {
            // The checkout opens 3000 ms after start. It still goes through the 2000 ms click
            // guard in renderCheckOut, so a click just before it can cause it to be dropped.
            new android.os.Handler().postDelayed(() -> renderCheckOut(), 3000);
        }

    }

}
