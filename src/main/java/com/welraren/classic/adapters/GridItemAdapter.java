/*
 * Binds product cells for TransactionActivity's grid. getView fills a recycled ItemRowGridBinding
 * from allProducts, shows the price unless AppMgr.CatalogHidePrice is set, hides the quantity
 * controls in catalog mode and loads a thumbnail. Every tap records the cell's position in current
 * and passes the product to transactionActivity.showInfoDetail. The filter hands matching to a
 * ListItemAdapter built over allProductsBK. It then swaps allProducts for the result, writes the
 * new size to countItemsByCategory and redraws.
 */
package com.welraren.classic.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.welraren.classic.AppMgr;
import com.welraren.classic.R;
import com.welraren.classic.Struct_Product;
import com.welraren.classic.UI.TransactionActivity;
import com.welraren.classic.databinding.ItemRowGridBinding;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Grid counterpart of ListItemAdapter for the grid styles "3" to "5". Shows allProducts, the
 * filtered view; allProductsBK is the full list that every filter pass starts from. Filtering and
 * sorting are ListItemAdapter's own.
 */
public class GridItemAdapter extends BaseAdapter implements Filterable {
	/**
	 * Built on the first getFilter call and reused after that, so the wrapped ListItemAdapter is
	 * created only once.
	 */
	Filter itemFilter;
	ArrayList<Struct_Product> allProducts;
	ArrayList<Struct_Product> allProductsBK;
	/**
	 * Position of the highlighted cell; -1 means no cell is highlighted.
	 */
	public int current = -1;
	TransactionActivity transactionActivity;

	/**
	 * After the first filter pass, allProducts points at the filter's result list and no longer at
	 * the list passed in here.
	 */
	public GridItemAdapter(TransactionActivity transactionActivity, ArrayList<Struct_Product> allProducts, ArrayList<Struct_Product> allProductsBK) {
		this.transactionActivity = transactionActivity;
		this.allProducts = allProducts;
		this.allProductsBK = allProductsBK;
	}

	@Override
	public int getCount() {
		return allProducts.size();
	}

	@Override
	public Object getItem(int position) {
		return allProducts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Struct_Product getProduct(int index) {
		return allProducts.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemRowGridBinding binding;
		// The binding is stored as the root view's tag, so a recycled cell skips inflation and
		// view lookups.
		if (convertView == null) {
			binding = ItemRowGridBinding.inflate(transactionActivity.getLayoutInflater(), parent, false);
			binding.getRoot().setTag(binding);
		} else {
			binding = (ItemRowGridBinding) convertView.getTag();
		}

		Struct_Product product = allProducts.get(position);

		binding.codeProdGrid.setText(product.code);
		binding.nameProdGrid.setText(product.name);
		binding.categoryGrid.setText(product.category);
		binding.inStockProdGrid.setText(transactionActivity.getString(R.string.InStockParam));
		binding.inStockProdGridValue.setText(product.inStock);
		// Two decimals in the default locale, so a listPrice of 3.5 gives "$3.50". The quantity
		// below drops trailing zero decimals, so 2.0 shows "2" and 2.5 shows "2.5".
		binding.priceProdGrid.setText(String.format(Locale.getDefault(), "$%.2f", product.listPrice));
		binding.priceProdGrid.setVisibility(AppMgr.CatalogHidePrice ? View.GONE : View.VISIBLE);
		binding.txtQtyGrid.setText(new DecimalFormat("#.##").format(product.orderQty));

		binding.tagisNew.setVisibility(product.getIsNew().equals("1") ? View.VISIBLE : View.GONE);
		binding.tagSale.setVisibility(product.getIsOnSale().equals("1") ? View.VISIBLE : View.GONE);

		// Quantity controls are hidden in catalog mode.
		int qtyVisibility = transactionActivity.catalogMode ? View.GONE : View.VISIBLE;
		binding.btnMasGrid.setVisibility(qtyVisibility);
		binding.btnMenosGrid.setVisibility(qtyVisibility);
		binding.txtQtyGrid.setVisibility(qtyVisibility);

		// current is only read while a cell is bound, so the highlight set by a tap shows when
		// that cell is next drawn.
		if (position == current) {
			binding.baseLayout.setBackgroundResource(R.color.backgroundDetail);
		} else
			binding.baseLayout.setBackgroundResource(R.color.white);

		// Thumbnail "name_th.ext" from the documents folder, as in ListItemAdapter style "2".
		if (!product.imageName.isEmpty()) {
			File imgFile = new File(AppMgr.documentDir.replace("file://", ""), product.imageName.replace(".", "_th."));
			if (imgFile.exists()) {
				Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
				binding.imageGrid.setImageBitmap(myBitmap);
			} else {
				binding.imageGrid.setImageResource(R.drawable.no_pic_available);
			}
		} else {
			binding.imageGrid.setImageResource(R.drawable.no_pic_available);
		}

		// A cell or button tap opens the side detail, an image tap the full-screen image detail.
		binding.baseLayout.setOnClickListener(view -> {
			current = position;
			transactionActivity.showInfoDetail(product, false);
		});
		// Like a tap on the cell, both quantity buttons open the side detail and leave orderQty
		// unchanged. Listeners are set again on each bind, so each lambda captures the position
		// and product this recycled view shows now.
		binding.btnMasGrid.setOnClickListener(view -> {
			current = position;
			transactionActivity.showInfoDetail(product, false);
		});
		binding.btnMenosGrid.setOnClickListener(view -> {
			current = position;
			transactionActivity.showInfoDetail(product, false);
		});
		binding.imageGrid.setOnClickListener(view -> {
			current = position;
			transactionActivity.showInfoDetail(product, true);
		});

		return binding.getRoot();
	}

	@Override
	public Filter getFilter() {
		if (itemFilter == null) {
			itemFilter = new ItemFilter();
		}
		return itemFilter;
	}

	private class ItemFilter extends Filter {
		/** ListItemAdapter's filter and sort, over the same full list. */
		private final ListItemAdapter.ItemFilter rules = new ListItemAdapter(transactionActivity, allProductsBK, allProductsBK).new ItemFilter();

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// The delegate was built over allProductsBK alone and is used only for its ItemFilter,
			// so matching always runs over the full list.
			return rules.performFiltering(constraint);
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The result becomes the shown list while allProductsBK stays as it is, so the next
			// pass again starts from every product.
			allProducts = (ArrayList<Struct_Product>) results.values;
			transactionActivity.binding.countItemsByCategory.setText(String.valueOf(allProducts.size()));
			notifyDataSetChanged();
		}
	}
}
