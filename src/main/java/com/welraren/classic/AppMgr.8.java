package com.welraren.classic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.welraren.MainLogic.DBHelper;
import com.welraren.classic.databinding.ModalOkBinding;
import com.welraren.classic.databinding.ModalYesNoBinding;
import com.welraren.classic.structures.Struct_MonthCommission;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"FieldCanBeLocal", "CharsetObjectCanBeUsed"})
public class AppMgr {

    public static DecimalFormat decimalFormat;
    public static int decimalPlaces;
    public static String configTenantId = "";
    public static DBHelper BackUpHelper;
    public static SQLiteDatabase dbObject;

    // Name and parameter pair for one configuration entry.
    public static class struct_configObj {
        public String name;
        public String parameter;

        public struct_configObj(String cName, String cParameter) {
            parameter = cParameter;
            name = cName;
        }

        public struct_configObj() {
        }

    }


    MediaPlayer mpSuccess;
    MediaPlayer mpFailure;

    //Database functions
    public JSONArray getJsonArrayOrderCustomFields(int pOrderReqId) {
        JSONArray resultArray = new JSONArray();

        String sql = "SELECT f.cCustomFieldId, value, f.name FROM cCustomField f JOIN cCustomFieldValue v ON f.cCustomFieldId = v.cCustomFieldId WHERE pkId = %d";
        String orderCustomFieldsQuery = String.format(Locale.getDefault(), sql, pOrderReqId);

        dbObject.beginTransaction();

        // Each row becomes [customFieldId, value, name]. With no matching rows the array is empty.
        Cursor orderCustomFieldsCursor = dbObject.rawQuery(orderCustomFieldsQuery, null);

        if (orderCustomFieldsCursor.moveToFirst()) {
            do {
                try {
                    JSONArray temp = new JSONArray();
                    temp.put(orderCustomFieldsCursor.getInt(0));
                    temp.put(orderCustomFieldsCursor.getString(1));
                    temp.put(orderCustomFieldsCursor.getString(2));

                    resultArray.put(temp);
                } catch (Exception e) {
                    System.out.println("ERROR GETTING item   ");
                }
            } while (orderCustomFieldsCursor.moveToNext());
        }

        orderCustomFieldsCursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return resultArray;
    }

    public void updateTransactionWithData(int pOrderId, int pInvoiceId, double pTotalAmountReceived, int pTotalLinesReceived, int pOrderReqId, int cLotId, int pServerId) {
        try {
            dbObject.beginTransaction();

            String updateQuery = "UPDATE OrderReq SET OrderId = %d, SyncFlag = 0, InvoiceId = %d, totalAmountReceived = %f, totalLinesReceived = %d WHERE OrderReqId = %d";
            // Locale.US keeps %f written with a '.' decimal separator, which SQLite needs to read
            // it as a number.
            String formattedQuery = String.format(Locale.US, updateQuery, pOrderId, pInvoiceId, pTotalAmountReceived, pTotalLinesReceived, pOrderReqId);
            dbObject.execSQL(formattedQuery);

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
        } catch (Exception e) {
            System.out.println("Error updating data    " + e.getMessage());
        }

        // This runs after the try block, so the backup record is updated even when the local
        // update threw.
        BackUpHelper.updateSentBackupTransactions(pOrderId, pInvoiceId, pTotalAmountReceived, pTotalLinesReceived, pOrderReqId, cLotId, pServerId);
    }

