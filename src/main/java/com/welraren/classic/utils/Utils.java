/*
 * Static helpers that normalize JSON array text, check for an active network connection, and match
 * search words against product fields.
 */
package com.welraren.classic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welraren.classic.Struct_Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class Utils {

    /**
     * Parses the object's string form and returns compact array text, or null when the text is not
     * a JSON array or fails to parse; e.g. "[1, 2]" gives [1,2] and "{}" gives null.
     */
    public static String objectToJSONArray(Object object) {
        Object json = null;
        try {
            json = new JSONTokener(object.toString()).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = null;
        if (json instanceof JSONArray) {
            array = (JSONArray) json;
        }
        return array != null ? array.toString() : null;
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and otherwise whether that network
        // reports it is connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    // True only when every word is found in the product's code, name, UPC or category.
    public static boolean containsAnyWord(String[] words, Struct_Product product) {
        int counter = 0;
        for (String word : words) {
            word = word.toString().toLowerCase();

            if (product.code.toLowerCase().contains(word) ||
                    product.name.toLowerCase().contains(word) ||
                    product.upcCode.toLowerCase().contains(word) ||
                    product.category.toLowerCase().contains(word)) {
                counter++;
            }
        }

        // counter > length - 1 means every word matched; an empty array gives 0 > -1, which is
        // true.
        if (counter > words.length - 1) {
            return true;
        }

        return false;
    }
}
