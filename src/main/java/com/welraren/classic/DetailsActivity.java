package com.welraren.classic;

/**
 * Holds the asset path of the bold label font, the same font as newOrderActivity.A_BOLD and
 * listItemActivity.A_BOLD, for DetailsCatalogNewOrder and relatedsAdapter.
 */
public class DetailsActivity {
    public static final String A_BOLD = "fonts/mostardesign.otf";
}
