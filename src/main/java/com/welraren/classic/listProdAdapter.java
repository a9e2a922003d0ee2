/*
 * Serves both product views of listItemActivity from that activity's static state. getView picks
 * the list or grid layout from showCataStyle on every call and fills a ViewHolder cached in the
 * view's tag. It shows stock, quantity, image, history and profit as the flags showInStock,
 * showOrderView, showImage and isProfit direct. ProductFilter reads the search, category, style
 * and filter settings from listItemActivity and narrows productsArrayBK. publishResults assigns
 * the result to productsArray and calls changeSortAction and countItemsFn before redrawing.
 */
package com.welraren.classic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welraren.classic.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

/**
 * Shows listItemActivity.productsArray in both product views of listItemActivity: list rows
 * (list_product) for the list, cart and history styles "1", "4" and "5", grid cells
 * (grid_prods_new_order) for the grid styles "2" and "3". Quantities are shown, not edited. The
 * filter rebuilds productsArray from productsArrayBK.
 */
public class listProdAdapter extends BaseAdapter implements Filterable {
    private final Activity activity;
    /**
     * Currency format of the default locale, so 12.5 shows as "$12.50" in a US locale.
     */
    private final NumberFormat df = NumberFormat.getCurrencyInstance();
    /**
     * Groups thousands and keeps at most two decimals: 1234.5 gives "1,234.5" and 3.0 gives "3".
     */
    private final DecimalFormat dfd = new DecimalFormat("###,###,###.##");
    private ProductFilter productFilter;

