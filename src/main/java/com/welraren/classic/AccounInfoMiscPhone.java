/*
 * Shows the selected customer's account details and lets the user edit the active transaction's
 * memo, customer PO and dates, on a screen with two tabs. onCreate reads the customer from
 * AppMgr's selected customer and the transaction from AppMgr's shared CommonTrxHeader, fills the
 * views, then attaches listeners. Typed edits are written back to that header after a one-second
 * pause, and picked dates are written at once. Each write is followed by
 * newOrderActivity.saveOrUpdateTransactionInProgress. onClick switches between the account and
 * misc panels and closes the screen.
 */
package com.welraren.classic;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AccounInfoMiscPhone extends Activity implements View.OnClickListener {

    TextView accountTxt;
    TextView accountNoTxt;
    TextView contactTxt;
    TextView termsTxt;
    TextView eMailTxt;
    TextView prevVisitTxt;
    TextView lastVisitTxt;
    TextView phoneTxt;
    TextView AddresTxt;
    TextView creditLineTxt;
    TextView customFieldMinimumAmountTextPhone;
    ImageButton closeMisc;
    TextView trxNameMisc;
    EditText orderNoMisc;
    EditText notesMisc;
    EditText refNoMisc;
    EditText shipDateMisc;
    EditText orderDateMisc;
    RelativeLayout accountLayout;
    LinearLayout miscLayout;
    RelativeLayout btnAccountPhoneMisc;
    RelativeLayout btnMiscPhoneMisc;
    SimpleDateFormat dateFormatter = new SimpleDateFormat(AppMgr.CommonFormatDate,Locale.getDefault());
    /**
     * Every date this screen displays goes through this pattern, so dates show as year-month-day
     * with no time part.
     */
    SimpleDateFormat shortDateFormatter = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    /**
     * Static, so every instance shares them. updateDateForShipDate fills them with the day,
     * zero-based month and year of the date being edited, just before it opens the picker.
     */
    public static int dia,mes,ano;
    /**
     * Set on each keystroke and cleared after a delayed save. Both text watchers share this one
     * flag.
     */
    boolean isEditing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_info_misc);
        NumberFormat formatter = NumberFormat.getCurrencyInstance();

        closeMisc = findViewById(R.id.closeButtonInfoMisc);
        accountLayout = findViewById(R.id.accountLayoutPhone);
        miscLayout = findViewById(R.id.MiscLayoutPhone);
        btnAccountPhoneMisc = findViewById(R.id.btnAccountPhoneMisc);
        btnMiscPhoneMisc = findViewById(R.id.btnMiscPhoneMisc);

        btnAccountPhoneMisc.setOnClickListener(this);
        btnMiscPhoneMisc.setOnClickListener(this);

        closeMisc.setOnClickListener(this);
        this.accountTxt = findViewById(R.id.accountPhoneMisc);
        this.accountNoTxt = findViewById(R.id.accountNoPhoneMisc);
        this.contactTxt = findViewById(R.id.contactPhoneMisc);
        this.termsTxt = findViewById(R.id.termsPhoneMisc);
        this.phoneTxt = findViewById(R.id.PhonePhoneMisc);
        this.eMailTxt = findViewById(R.id.emailPhoneMisc);
        this.prevVisitTxt = findViewById(R.id.prevVisitPhoneMisc);
        this.lastVisitTxt = findViewById(R.id.LastVisitPhoneMisc);
        this.AddresTxt = findViewById(R.id.addressPhoneMisc);
        customFieldMinimumAmountTextPhone = findViewById(R.id.customFieldMinimumAmountTextPhone);
        creditLineTxt = findViewById(R.id.creditLinePhoneMisc);

        orderDateMisc = findViewById(R.id.orderDateMisc);
        shipDateMisc = findViewById(R.id.ShipDateMisc);
        refNoMisc = findViewById(R.id.refNoMisc);
        trxNameMisc  = findViewById(R.id.typeTrxNameMisc);
        orderNoMisc = findViewById(R.id.orderNoMisc);
        notesMisc = findViewById(R.id.NotesMisc);

        // Every customer field read below is used without a null check, so a customer must already
        // be selected when this activity starts.
        Struct_Customer Cus = AppMgr.getInstance().getCustomer_selected();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.getDefault());
        String prevVisit = "";
        String lastVisit = "";


        // Visit timestamps arrive as date-times and are cut down to the date part. One try covers
        // both, so if parsing the previous visit throws, the last visit is not parsed either. Both
        // then stay empty, which hides their rows below.
        try {
            if (!Cus.prevVisit.equals("")) {
                Date dateVisit = sdf.parse(Cus.prevVisit);
                prevVisit = shortDateFormatter.format(dateVisit);
            }
            if(!Cus.lastVisit.equals("")) {
                Date dateVisit = sdf.parse(Cus.lastVisit);
                lastVisit = shortDateFormatter.format(dateVisit);
            }
        }
        catch (Exception ex)
        {
            System.out.println("FIXXXXX    "+ex);
        }

        this.accountTxt.setText(String.format(Locale.getDefault(),"%s: %s",getString(R.string.account),Cus.name));
        this.accountNoTxt.setText(String.format(Locale.getDefault(),"%s %s",getString(R.string.accountNo),String.valueOf(Cus.accountId)));
        this.contactTxt.setText(String.format(Locale.getDefault(),"%s %s",getString(R.string.contact),Cus.contact));
        this.termsTxt.setText(String.format(Locale.getDefault(),"%s %s",getString(R.string.terms),Cus.terms));
        this.eMailTxt.setText(String.format(Locale.getDefault(),"%s %s",getString(R.string.eMail),Cus.email));
        this.prevVisitTxt.setText(String.format(Locale.getDefault(),"%s %s",getString(R.string.prevVisit),prevVisit));
        this.lastVisitTxt.setText(String.format(Locale.getDefault(),"%s %s",getString(R.string.lastVisit),lastVisit));
        this.AddresTxt.setText(String.format(Locale.getDefault(),"%s %s, %s, %s %s",getString(R.string.Address),Cus.address,Cus.city,Cus.state,Cus.zipCode));
        // The credit line starts hidden and is shown only for a non-empty value of at most
        // 1,000,000, formatted as default-locale currency. For example, "1500" shows as $1,500.00
        // in a US locale.
        this.creditLineTxt.setVisibility(View.GONE);
        if (!Cus.creditLine.isEmpty() && Double.valueOf(Cus.creditLine)<=1000000) {
            this.creditLineTxt.setVisibility(View.VISIBLE);
            this.creditLineTxt.setText(String.format(Locale.getDefault(),"%s: %s",getString(R.string.CreditLine),formatter.format(Double.valueOf(Cus.creditLine))));
        }
        // A minimum order amount above zero shows the label with a dollar sign and two decimals,
        // so 25.5 becomes "$25.50". Zero or less hides the row.
        if(AppMgr.getInstance().getCustomer_selected().amountOrderMinimum > 0) {
            this.customFieldMinimumAmountTextPhone.setVisibility(View.VISIBLE);
            this.customFieldMinimumAmountTextPhone.setText(String.format(Locale.getDefault(),getString(R.string.minAmountLabel)+" $%.2f", AppMgr.getInstance().getCustomer_selected().amountOrderMinimum));
        }
        else{
            this.customFieldMinimumAmountTextPhone.setVisibility(View.GONE);
        }
        this.phoneTxt.setText(String.format(Locale.getDefault(),"%s %s",getString(R.string.phone),Cus.phone));


        // Rows are filled first and hidden afterwards when their source value is empty, so an
        // empty field leaves no bare label. Account number, credit line and minimum amount are not
        // part of this check.
        if(Cus.name.length() == 0)
            this.accountTxt.setVisibility(View.GONE);
        if(Cus.contact.length() == 0)
            this.contactTxt.setVisibility(View.GONE);
        if(Cus.terms.length() == 0)
            this.termsTxt.setVisibility(View.GONE);
        if(Cus.email.length() == 0)
            this.eMailTxt.setVisibility(View.GONE);
        if(Cus.address.length() == 0)
            this.AddresTxt.setVisibility(View.GONE);
        if(prevVisit.length() == 0)
            this.prevVisitTxt.setVisibility(View.GONE);
        if(lastVisit.length() == 0)
            this.lastVisitTxt.setVisibility(View.GONE);
        if(Cus.phone.length() == 0)
            this.phoneTxt.setVisibility(View.GONE);

        String dateOrder = "";
        String dateShip = "";
        // Each date is formatted on its own; a date that fails to format leaves only its field empty.
        try{
            dateOrder = shortDateFormatter.format(AppMgr.getInstance().CommonTrxHeader.OrderReqDate);
        }
        catch (Exception exception){
            exception.printStackTrace();
        }
        try{
            dateShip = shortDateFormatter.format(AppMgr.getInstance().CommonTrxHeader.ShipDate);
        }
        catch (Exception exception){
            exception.printStackTrace();
        }

        orderDateMisc.setText(dateOrder);
        shipDateMisc.setText(dateShip);
        // Not focusable, so a tap reaches the click listener set below and opens the date picker
        // instead of a keyboard.
        shipDateMisc.setFocusable(false);

        // The label over the number field follows the active transaction type. For any type not
        // listed, it keeps its layout text.
        if(AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeInvoice)
        {
            trxNameMisc.setText(this.getString(R.string.invoiceNo));
        }
        else if(AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeOrder)
        {
            trxNameMisc.setText(this.getString(R.string.orderNo));
        }
        else if(AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeQuote)
        {
            trxNameMisc.setText(this.getString(R.string.quoteNo));
        }
        else if(AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeTransfer)
        {
            trxNameMisc.setText(this.getString(R.string.transferNo));
        }
        else if(AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeCredit)
        {
            trxNameMisc.setText(this.getString(R.string.creditNo));
        }

        // Invoices, credits and transfers show the header's reference number. Every other type
        // shows the order request id converted to text.
        if(AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeInvoice || AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeCredit || AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeTransfer){

            refNoMisc.setText(AppMgr.getInstance().CommonTrxHeader.refNumber);

        }
        else{

            refNoMisc.setText(String.valueOf(AppMgr.getInstance().CommonTrxHeader.ordeReqId));
        }

        // The memo and PO are set before their watchers are attached below, so filling them here
        // does not schedule a save.
        notesMisc.setText(AppMgr.getInstance().CommonTrxHeader.memo);

        // Header status 3 locks the notes, ship date and PO fields, and any other status unlocks
        // them. The order date follows its own rule further down.
        if(AppMgr.getInstance().CommonTrxHeader.cNewStatusId == 3){

            notesMisc.setEnabled(false);
            shipDateMisc.setEnabled(false);
            orderNoMisc.setEnabled(false);
        }
        else {

            notesMisc.setEnabled(true);
            shipDateMisc.setEnabled(true);
            orderNoMisc.setEnabled(true);
        }

        // A one-element array lets the inner classes replace the Timer. Each watcher has its own, so
        // typing in one field does not cancel a save still pending from the other.
        final Timer[] timer = {new Timer()};
        final Timer[] poTimer = {null};

        // Debounces memo edits. Each change cancels the pending timer and starts a new 1000 ms
        // one, so typing three letters 200 ms apart saves once, one second after the last letter.
        notesMisc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(timer[0] != null)
                    timer[0].cancel();
                isEditing = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!isEditing)
                    return;

                timer[0] = new Timer();
                timer[0].schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // A TimerTask runs on the timer's own thread, so reading the view and
                        // saving are posted back to the UI thread.
                        AccounInfoMiscPhone.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                AppMgr.getInstance().CommonTrxHeader.memo = notesMisc.getText().toString();
                                // The header is updated first, so the save sees the new memo.
                                newOrderActivity.saveOrUpdateTransactionInProgress();
                                isEditing = false;
                            }
                        });
                    }
                }, 1000);
            }
        });

        orderNoMisc.setText(String.valueOf(AppMgr.getInstance().CommonTrxHeader.CustomerPO));
        // Uses the same one-second debounce as the memo watcher, writing the text to the header's
        // CustomerPO.
        orderNoMisc.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count) {

                if(poTimer[0] != null)
                    poTimer[0].cancel();
                isEditing = true;
            }

            @Override
            public void afterTextChanged(Editable arg0) {

                if(!isEditing)
                    return;

                poTimer[0] = new Timer();
                poTimer[0].schedule(new TimerTask() {
                    @Override
                    public void run() {

                        AccounInfoMiscPhone.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                AppMgr.getInstance().CommonTrxHeader.CustomerPO = orderNoMisc.getText().toString();
                                newOrderActivity.saveOrUpdateTransactionInProgress();
                                isEditing = false;
                            }
                        });
                    }
                }, 1000);
            }
        });


        // The ship date listener is always attached, but a disabled view does not deliver clicks,
        // so status 3 also blocks the picker.
        shipDateMisc.setOnClickListener(v -> updateDateForShipDate(true));

        // The order date becomes editable only when AppMgr allows date updates and the status is
        // not 3. Otherwise it keeps its layout state and gets no click listener.
        if(AppMgr.getInstance().canUpdateDate && AppMgr.getInstance().CommonTrxHeader.cNewStatusId != 3){

            orderDateMisc.setEnabled(true);
            orderDateMisc.setOnClickListener(v -> updateDateForShipDate(false));
        }
    }

    /**
     * Opens a date picker for the ship date when shipDate is true, or for the order request date
     * otherwise, and writes the chosen day back to the header.
     */
    private void updateDateForShipDate(boolean shipDate){

        Calendar cal = Calendar.getInstance();
        // Taken before cal is moved to the stored date, so the earliest day the picker allows is
        // today, even when the stored date is in the past.
        long minDate = cal.getTimeInMillis();
        if (shipDate){

            // If setTime throws, the exception is printed and cal stays on today.
            try {

                cal.setTime(AppMgr.getInstance().CommonTrxHeader.ShipDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else{
            try {

                cal.setTime(AppMgr.getInstance().CommonTrxHeader.OrderReqDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dia = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, the same as DatePicker expects, so the value passes
        // through unchanged.
        mes = cal.get(Calendar.MONTH);
        ano = cal.get(Calendar.YEAR);
        DatePickerDialog dp = new DatePickerDialog(this, android.R.style.Theme_DeviceDefault_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar auxCal = Calendar.getInstance();
                // set changes only the year, month and day, so the stored date keeps the current
                // time of day from getInstance.
                auxCal.set(year, monthOfYear, dayOfMonth);
                if(shipDate){
                    AppMgr.getInstance().CommonTrxHeader.ShipDate = auxCal.getTime();
                }
                else {
                    AppMgr.getInstance().CommonTrxHeader.OrderReqDate = auxCal.getTime();
                }
                String dateString = "";
                try {

                    if(shipDate){
                        dateString = shortDateFormatter.format(AppMgr.getInstance().CommonTrxHeader.ShipDate);
                    }
                    else {
                        dateString = shortDateFormatter.format(AppMgr.getInstance().CommonTrxHeader.OrderReqDate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(shipDate){
                    shipDateMisc.setText(dateString);
                }
                else {
                    orderDateMisc.setText(dateString);
                }
                // A picked date is saved at once, without the delay used for typed fields.
                newOrderActivity.saveOrUpdateTransactionInProgress();
            }
        }, dia,mes,ano);
        dp.getDatePicker().setMinDate(minDate);
        // init sets the date the picker shows to the stored year, month and day.
        dp.getDatePicker().init(ano, mes, dia, null);
        dp.show();
    }

    /**
     * The chosen tab turns white and the other light gray, and only the chosen tab's panel stays
     * visible.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btnAccountPhoneMisc:
                btnAccountPhoneMisc.setBackgroundColor(Color.WHITE);
                btnMiscPhoneMisc.setBackgroundColor(Color.LTGRAY);
                accountLayout.setVisibility(View.VISIBLE);
                miscLayout.setVisibility(View.GONE);
                break;

            case R.id.btnMiscPhoneMisc:
                btnMiscPhoneMisc.setBackgroundColor(Color.WHITE);
                btnAccountPhoneMisc.setBackgroundColor(Color.LTGRAY);
                accountLayout.setVisibility(View.GONE);
                miscLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.closeButtonInfoMisc:
                this.finish();
                break;

            default:
                break;
        }
    }

    /**
     * Left empty so the back key does nothing. The close button's finish call is what closes this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }
}
