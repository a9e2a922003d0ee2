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
import com.welraren.classic.Struct_Category;
import com.welraren.classic.Struct_Product;
import com.welraren.classic.UI.TransactionActivity;
import com.welraren.classic.databinding.ItemRowGridBinding;
import com.welraren.classic.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Grid counterpart of ListItemAdapter for the grid styles "3" to "5". Shows allProducts, the
 * filtered view; allProductsBK is the full list that every filter pass starts from. Filtering and
 * sorting follow the same rules as ListItemAdapter.
 */
public class GridItemAdapter extends BaseAdapter implements Filterable {
	Filter itemFilter;
	ArrayList<Struct_Product> allProducts;
	ArrayList<Struct_Product> allProductsBK;
	/**
	 * Position of the highlighted cell; -1 means no cell is highlighted.
	 */
	public int current = -1;
	TransactionActivity transactionActivity;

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

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			final List<Struct_Product> list = allProductsBK;
			final ArrayList<Struct_Product> nlist = new ArrayList<>();

			Struct_Category categorySelected = transactionActivity.categorySelected;

			String[] itemStringLines = filterString.trim().split("\\s+");

			for (int i = 0; i < list.size(); i++) {
				Struct_Product product = list.get(i);
				boolean isAdded;

				if (!filterString.isEmpty()) {
					// Two or more words must all match; one word matches name, code or category.
					if (itemStringLines.length >= 2) {
						isAdded = Utils.containsAnyWord(itemStringLines, product);
					} else {
						String oneWord = itemStringLines[0];
						isAdded = product.name.toLowerCase().contains(oneWord)
								|| product.code.toLowerCase().contains(oneWord)
								|| product.category.toLowerCase().contains(oneWord);
					}
				} else
					isAdded = true;

				if (isAdded && categorySelected != null) {
					isAdded = product.category.toLowerCase().equals(categorySelected.name.toLowerCase()) || categorySelected.name.equals("All")
							|| product.categoryPath.startsWith(categorySelected.path);
				}

				if (isAdded && transactionActivity.filterSelected != 1) {
					switch (transactionActivity.filterSelected) {
						case 2:
							isAdded = (Double.parseDouble(product.getInStock()) > 0);
							break;
						case 3:
							isAdded = (product.getOrderQty() == 0);
							break;
						case 4:
							isAdded = (product.getQtyH1() == null);
							break;
						case 5:
							isAdded = (product.getIsNew().equals("1"));
							break;
						case 6:
							isAdded = (product.getIsOnSale().equals("1"));
							break;
						case 7:
							isAdded = (product.getOrderQty() > 0);
							break;
					}
				}

				if (isAdded) {
					nlist.add(product);
				}
			}

			if (transactionActivity.sortSelected != 1) {
				Collections.sort(nlist, (o1, o2) -> {
					if (transactionActivity.descendingSort) {
						Struct_Product pTemp = o1;
						o1 = o2;
						o2 = pTemp;
					}

					switch (transactionActivity.sortSelected) {
						case 2:
							return o1.name.trim().toUpperCase().compareTo(o2.name.trim().toUpperCase());
						case 3:
							return o1.code.trim().toUpperCase().compareTo(o2.code.trim().toUpperCase());
						case 4:
							return o1.category.trim().toUpperCase().compareTo(o2.category.trim().toUpperCase());
						case 6:
							return Double.compare(Double.parseDouble(o1.qtyH1), Double.parseDouble(o2.qtyH1));
						case 5:
							if (o1.dateH1 != null && o2.dateH1 != null && !o1.dateH1.equals("0") && !o2.dateH1.equals("0")) {
								SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
								Date date1 = new Date();
								Date date2 = new Date();
								try {
									date1 = df.parse(o1.getDateH1());
									date2 = df.parse(o2.getDateH1());
								} catch (ParseException e) {
									e.printStackTrace();
								}
								return Long.compare(date1.getTime(), date2.getTime());
							} else {
								return 0;
							}
					}
					return 0;
				});
			}

			results.values = nlist;
			results.count = nlist.size();
			return results;
		}

		@Override
		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
			allProducts = (ArrayList<Struct_Product>) results.values;
			transactionActivity.binding.countItemsByCategory.setText(String.valueOf(allProducts.size()));
			notifyDataSetChanged();
		}
	}
}