    public listProdAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return listItemActivity.productsArray.size();
    }

    @Override
    public Object getItem(int position) {
        return listItemActivity.productsArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the styles "2" and "3" use grid cells. Any other value, including "1", "4" and "5",
     * uses list rows.
     */
    private static boolean isGrid() {
        return listItemActivity.showCataStyle.equals("2") || listItemActivity.showCataStyle.equals("3");
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type at any one time. When showCataStyle switches between
        // list and grid, the type changes, so a view of the other layout is not passed back in as
        // convertView.
        return isGrid() ? 1 : 0;
    }

    /**
     * In a grid cell, category and all list-only fields stay null. getView checks category for
     * null and touches the list-only fields only when it is not drawing a grid.
     */
    private static class ViewHolder {
        TextView code, name, category, price, stockValue, qty;
        ImageView image, tagIsNew, tagOnSale;
        View btnMas, btnMenos;
        // List rows only.
        View tax, creditHistory, showHistory, costProfit, costProfitShowImg, costProfitTablet, costProfitShowImgTablet;
        TextView history1, history2, history3, qty1, qty2, qty3, costItem, margenItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        boolean grid = isGrid();

        // The holder's lookups and the fixed visibility settings run once per inflated view.
        // Recycled views keep them through the tag.
        if (view == null) {
            holder = new ViewHolder();
            if (grid) {
                view = activity.getLayoutInflater().inflate(R.layout.grid_prods_new_order, parent, false);
                holder.code = view.findViewById(R.id.code_prod_grid);
                holder.name = view.findViewById(R.id.name_prod_grid);
                holder.price = view.findViewById(R.id.price_prod_grid);
                holder.stockValue = view.findViewById(R.id.inStock_prod_gridValue);
                holder.qty = view.findViewById(R.id.txtQtyGrid);
                holder.image = view.findViewById(R.id.imageGrid);
                holder.tagIsNew = view.findViewById(R.id.tagisNew);
                holder.tagOnSale = view.findViewById(R.id.tagSale);
                holder.btnMas = view.findViewById(R.id.btnMasGrid);
                holder.btnMenos = view.findViewById(R.id.btnMenosGrid);
            } else {
                view = activity.getLayoutInflater().inflate(R.layout.list_product, parent, false);
                holder.code = view.findViewById(R.id.code_prod);
                holder.name = view.findViewById(R.id.name_prod);
                holder.category = view.findViewById(R.id.category_prod);
                holder.price = view.findViewById(R.id.price_prod);
                holder.stockValue = view.findViewById(R.id.inStock_prodValue);
                holder.qty = view.findViewById(R.id.txtQty);
                holder.image = view.findViewById(R.id.image);
                holder.tagIsNew = view.findViewById(R.id.tag_isNew);
                holder.tagOnSale = view.findViewById(R.id.tag_onSale);
                holder.btnMas = view.findViewById(R.id.btnMas);
                holder.btnMenos = view.findViewById(R.id.btnMenos);
                holder.tax = view.findViewById(R.id.chkTax);
                holder.creditHistory = view.findViewById(R.id.creditHistory);
                holder.showHistory = view.findViewById(R.id.showHistory);
                holder.history1 = view.findViewById(R.id.history_prod_h1);
                holder.history2 = view.findViewById(R.id.history_prod_h2);
                holder.history3 = view.findViewById(R.id.history_prod_h3);
                holder.qty1 = view.findViewById(R.id.qty_price_h1);
                holder.qty2 = view.findViewById(R.id.qty_price_h2);
                holder.qty3 = view.findViewById(R.id.qty_price_h3);
                holder.costProfit = view.findViewById(R.id.cost_profit);
                holder.costProfitShowImg = view.findViewById(R.id.cost_profitShowImg);
                holder.costProfitTablet = view.findViewById(R.id.cost_profitTablet);
                holder.costProfitShowImgTablet = view.findViewById(R.id.cost_profitShowImgTablet);
                holder.costItem = view.findViewById(R.id.costItem);
                holder.margenItem = view.findViewById(R.id.margenItem);
                // No tax choice or credit history on this screen.
                holder.tax.setVisibility(View.GONE);
                holder.creditHistory.setVisibility(View.GONE);
            }
            // Quantities are only shown here.
            holder.btnMas.setVisibility(View.GONE);
            holder.btnMenos.setVisibility(View.GONE);
            // Keeps the quantity field from taking focus, so it cannot be edited from this list.
            holder.qty.setFocusable(false);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Struct_Product product = listItemActivity.productsArray.get(position);

        holder.code.setText(product.getCode());
        holder.name.setText(product.getName());
        if (holder.category != null) {
            holder.category.setText(product.getCategory());
        }
        // The list price goes through the currency format, and the stock text is shown as it
        // arrives.
        holder.price.setText(df.format(product.getPriceList()));
        holder.stockValue.setText(product.getInStock());
        // The flags are the text "true" rather than booleans, and any other value hides the field.
        holder.stockValue.setVisibility(listItemActivity.showInStock.equals("true") ? View.VISIBLE : View.GONE);

        // The order quantity shows in order view only.
        holder.qty.setText(dfd.format(product.getOrderQty()));
        holder.qty.setVisibility(listItemActivity.showOrderView.equals("true") ? View.VISIBLE : View.GONE);

        holder.tagIsNew.setVisibility(product.getIsNew().equals("1") ? View.VISIBLE : View.GONE);
        holder.tagOnSale.setVisibility(product.getIsOnSale().equals("1") ? View.VISIBLE : View.GONE);

        // Images are read from the folder in pathImg; a missing file shows the placeholder.
        if (listItemActivity.showImage.equals("true")) {
            // The file comes from pathImg and imageName. An empty imageName names the folder
            // itself, for which isFile is false, so it gets the placeholder like a missing file.
            // decodeFile also returns null for data it cannot decode, which likewise leads to the
            // placeholder.
            File imgFile = new File(listItemActivity.pathImg, product.getImageName());
            Bitmap bitmap = imgFile.isFile() ? BitmapFactory.decodeFile(imgFile.getAbsolutePath()) : null;
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            } else {
                holder.image.setImageResource(R.drawable.no_pic_available);
            }
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        if (!grid) {
            // The history style lists the last three sales of each product.
            if (listItemActivity.showCataStyle.equals("5")) {
                // The symbol of the default locale's currency, such as "$" for a US locale, goes
                // before each history price.
                String symbol = Currency.getInstance(Locale.getDefault()).getSymbol();
                setHistory(holder.qty1, holder.history1, product.getQtyH1(), product.getPriceH1(), product.getDateH1(), symbol);
                setHistory(holder.qty2, holder.history2, product.getQtyH2(), product.getPriceH2(), product.getDateH2(), symbol);
                setHistory(holder.qty3, holder.history3, product.getQtyH3(), product.getPriceH3(), product.getDateH3(), symbol);
                holder.showHistory.setVisibility(View.VISIBLE);
            } else {
                holder.showHistory.setVisibility(View.GONE);
            }

            // "Show Profit": cost and markup on cost, (price - cost) / cost * 100, as in
            // listItemActivity.totalAmount.
            holder.costProfitShowImg.setVisibility(View.GONE);
            holder.costProfitTablet.setVisibility(View.GONE);
            holder.costProfitShowImgTablet.setVisibility(View.GONE);
            if (listItemActivity.isProfit) {
                double cost = product.getCostPrice();
                holder.costItem.setText(df.format(cost));
                // For a price of 15 and a cost of 10, (15 - 10) / 10 * 100 = 50, which shows as
                // "50%". A cost of 0 or less leaves the markup empty instead of dividing by it.
                holder.margenItem.setText(cost > 0 ? dfd.format((product.getPriceList() - cost) / cost * 100) + "%" : "");
                holder.costProfit.setVisibility(View.VISIBLE);
            } else {
                holder.costProfit.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Fills one history line, "qty @ $price" and its date. Dates arrive as the text "null" when
     * the product has no such sale, and the line is then left empty.
     */
    private static void setHistory(TextView qtyPrice, TextView date, String qty, String price, String day, String symbol) {
        // With qty "2", symbol "$" and price "4.50", the line reads "2 @ $4.50". Qty and price are
        // shown exactly as the product holds them.
        if (hasDate(day)) {
            qtyPrice.setText(String.format(Locale.getDefault(), "%s @ %s%s", qty, symbol, price));
            date.setText(day);
        } else {
            qtyPrice.setText("");
            date.setText("");
        }
    }

    private static boolean hasDate(String day) {
        // A real null and the text "null" both count as having no sale, both here and in the
        // history filter.
        return day != null && !day.equals("null");
    }

    @Override
    public Filter getFilter() {
        if (productFilter == null) {
            productFilter = new ProductFilter();
        }
        return productFilter;
    }

    /**
     * Starts from productsArrayBK every time. The search words come from
     * listItemActivity.searchValue, so a category or filter change keeps the current search. Then
     * apply, in this order: the category path (when isFilterCategory), the cart style "4" (order
     * quantity above 0), the history style "5" (at least one history date) and the chosen filter
     * label (when isFilter).
     */
    private class ProductFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The filter labels come from string resources on each pass, because filterValue holds
            // the label text the user picked.
            String inStock = activity.getString(R.string.fInStock);
            String notOnCart = activity.getString(R.string.fNotOnCart);
            String isNew = activity.getString(R.string.fNew);
            String onSale = activity.getString(R.string.fOnSale);

            // An empty search splits into one empty word, which every product contains.
            String[] words = listItemActivity.searchValue.trim().toLowerCase().split("\\s+");
            ArrayList<Struct_Product> tempList = new ArrayList<>();

            for (Struct_Product product : listItemActivity.productsArrayBK) {
                boolean mapped;
                // Two or more words are matched by Utils.containsAnyWord. A single word is a
                // case-insensitive substring test on name, code, UPC and category.
                if (words.length >= 2) {
                    mapped = Utils.containsAnyWord(words, product);
                } else {
                    String search = words[0];
                    mapped = product.name.toLowerCase().contains(search)
                            || product.code.toLowerCase().contains(search)
                            || product.upcCode.toLowerCase().contains(search)
                            || product.category.toLowerCase().contains(search);
                }

                if (mapped && listItemActivity.isFilterCategory) {
                    // A prefix test, so a category path also keeps the products whose paths
                    // continue below it.
                    mapped = product.getCategoryPath().startsWith(listItemActivity.pathCategorySearch);
                }

                // Each later stage only runs while mapped is still true, so every stage can narrow
                // the list but none can widen it.
                if (mapped && listItemActivity.showCataStyle.equals("4")) {
                    mapped = product.getOrderQty() > 0;
                }

                if (mapped && listItemActivity.showCataStyle.equals("5")) {
                    mapped = hasDate(product.getDateH1()) || hasDate(product.getDateH2()) || hasDate(product.getDateH3());
                }

                if (mapped && listItemActivity.isFilter) {
                    String filterValue = listItemActivity.filterValue;
                    // A filterValue that matches none of the four labels leaves mapped unchanged,
                    // so that filter keeps everything.
                    if (filterValue.equals(inStock)) {
                        // The stock text is parsed as a number: "0" fails the test and "2.5"
                        // passes.
                        mapped = Double.parseDouble(product.getInStock()) > 0;
                    } else if (filterValue.equals(notOnCart)) {
                        // Only an exact 0 passes, so any fractional quantity counts as already in
                        // the cart.
                        mapped = product.getOrderQty() == 0;
                    } else if (filterValue.equals(isNew)) {
                        mapped = product.getIsNew().equals("1");
                    } else if (filterValue.equals(onSale)) {
                        mapped = product.getIsOnSale().equals("1");
                    }
                }

                if (mapped) {
                    tempList.add(product);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.count = tempList.size();
            filterResults.values = tempList;
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread: swaps the shown list, applies the current sort and recounts.
            listItemActivity.productsArray = (ArrayList<Struct_Product>) results.values;
            listItemActivity.changeSortAction();
            listItemActivity.countItemsFn();
            // getCount and getView read productsArray directly, so the redraw shows the new list.
            notifyDataSetChanged();
        }
    }
}
