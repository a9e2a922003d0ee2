/*
 * Backs the phone cart and product list: each row shows one product from
 * newOrderActivity.productsArrayNewOrder with its price, stock, tags, purchase history and
 * quantity controls, in either the normal layout or the alternate "3" layout. PlanetFilter
 * rebuilds that visible list from productsArrayBKNewOrder using the search words, category path,
 * history mode and a named filter, then publishes it and refreshes counts and sorting. Quantity
 * changes from the +/- buttons and the keypad go through setAmount, which applies the credit sign
 * rules and the duplicate and stock checks. It then hands the result to refreshQuantityAtItem,
 * which writes the quantity, updates the cart and saves the transaction. The static dialog,
 * holder, itemSelected and lastPosition fields are shared between rows, and customDialogKeypad
 * dismisses any previous keypad before building a new one.
 */
package com.welraren.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbetor.listView;
import com.welraren.classic.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class CartAndProductsPhoneAdapter extends BaseAdapter implements Filterable {

	/**
	 * Used only by refreshTax, which calls execJavaScript on it to run the tax-change script call.
	 */
	private listView lvProductJS;
	/**
	 * Static keypad dialog shared by every row. Click handlers check isShowing before opening a
	 * keypad, and customDialogKeypad dismisses and replaces whatever this field holds, so only the
	 * dialog stored here is tracked as open.
	 */
	public static Dialog dialog;
	/**
	 * Created lazily by getFilter and reused for every filter request.
	 */
	private PlanetFilter planetFilter;
	/**
	 * Swapped between the case and unit boxes by selectionInput to mark which box receives keypad
	 * digits.
	 */
	int colorLightGray, colorWhite;
	/**
	 * Read here only for pathCategorySearch, the category path prefix used by the category filter;
	 * this class never assigns it.
	 */
	public  static newOrderActivity listItemActivity;
	/**
	 * The filter reads the full product list (productsArrayBKNewOrder) through this reference and
	 * writes the filtered result back through it in publishResults.
	 */
	private newOrderActivity productListActivity;
	AlertDialog.Builder ApproveDialog;
	/**
	 * Item most recently passed through setAmount or the keypad Enter button; the "Yes" button of
	 * the inventory alert applies the quantity to this item after setAmount has returned.
	 */
	public static Struct_Product itemSelected;
    /**
     * Quantity computed by setAmount. The duplicate and inventory alert callbacks read it later,
     * after setAmount has already returned, so it must not be overwritten while such an alert is
     * open.
     */
    private Double itemValueAssign;
	/**
	 * Holder of the row bound most recently by getView. refreshQuantityAtItem writes price and
	 * quantity text into it, and the notifyDataSetChanged that follows rebinds every visible row
	 * from the data.
	 */
	public static ViewHolder holder;

	/**
	 * Index in the filtered list of the row drawn as selected; -1 means no row. It is cleared when
	 * the category or filter changes and when a quantity drops to zero, because positions then no
	 * longer point at the same product.
	 */
	public static int lastPosition = -1;
	private int lastPositionPrice = 0;
	public int count;
	public String cItemId = "";
	public String person = "";
	/**
	 * Number parsed from the keypad display on Enter. setAmount's "keypad" case reads it, and so
	 * does the "Yes" button of the inventory alert.
	 */
	public Double qtyKeypad = 0.0;
	/**
	 * Host screen, cast from the constructor argument, so the adapter can only be built from a
	 * CartPhoneActivity. Any other Activity fails with a ClassCastException.
	 */
	CartPhoneActivity activity;
	/**
	 * Colour ints resolved once in the constructor and reused on every bind and every keypad.
	 */
	int greenLs, blueLs, grayLs, grayDisabled, grayText,redLs;
	/**
	 * Taken from the static CartPhoneActivity.context rather than from the constructor argument,
	 * so that static must be set before the adapter is created.
	 */
	Context context;

	/**
	 * Cached child views of one row. The row layout contains both the normal view and the
	 * alternate "3" view, so most fields come in pairs that getView updates together to keep the
	 * two layouts in step.
	 */
	static class ViewHolder {
		RelativeLayout ViewPhone3;
		TextView  Department3View, history1, history2, history3,qty1,qty2, qty3;
		TextView code3View, name3View, category3View, stock3View,stock3ViewValue,price3View, department, code, name, category, price, inStock, qtyValueCase, qtyValueCase3V;
		TextView qtyValueUnit, qtyValueUnit3V, typeUnit, typeUnit3V, creditLabel, creditLabel3View, historyC1, historyC2, historyC3, qtyC1, qtyC2, qtyC3;
		TextView inStockValue;
        LinearLayout layoutQty3V, layoutQtyCaseUnit3V, layoutQty, layoutQtyCaseUnit, creditHistory, showHistory;
        ImageView image, image3View, multiImage, multiImage3View, tagIsNew3View, tagIsNew, tagOnSale3View, tagOnSale;
		View lineToGrid;
		Button btnMenos, btnMas, btnMenos3View, btnMas3View;
		EditText txtQty, txtQty3View;
		CheckBox tax;
        RelativeLayout normalViewPhone;

		private ViewHolder() {}
	}

    /**
     * Rebuilds the visible list from the backup list. As with any Android Filter, performFiltering
     * runs on a worker thread and publishResults runs on the UI thread, so only publishResults
     * touches the adapter's views.
     */
    private class PlanetFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// A category or named filter changes which product sits at each position, so the
			// selected-row highlight is dropped.
			if(newOrderActivity.isFilterCategory || newOrderActivity.isFilter)
			{
				lastPosition = -1;
			}

			FilterResults resultsCatalog = new FilterResults();
			ArrayList < Struct_Product > tempFuelTankList = new ArrayList < Struct_Product > ();
			ArrayList < Struct_Product > tempBkFuelTankList = new ArrayList < Struct_Product > ();
			// An empty constraint still applies newOrderActivity.searchValue when it is set. The
			// constraint text itself is used only for the exact-code match in the non-empty
			// branch; the search words always come from searchValue.
			if (constraint == null
					|| constraint.length() <= 0) {

				if (newOrderActivity.searchValue.length() > 0) {
					//carga el arreglo con todos los elementos
					String searchAr[] = newOrderActivity.searchValue.trim().split("\\s+");
					for (int i = 0; i < productListActivity.productsArrayBKNewOrder.size(); i++) {
						boolean showFilterProduct = true,showFilterCategory=true,showFilterFilter=true, openHistory=true;

						Struct_Product fuelTank = productListActivity.productsArrayBKNewOrder.get(i);

						// Two or more words use Utils.containsAnyWord. A single word is a
						// case-insensitive substring test on name, code, upcCode and category, so
						// "abc" matches a code of "XABC1".
						if(searchAr.length >= 2)
						{
							showFilterProduct = Utils.containsAnyWord(searchAr,fuelTank);
						}
						else
						{
							String searchInput = searchAr[0];
							if (fuelTank.name.toLowerCase().contains(searchInput.toLowerCase()) ||
									fuelTank.code.toLowerCase().contains(searchInput.toLowerCase()) ||
									fuelTank.upcCode.toLowerCase().contains(searchInput.toLowerCase()) ||
									fuelTank.category.toLowerCase().contains(searchInput.toLowerCase())) {
								showFilterProduct = true;
							} else {
								showFilterProduct = false;
							}
						}

						// The category test needs getCategoryPath to start with pathCategorySearch
						// (indexOf == 0). For example, a search path of "10" keeps products whose
						// path is "10" or "105", but not "210".
						if (newOrderActivity.isFilterCategory)
							if(showFilterProduct){
								if(fuelTank.getCategoryPath().indexOf(listItemActivity.pathCategorySearch) == 0)
									showFilterCategory = true;
								else
									showFilterCategory = false;
							}


						// History mode keeps only products that have at least one of the three
						// history dates.
						if (newOrderActivity.showHistoryBoolean)
							if(showFilterProduct && showFilterCategory) {
								if (fuelTank.getDateH1() == null && fuelTank.getDateH2() == null && fuelTank.getDateH3() == null)
									openHistory = false;
							}

						// filterValue is matched by position against R.array.filters_names: index
						// 0 keeps InStock > 0, 1 keeps orderQty == 0, 2 keeps a null QtyH1, 3
						// keeps isNew "1", 4 keeps a nonzero orderQty and 5 keeps isOnSale "1". A
						// filterValue equal to none of these drops every product, and an InStock
						// that does not parse as a number throws NumberFormatException.
						if (newOrderActivity.isFilter)
							if(showFilterProduct && showFilterCategory && openHistory) {
								if(newOrderActivity.filterValue.length()>0) {
									// The string array needs at least six entries, otherwise
									// indexing filterArr throws ArrayIndexOutOfBoundsException.
									String[] filterArr = activity.getResources().getStringArray(R.array.filters_names);
									String inStock = filterArr[0];
									String order = filterArr[1];
									String myPrice = filterArr[2];
									String newitem = filterArr[3];
									String inCart = filterArr[4];
									String onSale = filterArr[5];

									if ((newOrderActivity.filterValue.equals(inStock) && Double.parseDouble(fuelTank.getInStock()) > 0) ||
											(newOrderActivity.filterValue.equals(myPrice) && fuelTank.getQtyH1() == null) ||
											(newOrderActivity.filterValue.equals(order) && fuelTank.getOrderQty() == 0) ||
											(newOrderActivity.filterValue.equals(newitem) && fuelTank.getIsNew().equals("1")) ||
											(newOrderActivity.filterValue.equals(inCart) && fuelTank.getOrderQty() != 0) ||
											(newOrderActivity.filterValue.equals(onSale) && fuelTank.getIsOnSale().equals("1")))
										showFilterFilter = true;
									else {
										showFilterFilter = false;
									}
								}
							}

						// Each check whose flag is off keeps its default of true, so a product is
						// dropped only by the checks that are actually active.
						if (showFilterProduct && showFilterCategory && openHistory && showFilterFilter)
							tempFuelTankList.add(fuelTank);
					}
				}
				else {
					//carga el arreglo con todos los elementos
					for (int i = 0; i < productListActivity.productsArrayBKNewOrder.size(); i++) {
						// Without a search there is one flag, and each active check (category,
						// then history, then the named filter) runs only while the product is
						// still kept.
						boolean showFilterProduct = true;

						Struct_Product fuelTank = productListActivity.productsArrayBKNewOrder.get(i);
						if(newOrderActivity.isFilterCategory) {
							if(fuelTank.getCategoryPath().indexOf(listItemActivity.pathCategorySearch) == 0) {
								showFilterProduct = true;
							}else{
								showFilterProduct = false;
							}
						}
						if (newOrderActivity.showHistoryBoolean)
							if(showFilterProduct) {
								if (fuelTank.getDateH1() == null && fuelTank.getDateH2() == null && fuelTank.getDateH3() == null)
									showFilterProduct = false;
							}

						if (newOrderActivity.isFilter)
							if(showFilterProduct) {
								if(newOrderActivity.filterValue.length()>0) {

									String[] filterArr = activity.getResources().getStringArray(R.array.filters_names);
									String inStock = filterArr[0];
									String order = filterArr[1];
									String myPrice = filterArr[2];
									String newitem = filterArr[3];
									String inCart = filterArr[4];
									String onSale = filterArr[5];

									if ((newOrderActivity.filterValue.equals(inStock) && Double.parseDouble(fuelTank.getInStock()) > 0) ||
											(newOrderActivity.filterValue.equals(myPrice) && fuelTank.getQtyH1() == null) ||
											(newOrderActivity.filterValue.equals(order) && fuelTank.getOrderQty() == 0) ||
											(newOrderActivity.filterValue.equals(newitem) && fuelTank.getIsNew().equals("1")) ||
											(newOrderActivity.filterValue.equals(inCart) && fuelTank.getOrderQty() != 0) ||
											(newOrderActivity.filterValue.equals(onSale) && fuelTank.getIsOnSale().equals("1")))
										showFilterProduct = true;
									else {
										showFilterProduct = false;
									}
								}
							}
						if(showFilterProduct)
							tempBkFuelTankList.add(fuelTank);
					}

					// The no-search branch collects into its own list, which becomes the result
					// here.
					tempFuelTankList = tempBkFuelTankList;
				}
			}
			else {
				// We perform filtering operation

				String searchAr[] = newOrderActivity.searchValue.trim().split("\\s+");

				// Non-empty constraint: the same word, category, history and named-filter checks
				// as the searchValue branch, plus the exact-code mode below.
				for (int i = 0; i < productListActivity.productsArrayBKNewOrder.size(); i++) {
					boolean showFilterProduct=true,showFilterCategory=true,showFilterFilter=true,openHistory=true;

					Struct_Product fuelTank = productListActivity.productsArrayBKNewOrder.get(i);

					if(searchAr.length >= 2)
					{
						showFilterProduct = Utils.containsAnyWord(searchAr,fuelTank);
					}
					else
					{
						String searchInput = searchAr[0];
						if (fuelTank.name.toLowerCase().contains(searchInput.toLowerCase()) ||
								fuelTank.code.toLowerCase().contains(searchInput.toLowerCase()) ||
								fuelTank.upcCode.toLowerCase().contains(searchInput.toLowerCase()) ||
								fuelTank.category.toLowerCase().contains(searchInput.toLowerCase())) {
							showFilterProduct = true;
						} else {
							showFilterProduct = false;
						}
					}


					// In code-search mode the constraint must equal the product code exactly. The
					// first match is added on its own and the loop stops, and every earlier
					// product is marked as not shown, so the result holds at most one product and
					// skips the category, history and named-filter checks.
					if (activity.isCodeSearch) {
						if (fuelTank.code.equals(constraint.toString())) {
							tempFuelTankList.add(fuelTank);
							break;
						} else {
							showFilterProduct = false;
						}
					}
					if (newOrderActivity.isFilterCategory)
						if (showFilterProduct) {
							if (fuelTank.getCategoryPath().indexOf(listItemActivity.pathCategorySearch) == 0)
								showFilterCategory = true;
							else
								showFilterCategory = false;
						}

					if (newOrderActivity.showHistoryBoolean)
						if (showFilterProduct && showFilterCategory) {
							if (fuelTank.getDateH1() == null && fuelTank.getDateH2() == null && fuelTank.getDateH3() == null)
								openHistory = false;
						}

					if (newOrderActivity.isFilter)
						if (showFilterProduct && showFilterCategory && openHistory) {
							if (newOrderActivity.filterValue.length() > 0) {
								String[] filterArr = activity.getResources().getStringArray(R.array.filters_names);
								String inStock = filterArr[0];
								String order = filterArr[1];
								String myPrice = filterArr[2];
								String newitem = filterArr[3];
								String inCart = filterArr[4];
								String onSale = filterArr[5];

								if ((newOrderActivity.filterValue.equals(inStock) && Double.parseDouble(fuelTank.getInStock()) > 0) ||
										(newOrderActivity.filterValue.equals(myPrice) && fuelTank.getQtyH1() == null) ||
										(newOrderActivity.filterValue.equals(order) && fuelTank.getOrderQty() == 0) ||
										(newOrderActivity.filterValue.equals(newitem) && fuelTank.getIsNew().equals("1")) ||
										(newOrderActivity.filterValue.equals(inCart) && fuelTank.getOrderQty() != 0) ||
										(newOrderActivity.filterValue.equals(onSale) && fuelTank.getIsOnSale().equals("1")))
									showFilterFilter = true;
								else {
									showFilterFilter = false;
								}
							}
						}

					if (showFilterProduct && showFilterCategory && openHistory && showFilterFilter)
						tempFuelTankList.add(fuelTank);
				}
			}
			// publishResults needs the count and the values of the
			// filtered items to populate the list

			resultsCatalog.count = tempFuelTankList.size();
			resultsCatalog.values = tempFuelTankList;
			return resultsCatalog;
		}

		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			// The visible list is replaced first, and then the order-item count and the sort are
			// refreshed before the rows are redrawn.
			productListActivity.productsArrayNewOrder = (ArrayList < Struct_Product > ) results.values;
			newOrderActivity.countItemsNewOrder();
			CartPhoneActivity.changeSortAction();

			notifyDataSetChanged();
		}

	}

	/**
	 * Needs CartPhoneActivity.context to be set beforehand, because every colour below is read
	 * through it. An initial dialog is created here so the isShowing checks in the click handlers
	 * have a dialog to query the first time they run.
	 */
	public CartAndProductsPhoneAdapter(Activity activity) {//Constructor principal
		this.activity = (CartPhoneActivity) activity;
		lvProductJS = new listView();//Variable constructor de JS
		dialog = new Dialog(this.activity, R.style.Theme_AppCompat_Dialog);//Variable para el modal (solicitud de cantidades en el keypad)
		context = CartPhoneActivity.context;
		greenLs = context.getResources().getColor(R.color.primaryGreenLS);
		blueLs = context.getResources().getColor(R.color.primaryBlueLS);
		redLs = context.getResources().getColor(R.color.primaryRedLS);

		colorLightGray = context.getResources().getColor(R.color.mainLightGreyListaso);
		colorWhite = context.getResources().getColor(R.color.white);

		grayLs = Color.parseColor("#818388");
		grayDisabled = context.getResources().getColor(R.color.light_grey_bg);
		grayText = context.getResources().getColor(R.color.mainLightGreyListaso40);
	}

	@Override
	public int getCount() {
		// A null list is treated as an empty list with no rows.
		return newOrderActivity.productsArrayNewOrder != null ? newOrderActivity.productsArrayNewOrder.size() : 0;//Retornamos el tamaño del array
	}

	@Override
	public Object getItem(int position) {//Obtenemos la informacion respecto a la posicion especificada del producto
		// Reads the same static list as getCount, so position must be below getCount.
		return newOrderActivity.productsArrayNewOrder.get(position);
	}

	@Override
	public long getItemId(int position) {//Retornamos la posicion
		// The id is the position in the filtered list, so it refers to a different product
		// whenever filtering or sorting changes the list.
		return position;
	}

	@Override
	public Filter getFilter() {//Filtro para las ordenes
		// The single filter instance is created on first use.
		if (planetFilter == null) {//Asignacion de caracteristicas del filtro
			planetFilter = new PlanetFilter();
		}

		return planetFilter;
	}

	/**
	 * Binds one row. Because rows are recycled, every visibility, colour, text and listener is set
	 * again on each call, so no state from the product shown before in the same view is left
	 * behind. The final background and the status-3 lock are applied last so they override the
	 * styling above.
	 */
	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {//Informacion de los productos
		LayoutInflater inflater = activity.getLayoutInflater();//Asigna el diseno a la lista
		Resources resource = activity.getResources();

		//Obtiene la informacion de la lista mediante la clase
		Struct_Product item = newOrderActivity.productsArrayNewOrder.get(i);

		View view = convertView;
		if (view == null) {//Si convertview es nulo se busca el conjunto de celdas es decir "list_product_phone"

			// The row is inflated without a parent; the holder is built once per new view and
			// stored as its tag.
			view = inflater.inflate(R.layout.list_product_phone, null);

			//Visualizacion por libro
			holder = new ViewHolder();
			holder.ViewPhone3 = view.findViewById(R.id.view3Phone);
			holder.Department3View = view.findViewById(R.id.department3View);
			holder.code3View = view.findViewById(R.id.code3View);
			holder.name3View = view.findViewById(R.id.name3View);
			holder.category3View = view.findViewById(R.id.category3View);
			holder.stock3View = view.findViewById(R.id.stock3View);
			holder.stock3ViewValue = view.findViewById(R.id.stock3ViewValue);
			holder.price3View = view.findViewById(R.id.price3View);
			holder.image3View = view. findViewById(R.id.image3View);
			holder.multiImage3View = view.findViewById(R.id.multiImage3View);
			// The multi-image markers start hidden and are set again for each product further
			// down.
			holder.multiImage3View.setVisibility(View.GONE);
			holder.typeUnit3V = view.findViewById(R.id.typeUnit3);
			holder.tagIsNew3View = view. findViewById(R.id.tag_isNew3View);
			holder.tagOnSale3View = view.findViewById(R.id.tag_onSale3View);
			holder.creditLabel3View =view.findViewById(R.id.creditLabelPhone3View);
			holder.btnMenos3View = view. findViewById(R.id.btnMenos3View);
			holder.btnMas3View = view. findViewById(R.id.btnMas3View);
			holder.txtQty3View = view. findViewById(R.id.txtQty3View);
			holder.normalViewPhone = view. findViewById(R.id.normalProdLayout);

			//Visualizacion comun
			holder.tax = view.findViewById(R.id.chkTax);
			holder.department = view.findViewById(R.id.departmentNamePhone);
			holder.code = view.findViewById(R.id.code_prod);
			holder.name = view.findViewById(R.id.name_prod);
			holder.category = view.findViewById(R.id.category_prod);
			holder.price = view.findViewById(R.id.price_prod);
			holder.inStock = view.findViewById(R.id.inStock_prod);
			holder.inStockValue = view.findViewById(R.id.inStock_prod_value);
			holder.typeUnit = view.findViewById(R.id.typeUnit);
			holder.layoutQty = view.findViewById(R.id.quantityLayoutList);
			holder.layoutQtyCaseUnit = view.findViewById(R.id.qtyLayoutWithUnitList);
			holder.layoutQty3V = view.findViewById(R.id.qtyLayout3View);
			holder.layoutQtyCaseUnit3V = view.findViewById(R.id.qtyLayoutWithUnit3View);
			holder.image = view.findViewById(R.id.image);
			holder.multiImage = view.findViewById(R.id.multiImageNormal);
			holder.multiImage.setVisibility(View.GONE);
			holder.tagIsNew = view.findViewById(R.id.tag_isNew);
			holder.tagOnSale = view.findViewById(R.id.tag_onSale);
			holder.creditLabel = view.findViewById(R.id.creditLabelPhone);
			holder.btnMenos = view.findViewById(R.id.btnMenos);
			holder.btnMas = view.findViewById(R.id.btnMas);
			holder.txtQty = view.findViewById(R.id.txtQty);
			holder.history1 = view.findViewById(R.id.history_prod_h1);
			holder.history2 = view.findViewById(R.id.history_prod_h2);
			holder.history3 = view.findViewById(R.id.history_prod_h3);
			holder.qty1 = view.findViewById(R.id.qty_price_h1);
			holder.qty2 = view.findViewById(R.id.qty_price_h2);
			holder.qty3 = view.findViewById(R.id.qty_price_h3);
			holder.showHistory = view.findViewById(R.id.showHistory);
			holder.historyC1 = view.findViewById(R.id.dateC1);
			holder.historyC2 = view.findViewById(R.id.dateC2);
			holder.historyC3 = view.findViewById(R.id.dateC3);
			holder.qtyC1 = view.findViewById(R.id.qtyC1);
			holder.qtyC2 = view.findViewById(R.id.qtyC2);
			holder.qtyC3 = view.findViewById(R.id.qtyC3);
			holder.creditHistory = view.findViewById(R.id.creditHistory);
			holder.qtyValueCase = view.findViewById(R.id.qtyValueCaseList);
			holder.qtyValueUnit = view.findViewById(R.id.qtyValueUnitList);
			holder.qtyValueCase3V = view.findViewById(R.id.qtyValueCase);
			holder.qtyValueUnit3V = view.findViewById(R.id.qtyValueUnit);

			view.setTag(holder);

		} else {
			// Recycled view: the cached holder is reused. This also resets the static holder to
			// the current row.
			holder = (ViewHolder) view.getTag();
		}

		// A product with more than one media object shows the multi-image marker, but only in the
		// layout that selecteTypeView selects ("2" for normal, "3" for the alternate view).
		ArrayList<CommonStructures.struct_media_obj> arrMO = AppMgr.retrieveMediaObjectsAtIdentifier(item.cItemId);
		holder.multiImage3View.setVisibility(View.GONE);
		holder.multiImage.setVisibility(View.GONE);
		if (arrMO.size() > 1) {
			if (newOrderActivity.selecteTypeView.equals("2"))
				holder.multiImage.setVisibility(View.VISIBLE);
			else if (newOrderActivity.selecteTypeView.equals("3"))
				holder.multiImage3View.setVisibility(View.VISIBLE);
		}

		holder.creditHistory.setVisibility(View.GONE);

		holder.department.setVisibility(View.GONE);
		holder.Department3View.setVisibility(View.GONE);

		//Visualizacion del tipo de catalogo por pantalla
        if(newOrderActivity.showCataStyle.equals("3")){
            // showCataStyle "3" shows the alternate layout and hides the normal one; any other
            // value does the reverse.
            holder.ViewPhone3.setVisibility(View.VISIBLE);
            holder.normalViewPhone.setVisibility(View.GONE);
        }else{
            holder.normalViewPhone.setVisibility(View.VISIBLE);
            holder.ViewPhone3.setVisibility(View.GONE);
        }

		// The tax checkbox is shown only when showOrderView is "true" and the customer is not
		// tax-exempt. The newOrderForm check below runs afterwards and hides it in any case.
		if (newOrderActivity.showOrderView.equals("true")){
			if (listCustActivity.tax1ExemptValue == 0) {//Visulaizar los campos de impuestos
				holder.tax.setVisibility(View.VISIBLE);
			} else//En el caso de que sea verdadero el parametro TAx1Exempt
			{
				holder.tax.setVisibility(View.GONE);
			}

		}

		//True ocultamos el check box
		if (newOrderActivity.newOrderForm == true) {

			holder.tax.setVisibility(View.GONE);

		}
		//True mostramos la imagen
		if (newOrderActivity.showImage.equals("false"))
			holder.image.setVisibility(View.GONE);


		// Only the exact values "true" and "false" change image visibility; any other value leaves
		// whatever the recycled view already had.
		if (newOrderActivity.showImage.equals("true"))
			holder.image.setVisibility(View.VISIBLE);

		// Currency.getInstance throws IllegalArgumentException when the default locale has no
		// supported country, so the history symbol depends on a locale that includes a country.
		Locale local = Locale.getDefault();
		Currency currency = Currency.getInstance(local);
		String symbol = currency.getSymbol();

		holder.creditHistory.setVisibility(View.GONE);
		if (newOrderActivity.showHistoryBoolean) {
			holder.showHistory.setVisibility(View.VISIBLE);



			// All history texts are cleared first so that a recycled row does not show the dates
			// of another product.
			holder.qty1.setText("");
			holder.history1.setText("");

			holder.qty2.setText("");
			holder.history2.setText("");

			holder.qty3.setText("");
			holder.history3.setText("");

			if(item.getDateH1()!=null) {

				// Each history line reads "qty @ symbol price". For example, QtyH1 "3", symbol "$"
				// and PriceH1 "4.50" show "3 @ $4.50".
				holder.qty1.setText(String.format(Locale.getDefault(), "%s @ %s%s", item.getQtyH1(), symbol, item.getPriceH1()));
				holder.history1.setText(item.getDateH1());

			}
			if(item.getDateH2()!=null) {
				holder.qty2.setText(String.format(Locale.getDefault(), "%s @ %s%s", item.getQtyH2(), symbol, item.getPriceH2()));
				holder.history2.setText(item.getDateH2());
			}
			if(item.getDateH3()!=null) {
				holder.qty3.setText(String.format(Locale.getDefault(), "%s @ %s%s", item.getQtyH3(), symbol, item.getPriceH3()));
				holder.history3.setText(item.getDateH3());
			}

			holder.qtyC1.setText("");
			holder.historyC1.setText("");
			holder.qtyC2.setText("");
			holder.historyC2.setText("");
			holder.qtyC3.setText("");
			holder.historyC3.setText("");

			// Credit history appears only when showCreditHistory is on and qtyC1 parses to a
			// negative integer. The second and third credit lines also need the matching H2 or H3
			// date. Integer.parseInt throws on a value such as "1.5".
			if (item.qtyC1 != null && AppMgr.showCreditHistory && Integer.parseInt(item.qtyC1) < 0) {
				holder.creditHistory.setVisibility(View.VISIBLE);
				holder.qtyC1.setText(String.format(Locale.getDefault(), "%s @ %s%s", item.qtyC1, symbol, item.priceC1));
				holder.historyC1.setText(item.dateC1);
				if (item.getDateH2() != null && item.qtyC2 != null && Integer.parseInt(item.qtyC2) < 0) {
					holder.qtyC2.setText(String.format(Locale.getDefault(), "%s @ %s%s", item.qtyC2, symbol, item.priceC2));
					holder.historyC2.setText(item.dateC2);
				}
				if (item.getDateH3() != null && item.qtyC3 != null && Integer.parseInt(item.qtyC3) < 0) {
					holder.qtyC3.setText(String.format(Locale.getDefault(), "%s @ %s%s", item.qtyC3, symbol, item.priceC3));
					holder.historyC3.setText(item.dateC3);
				}
			}
		} else {
			holder.showHistory.setVisibility(View.GONE);
			holder.creditHistory.setVisibility(View.GONE);
		}

		if (AppMgr.showRequestInCredits) {
			holder.creditLabel.setText(context.getString(R.string.trxNameReq));
			holder.creditLabel3View.setText(context.getString(R.string.trxNameReq));
		}

		// Tags and credit labels are reset to hidden before each product decides its own state;
		// the credit labels stay hidden everywhere in getView.
		holder.creditLabel.setVisibility(View.GONE);
		holder.creditLabel3View.setVisibility(View.GONE);
		holder.tagOnSale.setVisibility(View.GONE);
		holder.tagIsNew.setVisibility(View.GONE);
		holder.tagOnSale3View.setVisibility(View.GONE);
		holder.tagIsNew3View.setVisibility(View.GONE);

		// The normal layout uses INVISIBLE so the tag keeps its space, while the alternate layout
		// collapses the tag with GONE.
		if(item.isNew.equals("1")){
			holder.tagIsNew.setVisibility(View.VISIBLE);
			holder.tagIsNew3View.setVisibility(View.VISIBLE);
		}else{
			holder.tagIsNew.setVisibility(View.INVISIBLE);
			holder.tagIsNew3View.setVisibility(View.GONE);
		}

		if(item.isOnSale.equals("1")){
			holder.tagOnSale.setVisibility(View.VISIBLE);
			holder.tagOnSale3View.setVisibility(View.VISIBLE);
		}else{
			holder.tagOnSale.setVisibility(View.INVISIBLE);
			holder.tagOnSale3View.setVisibility(View.GONE);
		}

		// A special-price item (cItemSpecialId > 0) tints the sale tag with emmaColorValue; every
		// other item gets the disabled colour.
		if (item.cItemSpecialId > 0) {
            holder.tagOnSale.setColorFilter(newOrderActivity.emmaColorValue);
            holder.tagOnSale3View.setColorFilter(newOrderActivity.emmaColorValue);
		} else {
            holder.tagOnSale.setColorFilter(resource.getColor(R.color.mtrl_textinput_disabled_color));
            holder.tagOnSale3View.setColorFilter(resource.getColor(R.color.mtrl_textinput_disabled_color));
		}

		holder.layoutQtyCaseUnit.setVisibility(View.GONE);
        holder.layoutQtyCaseUnit3V.setVisibility(View.GONE);

		holder.layoutQty.setVisibility(View.VISIBLE);
        holder.layoutQty3V.setVisibility(View.VISIBLE);

		// Case/unit mode applies when allowSellCasesUnits is on and packSize > 1. orderQty counts
		// cases as a decimal: the whole part is cases and the fraction times packSize is units.
		// For example, 2.5 with packSize 12 shows 2 cases and 6 units. Building the BigDecimal
		// from String.valueOf gives "2.5" exactly, so the subtraction yields 0.5 with no binary
		// error.
		if (AppMgr.getInstance().allowSellCasesUnits && Integer.parseInt(item.packSize) > 1) {
			// Tapping either case/unit block opens the keypad in mode 2, which edits cases and
			// units separately.
			holder.layoutQtyCaseUnit.setOnClickListener(v -> {
                customDialogKeypad(holder,item,dialog,2,i);
            });

			holder.layoutQtyCaseUnit3V.setOnClickListener(v -> {
                customDialogKeypad(holder,item,dialog,2,i);
            });

			holder.layoutQtyCaseUnit.setVisibility(View.VISIBLE);
			holder.layoutQtyCaseUnit3V.setVisibility(View.VISIBLE);

			// The plain quantity controls stay INVISIBLE, keeping their space, while the case/unit
			// block replaces them.
			holder.layoutQty.setVisibility(View.INVISIBLE);
			holder.layoutQty3V.setVisibility(View.INVISIBLE);

			BigDecimal orderQty = new BigDecimal(String.valueOf(item.orderQty));
			int caseCount = orderQty.intValue();
			String unitCount = orderQty.subtract(new BigDecimal(caseCount)).toPlainString();

			holder.qtyValueCase.setText(String.format(Locale.getDefault(), "%d", caseCount));
			holder.qtyValueCase3V.setText(String.format(Locale.getDefault(), "%d", caseCount));
			holder.qtyValueUnit.setText(String.format(Locale.getDefault(), "%.0f", Double.parseDouble(unitCount) * Integer.parseInt(item.packSize)));
			holder.qtyValueUnit3V.setText(String.format(Locale.getDefault(), "%.0f", Double.parseDouble(unitCount) * Integer.parseInt(item.packSize)));

		} else {
			holder.layoutQtyCaseUnit.setVisibility(View.GONE);
			holder.layoutQtyCaseUnit3V.setVisibility(View.GONE);

			holder.layoutQty.setVisibility(View.VISIBLE);
			holder.layoutQty3V.setVisibility(View.VISIBLE);
		}
		
		// Every row starts from the plain blue buttons, in place of the required style a recycled
		// row may still show. Only positive quantities are green. Zero and negative (credit)
		// quantities use the blue zero-quantity style.
		holder.btnMenos.setBackgroundResource(R.drawable.btn_neworder_prod_ceroqty);
		holder.btnMas.setBackgroundResource(R.drawable.btn_neworder_prod_ceroqty);
		holder.btnMas.setTextColor(blueLs);
		holder.btnMenos.setTextColor(blueLs);
		holder.btnMenos3View.setBackgroundResource(R.drawable.btn_neworder_prod_ceroqty);
		holder.btnMas3View.setBackgroundResource(R.drawable.btn_neworder_prod_ceroqty);
		holder.btnMas3View.setTextColor(blueLs);
		holder.btnMenos3View.setTextColor(blueLs);
		if (item.getOrderQty() > 0) {
            holder.txtQty.setTextColor(greenLs);
            holder.txtQty3View.setTextColor(greenLs);
		} else {
            holder.txtQty.setTextColor(blueLs);
            holder.txtQty3View.setTextColor(blueLs);
		}

		// A required item with no quantity overrides the reset above with the required style and
		// black button text.
		if (item.getOrderQty() == 0.00 && item.isRequired) {
            holder.btnMenos.setBackgroundResource(R.drawable.btn_required);
            holder.btnMas.setBackgroundResource(R.drawable.btn_required);
            holder.btnMas.setTextColor(Color.BLACK);
            holder.btnMenos.setTextColor(Color.BLACK);

            holder.btnMenos3View.setBackgroundResource(R.drawable.btn_required);
            holder.btnMas3View.setBackgroundResource(R.drawable.btn_required);
            holder.btnMas3View.setTextColor(Color.BLACK);
            holder.btnMenos3View.setTextColor(Color.BLACK);
		}


		// The checkbox flips Tax1Exempt between "0" and "1" ("0" shows as checked, see below),
		// then refreshTax sends the new value through lvProductJS.
		holder.tax.setOnClickListener(v -> {
            if (item.getTax1Exempt().equals("0")) {
                item.setTax1Exempt("1");
            } else
            {
                item.setTax1Exempt("0");
            }

            refreshTax(item);
        });

        //Abrir el teclado con el precio de los productos
		holder.price.setOnClickListener(v -> {
            // Price editing is allowed when updatePriceOrder is on, or when
            // updatePriceOrderByCredit is on and the current transaction is a credit. It is
            // skipped while a keypad is showing. The selection moves to this row before the keypad
            // opens in price mode (typeFlag 1).
            boolean allowChangePriceOrdertype = AppMgr.updatePriceOrderByCredit && AppMgr.getInstance().CommonTrxHeader.OrderTypeId ==AppMgr._TransactionTypeCredit;
            if(!CartAndProductsPhoneAdapter.dialog.isShowing() && (AppMgr.updatePriceOrder || allowChangePriceOrdertype)){
                lastPositionPrice = i;
                lastPosition = i;
                CartAndProductsPhoneAdapter.dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
                customDialogKeypad(holder, item,dialog,1,i);
            }
        });

		// Same price-editing rule for the alternate layout's price text.
		holder.price3View.setOnClickListener(v -> {
            boolean allowChangePriceOrdertype = AppMgr.updatePriceOrderByCredit && AppMgr.getInstance().CommonTrxHeader.OrderTypeId ==AppMgr._TransactionTypeCredit;
            if(!CartAndProductsPhoneAdapter.dialog.isShowing() && (AppMgr.updatePriceOrder || allowChangePriceOrdertype)){
                lastPositionPrice = i;
                lastPosition = i;
                CartAndProductsPhoneAdapter.dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
                customDialogKeypad(holder, item,dialog,1,i);
            }
        });

		holder.category.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// A product with an image opens DetailsCatalogNewOrder, passing the item through static
		// fields set just before startActivity. Without an image, the alternate layout forwards
		// the tap to the list's item click, whereas the normal image listener below does nothing.
		holder.image3View.setOnClickListener(v -> {
            if (!item.getImageName().isEmpty()) {
                Intent intent = new Intent(activity, DetailsCatalogNewOrder.class);
                DetailsCatalogNewOrder.currentItem = item;
                DetailsCatalogNewOrder.isCamera = false;
                activity.startActivity(intent);
            } else {
                CartPhoneActivity.CartListPhone.performItemClick(v, i, 0);
            }
        });


		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!item.getImageName().isEmpty()) {
					Intent intent = new Intent(activity, DetailsCatalogNewOrder.class);

					DetailsCatalogNewOrder.currentItem = item;
					DetailsCatalogNewOrder.isCamera=false;
					activity.startActivity(intent);
				}

			}
		});

		// boton MENOS
		holder.btnMenos3View.setOnClickListener(v -> {
            // addDuplicateCredit is cleared before every button-driven change; the minus button is
            // "remove", whose direction setAmount flips for credit lines.
            newOrderActivity.addDuplicateCredit = false;
            setAmount(item, "remove", i);
        });

		holder.btnMenos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newOrderActivity.addDuplicateCredit = false;
				setAmount(item, "remove", i);
			}
		});


		// boton MAS
        holder.btnMas3View.setOnClickListener(v -> {
            // The plus button is "add", which lowers a credit line's negative quantity instead of
            // raising it.
            newOrderActivity.addDuplicateCredit = false;
            setAmount(item, "add", i);
        });

		holder.btnMas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newOrderActivity.addDuplicateCredit = false;
				setAmount(item, "add", i);
			}
		});

		//boton cantidad de ordernes
        holder.txtQty3View.setOnClickListener(v -> {
            // The alternate layout opens a quantity keypad only when none is showing, whereas
            // txtQty below closes any open keypad and opens a new one.
            if(!CartAndProductsPhoneAdapter.dialog.isShowing()) {
                newOrderActivity.addDuplicateCredit = false;
                CartAndProductsPhoneAdapter.dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
                customDialogKeypad(holder, item, dialog, 0, i);
            }
		});

		holder.txtQty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				newOrderActivity.addDuplicateCredit = false;
				CartAndProductsPhoneAdapter.dialog = new Dialog(activity, R.style.Theme_AppCompat_Dialog);
				customDialogKeypad(holder, item, dialog, 0, i);

			}
		});
		
		// The quantity text uses AppMgr.decimalFormat, which also replaces the raw String.valueOf
		// text that refreshQuantityAtItem writes once the row is rebound.
		String inputStr = AppMgr.decimalFormat.format(item.getOrderQty());
		holder.txtQty.setText(inputStr);
        holder.txtQty3View.setText(inputStr);

        holder.txtQty.setBackgroundResource(R.drawable.zero_qty);
        holder.txtQty3View.setBackgroundResource(R.drawable.zero_qty);
		// The checkbox is checked when the item is not tax-exempt ("0").
		if(item.getTax1Exempt().equals("0")){
            holder.tax.setChecked(true);
		}else{
            holder.tax.setChecked(false);
		}

		int showopt = newOrderActivity.countSort;

		String typeUnit = item.UM;

        holder.typeUnit.setText(typeUnit);
        holder.typeUnit3V.setText(typeUnit);

		// The row price is listPrice times orderQty when a quantity is set, times unitWeight when
		// configMultQtyByWeight is on. For example, listPrice 2.0, quantity 3 and weight 1.5 show
		// 9.0; with quantity 0 it shows the unit price (times the weight when that option is on).
		double currentPrice = item.listPrice;
		if (item.orderQty != 0) {
			currentPrice = currentPrice * item.orderQty;//Ajustar precio por cantidad
		}

		if (AppMgr.configMultQtyByWeight) {
			currentPrice = currentPrice * item.unitWeight;
		}

        holder.price.setText(AppMgr.getInstance().formatMoney(currentPrice));
        holder.price3View.setText(AppMgr.getInstance().formatMoney(currentPrice));

		// Products without an image get their text, a coloured stock value with reset visibility,
		// and the placeholder picture. Products with an image are handled by the next block, which
		// repeats the text binding and loads a thumbnail.
		if (item.getImageName().isEmpty()) {
            holder.code.setText(item.getCode().toString());
            holder.code3View.setText(item.getCode());
            holder.name.setText(item.getName().toString());
            holder.name3View.setText(item.getName());
            holder.category.setText(item.getCategory());
            holder.category3View.setText(item.getCategory());

			// Stock of zero or less is shown in redLs, and positive stock in greenLs.
			if (Double.parseDouble(item.inStock) <= 0) {
                holder.inStockValue.setTextColor(redLs);
                holder.stock3ViewValue.setTextColor(redLs);
			}else{
                holder.inStockValue.setTextColor(greenLs);
                holder.stock3ViewValue.setTextColor(greenLs);
			}

            // With packSize > 1 the stock goes through AppMgr.BVFormatStock with the pack size and
            // UMRatio; otherwise the raw InStock string is shown.
            holder.inStockValue.setText(Integer.parseInt(item.packSize) > 1 ? AppMgr.BVFormatStock(Double.valueOf(item.inStock), Integer.parseInt(item.packSize), item.UMRatio) : item.inStock);
            holder.stock3ViewValue.setText(Integer.parseInt(item.packSize) > 1 ? AppMgr.BVFormatStock(Double.valueOf(item.inStock), Integer.parseInt(item.packSize), item.UMRatio) : item.inStock);

            holder.inStockValue.setVisibility(View.VISIBLE);
            holder.stock3ViewValue.setVisibility(View.VISIBLE);

			// When ShowInventoryValue is off, the number is hidden and the stock label shows only
			// the in-stock or out-of-stock text.
			if (!AppMgr.ShowInventoryValue) {
                holder.inStockValue.setVisibility(View.GONE);
                holder.stock3ViewValue.setVisibility(View.GONE);

				if (Double.valueOf(item.getInStock()) > 0) {
					//change text and color to InStock to greenLS
                    holder.inStock.setText(resource.getString(R.string.instock));
                    holder.inStock.setTextColor(greenLs);
                    holder.stock3View.setText(resource.getString(R.string.instock));
                    holder.stock3View.setTextColor(greenLs);
				} else {
					//change text and color
                    holder.inStock.setText(resource.getString(R.string.OutOfStock));
                    holder.inStock.setTextColor(grayLs);
                    holder.stock3View.setText(resource.getString(R.string.OutOfStock));
                    holder.stock3View.setTextColor(grayLs);
				}
			}

            holder.image.setImageResource(R.drawable.no_pic_available); //Si no tiene imagen se le pone una default
            holder.image3View.setImageResource(R.drawable.no_pic_available);
		}

		if (!item.getImageName().isEmpty()) {
			// The thumbnail name is built by replacing every dot: "a.jpg" becomes "a_th.jpg", but
			// "a.b.jpg" becomes "a_th.b_th.jpg".
			String imgname = item.getImageName().replace(".", "_th."); //Se usa la miniatura de la imagen
			// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
			// and setImageBitmap(null) then leaves the image view empty.
			Bitmap myBitmap = BitmapFactory.decodeFile(AppMgr.documentDir + imgname);
            holder.code.setText(item.getCode().toString());
            holder.code3View.setText(item.getCode());
            holder.name.setText(item.getName().toString());
            holder.name3View.setText(item.getName());
            holder.category.setText(item.getCategory());
            holder.category3View.setText(item.getCategory());

            holder.inStockValue.setText(Integer.parseInt(item.packSize) > 1 ? AppMgr.BVFormatStock(Double.valueOf(item.inStock), Integer.parseInt(item.packSize), item.UMRatio) : item.inStock);
            holder.stock3ViewValue.setText(Integer.parseInt(item.packSize) > 1 ? AppMgr.BVFormatStock(Double.valueOf(item.inStock), Integer.parseInt(item.packSize), item.UMRatio) : item.inStock);
			if (!AppMgr.ShowInventoryValue) {
                holder.inStockValue.setVisibility(View.GONE);
                holder.stock3ViewValue.setVisibility(View.GONE);
				if (Double.parseDouble(item.getInStock()) > 0) {
					//change text and color to InStock
                    holder.inStock.setText(resource.getString(R.string.instock));
                    holder.inStock.setTextColor(greenLs);
                    holder.stock3View.setText(resource.getString(R.string.instock));
                    holder.stock3View.setTextColor(greenLs);
				} else {
					//change text and color to OutOfStock
                    holder.inStock.setText(resource.getString(R.string.OutOfStock));
                    holder.inStock.setTextColor(grayLs);
                    holder.stock3View.setText(resource.getString(R.string.OutOfStock));
                    holder.stock3View.setTextColor(grayLs);
				}
			}

			// In the image branch, positive stock uses a fixed hex colour and everything else uses
			// redLs.
			if (Double.parseDouble(item.getInStock()) > 0) {
                holder.inStockValue.setTextColor(Color.parseColor("#44C6B7"));
                holder.stock3ViewValue.setTextColor(Color.parseColor("#44C6B7"));
			} else {
                holder.inStockValue.setTextColor(redLs);
                holder.stock3ViewValue.setTextColor(redLs);
			}
            holder.image.setImageBitmap(myBitmap);
            holder.image3View.setImageBitmap(myBitmap);
		}
		
		// The row at lastPosition gets the selected background; every other row is reset to the
		// normal background.
		if (i == lastPosition) {
			view.setBackgroundResource(R.drawable.background_selected_item);
		} else {
			view.setBackgroundResource(R.drawable.background_item_not_select);
		}

		// When the transaction's cNewStatusId is 3, the row is locked: the quantity buttons are
		// restyled and disabled, and the price, quantity and image views are disabled too.
		if(AppMgr.getInstance().CommonTrxHeader.cNewStatusId == 3) {

            holder.btnMas.setBackgroundResource(R.drawable.add_qty_color);
            holder.btnMas3View.setBackgroundResource(R.drawable.add_qty_color);
            holder.btnMenos.setBackgroundResource(R.drawable.add_qty_color);
            holder.btnMenos3View.setBackgroundResource(R.drawable.add_qty_color);

            holder.btnMenos.setEnabled(false);
            holder.btnMenos3View.setEnabled(false);
            holder.btnMas.setEnabled(false);
            holder.btnMas3View.setEnabled(false);

            holder.price.setEnabled(false);
            holder.price3View.setEnabled(false);
            holder.txtQty.setEnabled(false);
            holder.txtQty3View.setEnabled(false);
            holder.image3View.setEnabled(false);
            holder.image.setEnabled(false);
        }

		return view;
	}

	/**
	 * A positive i shows the minimum-price warning, but only when checkMinPrice is "true".
	 * Otherwise data is the available stock. With forceStockCheck "true", a blocking notice is
	 * shown and checkInventory is set to "false", so the confirm dialog below is skipped and stays
	 * off until something else sets it again. With checkInventory "true", the user may add the
	 * quantity anyway.
	 */
	private void openAlert(String data, final int i){
        TextView title = new TextView(activity);
        Typeface tf = Typeface.DEFAULT;

        title.setText("Warning");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        title.setTypeface(tf);
        title.setTextSize(20);

		if(i>0) {
			if (newOrderActivity.checkMinPrice.equals("true")) {
				AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.setCustomTitle(title)
						.setMessage("Minimum authorized price for this product is, " + data)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
						.show();

				// The message and button views are looked up after show() because an AlertDialog
				// creates its content only when it is first shown.
				TextView textView = alertDialog.findViewById(android.R.id.message);
				Button btn1 = alertDialog.findViewById(android.R.id.button1);
				Button btn2 = alertDialog.findViewById(android.R.id.button2);
				Button btn3 = alertDialog.findViewById(android.R.id.button3);

				textView.setTypeface(tf);
				btn1.setTypeface(tf);
				btn2.setTypeface(tf);
				btn3.setTypeface(tf);

				alertDialog.show();
			}
		}else {
			if (newOrderActivity.forceStockCheck.equals("true")) {
				newOrderActivity.checkInventory = "false";
				AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.setCustomTitle(title)
						.setMessage("\"Insufficient inventory, " + data + "\" available")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
						.show();

				TextView textView = alertDialog.findViewById(android.R.id.message);
				Button btn1 = alertDialog.findViewById(android.R.id.button1);
				Button btn2 = alertDialog.findViewById(android.R.id.button2);
				Button btn3 = alertDialog.findViewById(android.R.id.button3);

				textView.setTypeface(tf);
				btn1.setTypeface(tf);
				btn2.setTypeface(tf);
				btn3.setTypeface(tf);

				alertDialog.show();
			}

			if (newOrderActivity.checkInventory.equals("true")) {
				AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.setCustomTitle(title)
						.setMessage("\"Insufficient Inventory: " + data + ", continue adding?\",")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// "Yes" first sets qtyKeypad on itemSelected, then
								// refreshQuantityAtItem sets the quantity to itemValueAssign, so
								// the value from setAmount is the one that remains.
								itemSelected.setOrderQty(qtyKeypad);
								refreshQuantityAtItem(itemSelected, itemValueAssign);
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
						.show();

				TextView textView = alertDialog.findViewById(android.R.id.message);
				Button btn1 = alertDialog.findViewById(android.R.id.button1);
				Button btn2 = alertDialog.findViewById(android.R.id.button2);
				Button btn3 = alertDialog.findViewById(android.R.id.button3);

				textView.setTypeface(tf);
				btn1.setTypeface(tf);
				btn2.setTypeface(tf);
				btn3.setTypeface(tf);

				alertDialog.show();
			}
		}

    }

	/**
	 * Computes a new quantity from tipo ("keypad", "remove" or "add") and applies it. For a
	 * credit-type item (itemStatusId >= _defaultCreditType) in an order or invoice, quantities are
	 * kept negative. For example, at -2, "add" gives -3, "remove" gives -1, and a keypad entry of
	 * 4 gives -4. Any other tipo leaves the value at 0.
	 */
	public void setAmount(Struct_Product item, String tipo, int i) {
		itemSelected = item;
		Double lastValue = item.getOrderQty();
		itemValueAssign = Double.valueOf(0);

		switch (tipo) {
			case "keypad":
				if (item.itemStatusId >= newOrderActivity._defaultCreditType && (AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder || AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeInvoice)) {
					itemValueAssign = qtyKeypad * -1;
				} else {
					itemValueAssign = qtyKeypad;
				}
				break;
			case "remove":
				if (item.itemStatusId >= newOrderActivity._defaultCreditType && (AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder || AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeInvoice)) {
					itemValueAssign = lastValue + 1;
				} else {
					itemValueAssign = lastValue - 1;
				}

				break;
			case "add":
				if (item.itemStatusId >= newOrderActivity._defaultCreditType && (AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeOrder || AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeInvoice)) {
					itemValueAssign = lastValue - 1;
				} else {
					itemValueAssign = lastValue + 1;
				}

				break;
		}

		// Negative results are clamped to 0 unless the item is credit-type and the transaction is
		// not a credit. For example, a regular item at 0 pressing minus becomes -1, which is
		// clamped to 0.
		if (itemValueAssign < 0) {//No permitir valores negativos
			if (!(item.itemStatusId >= newOrderActivity._defaultCreditType) || (AppMgr.getInstance().ActiveOrderTypeId == newOrderActivity._TransactionTypeCredit)) {
				itemValueAssign = 0.0;
			}
		}

		// Only positive quantities go through the duplicate and stock checks. Zero and allowed
		// negative values are applied directly in the else branch.
		if (itemValueAssign > 0.00) {

			/* check for a duplicate item in the cart */

			boolean isDuplicate = false;
			// The duplicate check runs only for scanner UPC searches when autoAddMinimum is off.
			// It compares AppMgr's selectedItemObject, not item, against every MainCartList entry
			// by cItemId, departmentId and itemIndex.
			if (newOrderActivity.isSearchUpc && newOrderActivity.isItemFromScanner && !AppMgr.autoAddMinimum) {
				for (int xi = 0; xi < AppMgr.MainCartList.size(); xi++) {
					Struct_Product cartItem = AppMgr.MainCartList.get(xi);
					if (cartItem.cItemId.equals(AppMgr.getInstance().selectedItemObject.cItemId) &&
							cartItem.departmentId == AppMgr.getInstance().selectedItemObject.departmentId &&
							cartItem.itemIndex == AppMgr.getInstance().selectedItemObject.itemIndex) {
						isDuplicate = true;
						break;
					}
				}
			}

			lastPosition = i;

			if (isDuplicate) {

				lastPosition = i;
				// For a duplicate, the user is asked before anything changes; the method returns
				// right away, and the quantity changes only if "Yes" passes the same stock rule
				// and creates a duplicate item.
				activity.runOnUiThread(() -> {
					AlertDialog.Builder builder;
					builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
					builder.setCancelable(false);
					builder.setNeutralButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> {

					}).setPositiveButton(activity.getResources().getString(R.string.yes), (dialog, which) -> {
						if (newOrderActivity.forceStockCheck.equals("true") || newOrderActivity.checkInventory.equals("true")) {
							if (Double.valueOf(itemValueAssign) <= Double.valueOf(item.getInStock())) {
								if (Double.valueOf(item.getInStock()) == 0 && Double.valueOf(itemValueAssign) == 0) {
									openAlert(item.getInStock(),0);
								} else if (Double.valueOf(itemValueAssign) <= Double.valueOf(item.getInStock())) {
									newOrderActivity.createDuplicateItem(item, itemValueAssign);
								}
							} else {
								openAlert(item.getInStock(),0);
							}
						}else{
							newOrderActivity.createDuplicateItem(item, itemValueAssign);
						}
					});

					TextView title = new TextView(context);
					title.setTextSize(15);
					title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
					title.setPadding(0, 15, 0, 0);
					title.setText("Add duplicate product code " + item.code);
					title.setTextColor(Color.BLACK);
					title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
					title.setGravity(View.TEXT_ALIGNMENT_CENTER);

					//Creating dialog box
					builder.setCustomTitle(title);
					builder.show();
				});

				return;
			}

			// With forceStockCheck or checkInventory set to "true", the new quantity must not
			// exceed InStock. For example, stock "5" accepts 5 but sends 6 to openAlert with the
			// stock value. With both checks off, the quantity is applied with no stock test.
			if (newOrderActivity.forceStockCheck.equals("true") || newOrderActivity.checkInventory.equals("true")) {
				if (Double.valueOf(itemValueAssign) <= Double.valueOf(item.getInStock())) {
					if (Double.valueOf(item.getInStock()) == 0 && Double.valueOf(itemValueAssign) == 0) {
						openAlert(item.getInStock(),0);
					} else if (Double.valueOf(itemValueAssign) <= Double.valueOf(item.getInStock())) {
						refreshQuantityAtItem(itemSelected, itemValueAssign);
					}
				} else {
					openAlert(item.getInStock(),0);
				}
			}else{
				refreshQuantityAtItem(itemSelected, itemValueAssign);
			}

		} else {
			lastPosition = i;
			refreshQuantityAtItem(itemSelected, itemValueAssign);
		}
	}

    /**
     * Sends the item's id and its Tax1Exempt flag to fnNativeProductChangeTax. Both values are
     * escaped because they are placed inside single-quoted script arguments. The catch handles the
     * UnsupportedEncodingException declared by getBytes.
     */
    private void refreshTax(Struct_Product item){
        try {
            Base64.encodeToString(item.rawData.getBytes("UTF-8"), Base64.DEFAULT);
            lvProductJS.execJavaScript("fnNativeProductChangeTax('" + escapeJs(String.valueOf(item.getcItemId())) + "', '" + escapeJs(String.valueOf(item.getTax1Exempt())) + "');");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // Escapes a value placed inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

	/**
	 * Applies newValue to item and pushes it everywhere it shows. It first updates the record
	 * counters and template-history flags, then sets the quantity, then updates the detail text,
	 * price and notes. Finally it refreshes the cart, redraws the list and saves the transaction,
	 * so the save sees the new quantity.
	 */
	public void refreshQuantityAtItem(Struct_Product item, Double newValue) {

		NumberFormat currencyFormater = NumberFormat.getCurrencyInstance();

		if (item.getOrderQty() >= 0 || (item.getOrderQty() >= 0 && newValue == 0))
		{
			// Clearing a non-negative line sets countRecords to 0; any other change to a
			// non-negative line sets it to 1. A line that is already negative leaves the counter
			// unchanged.
			if ((item.getOrderQty() >= 0 && newValue == 0)) { //If the item is not negative and the new value is 0
				newOrderActivity.countRecords = 0;
			} else {
				newOrderActivity.countRecords = 1;
			}
			newOrderActivity.cItemIdCount = "";
		}

		// An item added from the history list is counted off once, and its flag is cleared so that
		// later changes do not count it again.
		if (item.getAddItemList() == true) {
			item.setAddItemList(false);
			newOrderActivity.countHistory -= 1;
		}

		// Once no history-added items remain, the forced template list and its check are turned
		// off.
		if (newOrderActivity.countHistory == 0) {
			newOrderActivity.forceTemplateList = false;
			newOrderActivity.forceTemplateCheck = "false";
		}

		item.setOrderQty(newValue); //Se asigna el valor al item
		CartPhoneActivity.textQtyDetailCart.setText(AppMgr.decimalFormat.format(item.getOrderQty()));

		// A zero quantity shows the unit price again, disables the item notes and clears the
		// selection. It then re-runs the filter with an empty constraint, which runs
		// asynchronously and re-applies searchValue, so filters that depend on the quantity, such
		// as the in-cart filter, drop the product.
		if (newValue == 0.0) { //Si la cantidad de compra es 0 se cambia el total como el precio original
			newOrderActivity.countItemsNewOrder();
			holder.price.setText(AppMgr.getInstance().formatMoney(item.listPrice.doubleValue()));
			CartPhoneActivity.notesItemDetail.setEnabled(false);
			lastPosition = -1;
			getFilter().filter("");
		} else {
			CartPhoneActivity.notesItemDetail.setEnabled(true);
			holder.price.setText(AppMgr.getInstance().formatMoney((item.getListPrice() * item.getOrderQty())));
		}

		newOrderActivity.amount = 0.00;
		// String.valueOf shows raw doubles such as "2.0"; getView replaces this with the
		// decimalFormat text when notifyDataSetChanged rebinds the row.
		holder.txtQty.setText(String.valueOf(item.getOrderQty()));
		holder.txtQty3View.setText(String.valueOf(item.getOrderQty()));

		newOrderActivity.refreshKartWithNewItem(item);
		notifyDataSetChanged();

		newOrderActivity.saveOrUpdateTransactionInProgress();
	}

	/**
	 * Opens the keypad for one item: typeFlag 0 edits the quantity, 1 edits the price and 2 edits
	 * cases and units. The static dialog is always dismissed and rebuilt, so the dialog parameter
	 * is not used by the listeners. isCaseQty records which box, case or unit, receives digits in
	 * mode 2.
	 */
	public void customDialogKeypad(ViewHolder holder, Struct_Product item,Dialog dialog,int typeFlag,int position){
	    final AtomicBoolean isCaseQty = new AtomicBoolean(true);

        //Si el dialog esta viejo, lo limpiamos para crear uno nuevo
        if (CartAndProductsPhoneAdapter.dialog != null) {
            CartAndProductsPhoneAdapter.dialog.dismiss();
            CartAndProductsPhoneAdapter.dialog = null;
        }
        CartAndProductsPhoneAdapter.dialog = new Dialog(activity, R.style.CustomDialog);
        CartAndProductsPhoneAdapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CartAndProductsPhoneAdapter.dialog.setContentView(R.layout.keypad_popup);
        Window window = Objects.requireNonNull(CartAndProductsPhoneAdapter.dialog.getWindow());

        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView resultText = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.tv_result);
        TextView resultTextDesc = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.tv_resultText);
        Button btn1 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn1);
        Button btn2 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn2);
        Button btn3 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn3);
        Button btn4 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn4);
        Button btn5 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn5);
        Button btn6 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn6);
        Button btn7 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn7);
        Button btn8 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn8);
        Button btn9 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn9);
        Button btn0 = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btn0);
        Button btnPoint = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btnPoint);
        Button btnClear = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btnClear);

        // Order transactions disable the decimal point unless AllowDecimalOrder is on.
        if (!AppMgr.AllowDecimalOrder && AppMgr.getInstance().ActiveOrderTypeId == AppMgr._TransactionTypeOrder) {
            btnPoint.setEnabled(false);
            btnPoint.setBackgroundTintList(ColorStateList.valueOf(this.grayDisabled));
        }

        LinearLayout unitLayout = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.layoutUnits);
        // The case and unit inputs stay hidden unless mode 2 turns them on below.
        unitLayout.setVisibility(View.GONE);

        EditText caseKeypad = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.inputValueCase);
        EditText unitKeypad = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.inputValueUnit);

        LinearLayout caseBox = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.caseBox);
        LinearLayout unitBox = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.unitBox);

        TextView caseText = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.textCase);
        TextView unitText = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.textUnit);

        RelativeLayout keyboard = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.keyboard);

        Button btnEnter = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btnEnter);

        ImageButton btnRemove = CartAndProductsPhoneAdapter.dialog.findViewById(R.id.btnRemove);

        caseKeypad.setOnClickListener(v -> {

            caseKeypad.setHint("|");
            unitKeypad.setHint("");

            isCaseQty.set(true);
            selectionInput(true,caseBox,unitBox,caseText,unitText,caseKeypad,unitKeypad);

            caseKeypad.requestFocus();
        });

        unitKeypad.setOnClickListener(v -> {

            unitKeypad.setHint("|");
            caseKeypad.setHint("");

            isCaseQty.set(false);
            selectionInput(false,caseBox,unitBox,caseText,unitText,caseKeypad,unitKeypad);

            unitKeypad.requestFocus();
        });

        resultTextDesc.setVisibility(View.VISIBLE);

        if (typeFlag == 0) {
            resultTextDesc.setText(context.getString(R.string.Qty));
        }
        if (typeFlag == 1) {
            resultTextDesc.setText(context.getString(R.string.price));

        }

        resultText.setEnabled(true);

        // In mode 2 the main display is read-only and shows the total in cases, and the point key
        // is off. The quantity is taken as an absolute value so a credit line edits as positive:
        // for example, -2.25 with packSize 4 shows 2 cases and 1 unit, with the display showing
        // 2.25.
        if(typeFlag == 2) {
            if (AppMgr.getInstance().allowSellCasesUnits && Integer.parseInt(item.packSize) > 1) {
                resultText.setEnabled(false);
                btnPoint.setEnabled(false);
                resultText.setBackgroundTintList(ColorStateList.valueOf(this.grayDisabled));
                resultText.setTextColor(this.grayText);

                unitLayout.setVisibility(View.VISIBLE);
                resultTextDesc.setVisibility(View.GONE);

                BigDecimal orderQty = new BigDecimal(String.valueOf(item.orderQty)).abs();
                int caseCount = orderQty.intValue();
                String unitCount = orderQty.subtract(new BigDecimal(caseCount)).toPlainString();

                caseKeypad.setText(String.format(Locale.getDefault(), "%d", caseCount));
                unitKeypad.setText(String.format(Locale.getDefault(), "%.0f", Double.parseDouble(unitCount) * Integer.parseInt(item.packSize)));
                resultText.setText(AppMgr.decimalFormat.format(orderQty));

            }
        }

        resultTextDesc.setTextColor(Color.BLACK);

        // The display is pre-filled with the current positive quantity in mode 0, or with
        // listPrice in mode 1. This happens only when the holder's quantity text is not empty.
        if (holder.txtQty.getText().length() > 0) {
            if (item.getOrderQty() > 0 && typeFlag == 0) {
                resultText.setText(AppMgr.decimalFormat.format(item.getOrderQty()));
            }
            if (typeFlag == 1) {
                resultText.setText(String.valueOf(item.getListPrice()));
            }
        }

        if (resultText.getText().toString().equals("")) {
            resultText.setText(null);
        }


        // Each digit key goes through setValue, which appends to the active case or unit box in
        // mode 2 and to the display otherwise. Every press parses packSize, so a non-numeric
        // packSize throws here.
        btn1.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"1"));

        btn2.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"2"));

        btn3.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"3"));

        btn4.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"4"));

        btn5.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"5"));

        btn6.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"6"));

        btn7.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"7"));

        btn8.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"8"));

        btn9.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"9"));

        btn0.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"0"));

        btnPoint.setOnClickListener(v -> setValue(typeFlag == 2,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"."));

        // Clear wipes every field; pressing it when the display is already empty closes the
        // keypad. If the keypad was opened for code entry, that flag is cleared and the list is
        // re-filtered with an empty constraint.
        btnClear.setOnClickListener(v -> {
            if (resultText.getText().toString().equals("")) {
                CartAndProductsPhoneAdapter.dialog.cancel();
                CartAndProductsPhoneAdapter.dialog.dismiss();
                if (activity.callKeypadCode) {
                    activity.callKeypadCode = false;
                    getFilter().filter("");
                }
            }
            caseKeypad.setText("");
            unitKeypad.setText("");
            resultText.setText("");
        });

        // Tapping the keyboard area closes the keypad without applying anything.
        keyboard.setOnClickListener(v -> {
            CartAndProductsPhoneAdapter.dialog.dismiss();
            CartAndProductsPhoneAdapter.dialog.cancel();
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            boolean allowChangePriceOrdertype = AppMgr.updatePriceOrderByCredit && AppMgr.getInstance().CommonTrxHeader.OrderTypeId ==AppMgr._TransactionTypeCredit;

            // An empty display also fails Double.valueOf and returns here, so the code below runs
            // only with a parsed number.
            String input = String.valueOf(resultText.getText()).trim();
            // Input that does not parse, such as ".", is ignored and the keypad stays open.
            qtyKeypad = 0.0;
            boolean parsedInput = false;
            try {
                qtyKeypad = Double.valueOf(input);
                parsedInput = true;
            } catch (NumberFormatException e) {
                System.err.println("Error de conversion de " + input + ": " + e.getMessage());
                return;
            }
            if (!input.equals("")) {
                // Quantity modes refresh the cart detail before calling setAmount with "keypad",
                // which applies the credit sign and the stock and duplicate rules. The keypad is
                // then closed, and for a code-entry keypad showKeypadItem(null, false) is called
                // and the flag is cleared.
                if (typeFlag == 0 || typeFlag == 2) {
                    if (newOrderActivity.forceStockCheck.equals("true")) {
                        Double.valueOf(item.getInStock());
                    }

                    itemSelected = item;

                    CartPhoneActivity.refreshItemDetailPhone(itemSelected);
                    setAmount(itemSelected, "keypad",position);
                    CartAndProductsPhoneAdapter.dialog.cancel();

                    if (activity.callKeypadCode) {
                        activity.showKeypadItem(null, false);
                        activity.callKeypadCode = false;
                    }



                }

            }

            if (!input.equals("") && parsedInput) {
                // In price mode, when editing is allowed, checkMinPrice is "true" and the input is
                // at least MinPrice, the price is applied and the cart, totals and saved
                // transaction are updated. When editing is allowed and checkMinPrice is "false",
                // only the price is set. Otherwise the minimum-price alert opens. For example,
                // MinPrice "3.00" with an input of 2.5 shows the alert.
                if (typeFlag == 1) {
                    newOrderActivity.addDuplicateCredit = false;
                    if ((AppMgr.updatePriceOrder || allowChangePriceOrdertype) && newOrderActivity.checkMinPrice.equals("true") && Double.valueOf(input) >= Double.valueOf(item.getMinPrice())) {
                        item.setListPrice(Double.valueOf(input));
                        newOrderActivity.refreshKartWithNewItem(item);
                        CartPhoneActivity.updateTotalOrderPhone();
                        newOrderActivity.saveOrUpdateTransactionInProgress();
                    } else {
                        if ((AppMgr.updatePriceOrder || allowChangePriceOrdertype) && newOrderActivity.checkMinPrice.equals("false"))
                            item.setListPrice(Double.valueOf(input));
                        else
                            openAlert(item.getMinPrice(),1);
                    }

                    // A line with no quantity is refreshed only in the two cases below; a line
                    // with a quantity is refreshed with that same quantity so that its total uses
                    // the new price.
                    if (item.getOrderQty() == 0) {
                        if (newOrderActivity.forceStockCheck.equals("false") && (AppMgr.updatePriceOrder || allowChangePriceOrdertype) && newOrderActivity.checkMinPrice.equals("false")) {
                            item.setListPrice(Double.valueOf(input));
                            refreshQuantityAtItem(item, 0.0); //Se actualiza el producto al detalle del cart.

                        } else if (newOrderActivity.forceStockCheck.equals("true") && (AppMgr.updatePriceOrder || allowChangePriceOrdertype) && Double.valueOf(item.getInStock()) > 0) {
                            refreshQuantityAtItem(item, 0.0);
                        }

                    } else {
                        //llamado a la funcion para actualizar el detalle del precio y cantidad
                        refreshQuantityAtItem(item, item.getOrderQty());
                    }
					CartPhoneActivity.refreshItemDetailPhone(item);//Actualiza precio y cantidad del item seleccionado en Cart
                    CartAndProductsPhoneAdapter.dialog.cancel();

                    notifyDataSetChanged();
                }
            }
        }});

        // Backspace removes the last character. In mode 2 it trims the active case or unit box and
        // recomputes the total through setValue with an empty key; otherwise it trims the display.
        btnRemove.setOnClickListener(v -> {
		    if(typeFlag == 2){
                if (isCaseQty.get()) {
                    String caseStr = String.valueOf(caseKeypad.getText()).trim();
                    if (caseStr.length() > 0) {
                        caseStr = caseStr.substring(0, caseStr.length() - 1);
                    }
                    caseKeypad.setText(caseStr);
                } else {
                    String unitStr = String.valueOf(unitKeypad.getText()).trim();
                    if (unitStr.length() > 0) {
                        unitStr = unitStr.substring(0, unitStr.length() - 1);
                    }
                    unitKeypad.setText(unitStr);
                }

                setValue(true,caseKeypad,unitKeypad,resultText,isCaseQty.get(),Integer.parseInt(item.packSize),"");
            } else {
                String input = String.valueOf(resultText.getText()).trim();
                resultText.setText(input.length() > 0 ? input.substring(0, input.length() - 1) : input);
            }
        });

        CartAndProductsPhoneAdapter.dialog.show();
    }

    // it's only for case/unit mode
	public void selectionInput(boolean isPrimary, LinearLayout caseBox, LinearLayout unitBox, TextView caseText, TextView unitText, EditText caseKeypad, EditText unitKeypad){
        // isPrimary true highlights the case box and dims the unit box; false does the reverse.
        // The two boxes always take opposite styles.
        caseBox.setBackgroundResource(isPrimary ? R.drawable.rounded_keyboard_light_grey : R.drawable.rounded_keyboard_white);
        caseText.setTextColor(isPrimary ? colorWhite : colorLightGray);
        caseKeypad.setTextColor(isPrimary ? colorWhite : colorLightGray);
        caseKeypad.setBackgroundTintList(ColorStateList.valueOf(isPrimary ? colorLightGray : colorWhite));
        caseKeypad.setHintTextColor(isPrimary ? colorWhite : colorLightGray);

        unitBox.setBackgroundResource(isPrimary ? R.drawable.rounded_keyboard_white : R.drawable.rounded_keyboard_light_grey);
        unitText.setTextColor(!isPrimary ? colorWhite : colorLightGray);
        unitKeypad.setTextColor(!isPrimary ? colorWhite : colorLightGray);
        unitKeypad.setBackgroundTintList(ColorStateList.valueOf(!isPrimary ? colorLightGray : colorWhite));
        unitKeypad.setHintTextColor(!isPrimary ? colorWhite : colorLightGray);
    }

    /**
     * In case/unit mode the point key is ignored, a lone "0" is replaced by the new digit, and the
     * display shows cases plus rounded units divided by packSize. For example, 2 cases and 6 units
     * with packSize 12 show "2.5", while 1 case and 12 units show "2", so extra units roll into
     * the total.
     */
    private void setValue(boolean isCaseUnit, EditText caseKeypad, EditText unitKeypad, TextView resultText, boolean isCaseQty, int packSize, String funVal) {
        if(isCaseUnit){
            if(funVal.equals(".")) return;

            if(isCaseQty) {
                if(caseKeypad.getText().toString().equals("0"))
                    caseKeypad.setText("");
                caseKeypad.setText(caseKeypad.getText().toString().concat(funVal));
            } else {
                if(unitKeypad.getText().toString().equals("0"))
                    unitKeypad.setText("");
                unitKeypad.setText(unitKeypad.getText().toString().concat(funVal));
            }

            String caseStr = String.valueOf(caseKeypad.getText()).trim();

            // An empty value, or one starting with ".", counts as 0.
            float valueCase = caseStr.equals("") || caseStr.indexOf(".") == 0 ? 0 : Float.parseFloat(caseStr);

            String unitStr = String.valueOf(unitKeypad.getText()).trim();
            float valueUnit = Math.round((unitStr.equals("") || unitStr.indexOf(".") == 0 ? 0 : Float.parseFloat(unitStr))) / Float.valueOf(packSize);

            float total = valueCase + valueUnit;

            if(total % 1.0 == 0){
                resultText.setText(String.format(Locale.getDefault(),"%.0f", total));
            }else{
                // Up to four decimals with US symbols, so the display always uses a dot that
                // Double.valueOf on Enter can parse. For example, 2 cases and 1 unit with packSize
                // 3 show "2.3333".
                DecimalFormat df = new DecimalFormat("0.####", new DecimalFormatSymbols(Locale.US));
                resultText.setText(df.format(total));
            }

        } else {

            // only one decimal point is allowed in the typed value
            if(funVal.equals(".") && resultText.getText().toString().contains(".")){
                return;
            }

            // Digits are appended with no length limit.
            resultText.setText(resultText.getText().toString().concat(funVal));
        }
    }

}