    public void updateSentTransactions() {
        if (BackUpHelper == null || getInstance().dbName == null || getInstance().dbName.isEmpty()) {
            return;
        }

        try {
            // The backup file is expected next to the main database, so its path is the main path
            // with the file name swapped, e.g. "/data/app/databases/main.db" with dbName "main.db"
            // and a backup named "backup.db" becomes "/data/app/databases/backup.db".
            String attachedDatabasePath = dbObject.getPath().replace(getInstance().dbName, BackUpHelper.getDatabaseName());
            String attachDetachedDatabaseQuery = String.format(Locale.getDefault(), "ATTACH DATABASE '%s' AS BackUp", attachedDatabasePath);

            // SQLite refuses ATTACH inside an open transaction, so the attach comes before
            // beginTransaction and the DETACH after endTransaction.
            dbObject.execSQL(attachDetachedDatabaseQuery);
            dbObject.beginTransaction();


            // copy the transactions into the backup database
            dbObject.execSQL("INSERT OR REPLACE INTO BackUp.OrderReq SELECT * FROM OrderReq WHERE OrderReqId > 0");
            // INSERT OR REPLACE overwrites backup rows with the same key, so running this again
            // refreshes rows rather than duplicating them.
            dbObject.execSQL("INSERT OR REPLACE INTO BackUp.ItemXref SELECT * FROM ItemXref WHERE OrderReqId > 0");

            dbObject.setTransactionSuccessful();
            dbObject.endTransaction();
            dbObject.execSQL(String.format(Locale.getDefault(), "DETACH DATABASE '%s'", "BackUp"));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("ERROR trying to update recover tables");
        }
    }

    public void insertRepCommissions(ArrayList<Struct_MonthCommission> pMonthCommissions) {
        dbObject.beginTransaction();

        SQLiteStatement insertStatement = dbObject.compileStatement("INSERT OR REPLACE INTO cRepCommissions(cMonthDateId, cMonthDate, cAmountMonthCommission, cAmountMonthSales," +
                "cAmountMonthSalesGoal, cSalesByDate, accountRepId, cSalesPercentage, cCommissionPercentage) VALUES (?,?,?,?,?,?,?,?,?)");

        int monthCommissionsAmount = pMonthCommissions.size();

        for (int i = 0; i < monthCommissionsAmount; i++) {
            try {
                Struct_MonthCommission cMonthCommission = pMonthCommissions.get(i);
                int columnIndex = 1;

                // Bind order must match the column list in the statement above. A row that throws
                // is skipped, and the other rows are still committed.
                insertStatement.bindLong(columnIndex++, cMonthCommission.MonthID);
                insertStatement.bindString(columnIndex++, cMonthCommission.MonthName);
                insertStatement.bindDouble(columnIndex++, cMonthCommission.MonthComission);
                insertStatement.bindDouble(columnIndex++, parseDouble(cMonthCommission.Sales));
                insertStatement.bindDouble(columnIndex++, parseDouble(cMonthCommission.GoalValue));
                insertStatement.bindString(columnIndex++, cMonthCommission.getDayCommissionsString());
                insertStatement.bindLong(columnIndex++, cMonthCommission.accountRepId);
                // Stored as a percentage, e.g. 0.25 becomes 25.
                insertStatement.bindDouble(columnIndex++, cMonthCommission.SalesPercentage * 100);
                insertStatement.bindDouble(columnIndex, cMonthCommission.ComissionPercent);

                insertStatement.execute();
                insertStatement.clearBindings();
            } catch (Exception e) {
                System.out.println("ERROR INSERT REP COMMISSIONS  " + e);
            }
        }

        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    public static void deleteRepCommissions(String pAccountId) {
        dbObject.beginTransaction();
        String deleteQuery = "DELETE FROM cRepCommissions WHERE accountRepId = ?";

        // The account id is bound as a parameter rather than formatted into the SQL text.
        dbObject.execSQL(deleteQuery, new Object[]{pAccountId});

        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();
    }

    public static JSONArray getRepCommissionsJSONString(String pAccountRepId) {
        JSONArray resultArray = new JSONArray();
        String repCommissionsQuery = "SELECT cMonthDateId, cMonthDate, cAmountMonthCommission, cAmountMonthSales, cAmountMonthSalesGoal, cSalesByDate, accountRepId, cSalesPercentage, cCommissionPercentage FROM cRepCommissions Where accountRepId = ?";

        dbObject.beginTransaction();
        Cursor repCommissionsCursor = dbObject.rawQuery(repCommissionsQuery, new String[]{String.valueOf(pAccountRepId)});

        if (repCommissionsCursor.moveToFirst()) {
            do {
                try {
                    JSONObject temp = new JSONObject();

                    temp.put("monthNumber", repCommissionsCursor.getInt(0));
                    temp.put("monthName", repCommissionsCursor.getString(1));
                    temp.put("monthCommission", repCommissionsCursor.getDouble(2));
                    temp.put("monthSales", repCommissionsCursor.getDouble(3));
                    temp.put("monthGoal", repCommissionsCursor.getDouble(4));

                    String labelsAndValues = repCommissionsCursor.getString(5);
                    // cSalesByDate holds "labels|values". The pipe is escaped because split takes
                    // a regex.
                    String[] labelsAndValuesArray = labelsAndValues.split("\\|");

                    temp.put("labels", labelsAndValuesArray[0]);
                    temp.put("values", labelsAndValuesArray[1]);
                    temp.put("salesPercent", repCommissionsCursor.getDouble(7));
                    temp.put("commissionPercent", repCommissionsCursor.getDouble(8));

                    resultArray.put(temp);
                } catch (JSONException e) {
                    System.out.println("Error parse RepCommissions: " + e.getMessage());
                }
            } while (repCommissionsCursor.moveToNext());
        }

        repCommissionsCursor.close();
        dbObject.setTransactionSuccessful();
        dbObject.endTransaction();

        return resultArray;
    }

    // Returns 0 for null, empty or unparsable input. "$" and grouping commas are removed first,
    // e.g. "$1,234.56" gives 1234.56.
    public double parseDouble(String pStringToParse) {
        if (pStringToParse == null || pStringToParse.isEmpty()) {
            return 0;
        }

        try {
            String cleanValue = pStringToParse.replace("$", "").replaceAll(",", "");
            return Double.parseDouble(cleanValue);
        } catch (Exception e) {
            System.out.println("Error parse String to Double: " + e.getMessage());
        }

        return 0;
    }

    public void PlaySoundS(Boolean paramBoolean, Context paramContext) {
        // Players are created on first use and then reused for later calls.
        if (mpSuccess == null) {
            mpSuccess = MediaPlayer.create(paramContext, R.raw.scan);
        }

        if (mpFailure == null) {
            mpFailure = MediaPlayer.create(paramContext, R.raw.alert);
        }

        if (paramBoolean) {
            // A sound that is still playing is not restarted, and the request is dropped.
            if (mpSuccess.isPlaying()) {
                return;
            }

            mpSuccess.start();
        } else {
            if (mpFailure.isPlaying()) {
                return;
            }

            mpFailure.start();
        }
    }

    public double roundingNumber(double paramDouble) {
        // plain US format so the result can be parsed back
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        // Grouping is off so large values like 1234.5 format without a comma that parseDouble
        // would reject.
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(decimalPlaces);
        // HALF_UP with decimalPlaces, e.g. 1.125 at 2 places gives 1.13.
        nf.setRoundingMode(RoundingMode.HALF_UP);
        return Double.parseDouble(nf.format(paramDouble));
    }

    public String formatMoney(double paramDouble) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        // Only the maximum is set, so the minimum fraction digits still come from the locale.
        nf.setMaximumFractionDigits(decimalPlaces);

        // For this tenant id the currency is forced to LSL. Otherwise the default locale's
        // currency is used.
        if (configTenantId.equals("5170")) {
            nf.setCurrency(Currency.getInstance("LSL"));
        }

        return nf.format(paramDouble);


    }

    public boolean isLocationEnabled(Context cContext) {
        LocationManager locationManager = (LocationManager) cContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isEnabled = LocationManagerCompat.isLocationEnabled(locationManager);

        // When location is off, an error dialog is shown and the caller gets false.
        if (!isEnabled) {
            Dialog dialog = renderNewDialogOk(cContext, "ERROR", "Please enable GPS", "GPS coordinates are required for saving transaction", "ERROR");
            dialog.show();
            return false;
        }

        return true;
    }

    public boolean getLocation(Activity pActivity, int pOrderId, int pInvoiceId) {
        AtomicBoolean locationGranted = new AtomicBoolean(false);

        if (ActivityCompat.checkSelfPermission(pActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without permission the system prompt is shown with request code 1 and nothing is
            // looked up on this call.
            ActivityCompat.requestPermissions(pActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }


        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(pActivity);

        // The last known location can be null when the device has no cached fix. The resulting
        // exception is caught and no GPS row is stored.
        Task<Location> task = fusedLocationClient.getLastLocation();

        task.addOnSuccessListener(location -> {
            try {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                System.out.println("LOCATION: " + location.getLongitude() + " " + location.getLatitude());

                getInstance().insertGPSOrderData(pOrderId, pInvoiceId, String.valueOf(latitude), String.valueOf(longitude));

                locationGranted.set(true);
            } catch (Exception e) {
                e.printStackTrace();
                locationGranted.set(false);
            }
        }).addOnFailureListener(e -> System.out.println("FAIL " + e.getMessage()));


        // Returns before the listener fires, so true means only that permission was held and a
        // lookup started, not that coordinates were saved.
        return true;
    }

    public static Dialog renderNewDialogOk(Context pContext, String cTitle, String cPrimaryMessage, String cSecondaryMessage, String cType) {
        Dialog dialog = new Dialog(pContext);

        LayoutInflater inflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ModalOkBinding dialogBinding = ModalOkBinding.inflate(inflater, null, false);
        Window window = dialog.getWindow();

        // The window must exist. The transparent background lets the layout's own shape show.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogBinding.titleDialog.setText(cTitle);
        dialogBinding.messagePrimaryDialog.setText(cPrimaryMessage);
        dialogBinding.messageSecondaryDialog.setText(cSecondaryMessage);
        // The secondary line is hidden when it is null or empty.
        dialogBinding.messageSecondaryDialog.setVisibility((cSecondaryMessage != null && !cSecondaryMessage.isEmpty()) ? View.VISIBLE : View.GONE);
        dialogBinding.btnOk.setOnClickListener(view -> dialog.dismiss());

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogBinding.getRoot());

        int headerColor;
        int buttonColor;
        int icon;

        switch (cType) {
            case "SUCCESS" -> {
                icon = R.drawable.icon_success_check;
                headerColor = R.color.mainGreenDarkListaso;
                buttonColor = R.color.mainGreenDarkListaso;
            }
            case "ERROR" -> {
                icon = R.drawable.icon_error;
                headerColor = R.color.mainRedListaso;
                buttonColor = R.color.mainRedListaso;
            }
            // Any unrecognised type falls back to the warning icon with a red button.
            default -> {
                icon = R.drawable.icon_warning;
                headerColor = R.color.colorWarning;
                buttonColor = R.color.mainRedListaso;
            }
        }

        dialogBinding.titleDialog.setBackgroundTintList(ColorStateList.valueOf(pContext.getResources().getColor(headerColor)));
        dialogBinding.iconMessage.setImageResource(icon);
        dialogBinding.btnOk.setBackgroundTintList(ColorStateList.valueOf(pContext.getResources().getColor(buttonColor)));

        return dialog;
    }

    public static Dialog renderNewDialogPositiveNegative(Context pContext, String cTitle, String cPrimaryMessage, String cSecondaryMessage, String cType) {
        Dialog dialog = new Dialog(pContext, R.style.PauseDialog);
        LayoutInflater inflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ModalYesNoBinding dialogBinding = ModalYesNoBinding.inflate(inflater, null, false);
        Window window = dialog.getWindow();

        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogBinding.titleDialog.setText(cTitle);
        dialogBinding.messagePrimaryDialog.setText(cPrimaryMessage);
        dialogBinding.messageSecondaryDialog.setText(cSecondaryMessage);
        dialogBinding.messageSecondaryDialog.setVisibility((cSecondaryMessage != null && !cSecondaryMessage.isEmpty()) ? View.VISIBLE : View.GONE);
        // Both buttons only dismiss. Callers that need an action must set their own listeners on
        // the returned dialog.
        dialogBinding.btnNegative.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.btnPositive.setOnClickListener(view -> dialog.dismiss());

        // Touching outside does not close this dialog, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogBinding.getRoot());

        int headerColor;
        int buttonColor;
        int icon;

        switch (cType) {
            case "ERROR" -> {
                icon = R.drawable.icon_error;
                headerColor = R.color.mainRedListaso;
                buttonColor = R.color.mainRedListaso;
            }
            case "SUCCESS" -> {
                icon = R.drawable.icon_success_check;
                headerColor = R.color.mainGreenDarkListaso;
                buttonColor = R.color.mainGreenDarkListaso;
            }
            case "INFO" -> {
                icon = R.drawable.icon_info;
                headerColor = R.color.mainBlueListaso;
                buttonColor = R.color.mainBlueListaso;
            }
            default -> {
                icon = R.drawable.icon_warning;
                headerColor = R.color.colorWarning;
                buttonColor = R.color.mainRedListaso;
            }
        }

        dialogBinding.titleDialog.setBackgroundTintList(ColorStateList.valueOf(pContext.getResources().getColor(headerColor)));
        dialogBinding.iconMessage.setImageResource(icon);
        // Only the positive button is tinted. The negative button keeps its layout colour.
        dialogBinding.btnPositive.setBackgroundTintList(ColorStateList.valueOf(pContext.getResources().getColor(buttonColor)));

        return dialog;
    }

    public void setDecimalFormat() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        // Separators are fixed to '.' and ',' whatever the device locale, so formatted values stay
        // parseable.
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        decimalPlaces = 2;
        struct_configObj decimalPlacesConfig = getConfigWithName("DecimalPlaces");

        if (decimalPlacesConfig.parameter != null) {
            try {
                // If parsing throws, decimalPlaces keeps its default of 2, matching the fallback
                // "####.##" pattern.
                decimalPlaces = Integer.parseInt(decimalPlacesConfig.parameter);
                String pattern = "####.";

                // One '#' per decimal place, e.g. 3 gives "####.###".
                for (int i = 0; i < decimalPlaces; i++) {
                    pattern += "#";
                }

                decimalFormat = new DecimalFormat(pattern, symbols);

            } catch (Exception e) {
                decimalFormat = new DecimalFormat("####.##", symbols);
            }
        } else {
            decimalFormat = new DecimalFormat("####.##", symbols);
        }
    }

    public void updateDeviceConfiguration(Context pContext, Configuration configuration, DisplayMetrics displayMetrics) {
        pContext.getResources().updateConfiguration(configuration, displayMetrics);
    }

    public String getAuthToken(String pToken) {
        // Each dot-separated chunk is decoded and tried as a JSON array whose first object holds
        // "token". A later chunk that parses replaces an earlier one. If none parses, the result
        // is an empty string.
        String[] parts = pToken.split("\\.", 0);
        String token = "";

        for (String chunk : parts) {
            byte[] data = null;

            // The java.util decoder exists only from API 26. Older devices use the Android
            // decoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                data = Base64.getUrlDecoder().decode(chunk);
            } else {
                data = android.util.Base64.decode(chunk, android.util.Base64.DEFAULT);
            }

            String string = new String(data, StandardCharsets.UTF_8);

            try {
                token = new JSONArray(string).getJSONObject(0).getString("token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return token;
    }

}
