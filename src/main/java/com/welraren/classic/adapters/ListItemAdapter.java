/*
 * Shows a product list in a RecyclerView for a transaction screen and narrows it through a Filter.
 * allProductsBK holds the full set, and each filter pass runs over it using the search text and
 * the activity's categorySelected, filterSelected and sortSelected. publishResults then swaps
 * allProducts for the new list, updates the activity's item counter and redraws. Binding reads
 * allProducts by position, and current marks the tapped row for highlighting. Taps on a row, its
 * image or the plus and minus buttons record the position and hand the product to the activity's
 * showInfoDetail.
 */
package com.welraren.classic.adapters;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welraren.classic.AppMgr;
import com.welraren.classic.R;
import com.welraren.classic.Struct_Category;
import com.welraren.classic.Struct_Product;
import com.welraren.classic.UI.TransactionActivity;
import com.welraren.classic.databinding.ItemRowBasicBinding;
import com.welraren.classic.utils.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.ViewHolder> implements Filterable {
	/**
	 * Created lazily by getFilter and reused after that, so every filter request goes through one
	 * instance.
	 */
	Filter itemFilter;
	/**
	 * The list being displayed. publishResults replaces this reference with a new list, so a
	 * caller holding the list passed to the constructor stops seeing what is shown.
	 */
	ArrayList<Struct_Product> allProducts;
	/**
	 * Unfiltered source that every filter pass starts from. It is only read in this class.
	 */
	ArrayList<Struct_Product> allProductsBK;
	/**
	 * Adapter position of the last tapped row, or -1 for none. Bound rows compare against it to
	 * choose their background, but setting it does not refresh any row by itself.
	 */
	public int current = -1;
	TransactionActivity transactionActivity;

	public ListItemAdapter(TransactionActivity transactionActivity, ArrayList<Struct_Product> allProducts, ArrayList<Struct_Product> allProductsBK) {
		this.transactionActivity = transactionActivity;
		this.allProducts = allProducts;
		this.allProductsBK = allProductsBK;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ItemRowBasicBinding binding = ItemRowBasicBinding.inflate(transactionActivity.getLayoutInflater(), parent, false);
		return new ViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull ListItemAdapter.ViewHolder holder, final int position) {
		@SuppressLint("RecyclerView") Struct_Product product = allProducts.get(position);

		holder.binding.itemCode.setText(product.code);
		holder.binding.itemName.setText(product.name);
		holder.binding.itemCategory.setText(product.category);
		// Label text, then a space, then the stock string exactly as stored.
		holder.binding.itemInStock.setText(transactionActivity.getString(R.string.InStockParam).concat(" ").concat(product.inStock));
		// Two decimals with a dollar sign, so 3.5 becomes $3.50. The decimal separator follows the
		// default locale.
		holder.binding.itemPrice.setText(String.format(Locale.getDefault(), "$%.2f", product.listPrice));

		if (AppMgr.CatalogHidePrice) {
			holder.binding.itemPrice.setVisibility(View.GONE);
		}

		// Posted so the text has been laid out and getLineCount is meaningful. Names wrapping past
		// three lines drop from 14sp to 10sp, and others are set back to 14sp so a recycled row
		// does not keep the small size.
		holder.binding.itemName.post(() -> {
			float fSize = 14.0F;
			if (holder.binding.itemName.getLineCount() > 3) {
				fSize = 10.0F;
			}
			holder.binding.itemName.setTextSize(fSize);
		});

		// The flags are strings, and only exactly "1" shows the tag.
		if (product.getIsNew().equals("1")) {
			holder.binding.tagisNew.setVisibility(View.VISIBLE);
		} else
			holder.binding.tagisNew.setVisibility(View.GONE);

		if (product.getIsOnSale().equals("1")) {
			holder.binding.tagSale.setVisibility(View.VISIBLE);
		} else
			holder.binding.tagSale.setVisibility(View.GONE);

		// Both branches set a background because holders are recycled and would otherwise keep the
		// previous row's color.
		if (position == current) {
			holder.binding.baseLayout.setBackgroundResource(R.color.backgroundDetail);
		} else
			holder.binding.baseLayout.setBackgroundResource(R.color.white);

		// Style "1" hides the image and "2" shows a thumbnail. Any other value leaves the image
		// view as the recycled holder had it.
		switch (transactionActivity.showCataStyle) {
			case "1":
				holder.binding.itemImage.setVisibility(View.GONE);
				break;
			case "2":
				if (!product.imageName.isEmpty()) {
					File imgFile = new File(AppMgr.documentDir.replace("file://", ""), product.imageName.replace(".", "_th."));
					if (imgFile.exists()) {
						Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
						holder.binding.itemImage.setImageBitmap(myBitmap);
					} else {
						holder.binding.itemImage.setImageResource(R.drawable.no_pic_available);
					}
				} else {
					holder.binding.itemImage.setImageResource(R.drawable.no_pic_available);
				}
				holder.binding.itemImage.setVisibility(View.VISIBLE);
				break;
		}

		holder.binding.itemImage.setOnClickListener(view -> {
			// An image tap passes true to showInfoDetail, while row and button taps pass false.
			current = holder.getAdapterPosition();
			transactionActivity.showInfoDetail(product, true);
		});
	}

	@Override
	public int getItemCount() {
		return allProducts.size();
	}

	/**
	 * Listeners are attached once per holder and look up the position at click time, so they stay
	 * correct after the holder is rebound to another product.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		ItemRowBasicBinding binding;

		public ViewHolder(ItemRowBasicBinding binding) {
			super(binding.getRoot());
			this.binding = binding;

			binding.baseLayout.setOnClickListener(view -> {
				int pos = getAdapterPosition();
				// NO_POSITION is returned while the item is being removed or right after the data
				// changed. Returning early avoids indexing the list with -1.
				if (pos == RecyclerView.NO_POSITION) {
					return;
				}
				current = pos;
				Struct_Product product = allProducts.get(current);
				transactionActivity.showInfoDetail(product, false);
			});

			// catalogMode is read only when a holder is created, so a later change affects only
			// newly created holders.
			if (transactionActivity.catalogMode == true) {
				this.binding.qtyLayout.setVisibility(View.GONE);
			} else {
				this.binding.qtyLayout.setVisibility(View.VISIBLE);
			}

			// Plus and minus both open the detail view without changing any quantity here.
			this.binding.plusBtn.setOnClickListener(view -> {
				current = getAdapterPosition();
				Struct_Product product = allProducts.get(current);
				transactionActivity.showInfoDetail(product, false);
			});

			this.binding.minusBtn.setOnClickListener(view -> {
				current = getAdapterPosition();
				Struct_Product product = allProducts.get(current);
				transactionActivity.showInfoDetail(product, false);
			});

		}
	}

	@Override
	public Filter getFilter() {
		if (itemFilter == null) {
			itemFilter = new ItemFilter();
		}
		return itemFilter;
	}

	/**
	 * The index refers to the filtered list being displayed, not the backup list.
	 */
	public Struct_Product getProduct(int index) {
		return allProducts.get(index);
	}

	class ItemFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Lowercased once for all comparisons. The constraint must be non-null.
			String filterString = constraint.toString().toLowerCase();

			FilterResults results = new FilterResults();

			final List<Struct_Product> list = allProductsBK;

			int count = list.size();
			final ArrayList<Struct_Product> nlist = new ArrayList<>();

			Struct_Category categorySelected = transactionActivity.categorySelected;

			// Splitting on whitespace: "red  shirt" gives two words, which go to
			// Utils.containsAnyWord. A single word is matched as a substring of name, code or
			// category. An all-space query gives one empty word, which every product contains.
			String[] itemStringLines = filterString.trim().split("\\s+");

			for (int i = 0; i < count; i++) {
				Struct_Product product = list.get(i);
				boolean isAdded;

				if (!filterString.isEmpty()) { // enter text

					if (itemStringLines.length >= 2) {
						isAdded = Utils.containsAnyWord(itemStringLines, product);
					} else {
						String filterableStringCode = product.code;
						String filterableStringName = product.name;
						String filterableStringCategory = product.category;

						String oneWord = itemStringLines[0];
						isAdded = filterableStringName.toLowerCase().contains(oneWord.toLowerCase());
						isAdded = isAdded || filterableStringCode.toLowerCase().contains(oneWord.toLowerCase());
						isAdded = isAdded || filterableStringCategory.toLowerCase().contains(oneWord.toLowerCase());
					}
				} else
					isAdded = true;

				// A product passes if its category equals the selected name ignoring case, or the
				// selected name is "All", or its categoryPath starts with the selected path.
				if (isAdded && categorySelected != null) { // Category tap
					if (product.category.toLowerCase().equals(categorySelected.name.toLowerCase()) || categorySelected.name.equals("All")
							|| product.categoryPath.startsWith(categorySelected.path)) {
						isAdded = true;
					} else {
						isAdded = false;
					}
				}

				// Filter 1 adds no condition. 2 keeps positive stock, 3 zero order quantity, 4 no
				// qtyH1, 5 new items, 6 items on sale and 7 ordered items. Any other value keeps
				// the product.
				if (isAdded && transactionActivity.filterSelected != 1) {
					switch (transactionActivity.filterSelected) {
						case 2:
							// inStock must parse as a number, otherwise the pass throws
							// NumberFormatException.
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
			} // end for

			// Sort 1 keeps the backup list's order. Descending order swaps the two arguments
			// first, so every case below reverses the same way.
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
							// Ascending order puts a null qtyH1 before a number, and two nulls
							// compare equal.
							if (o1.qtyH1 == null || o2.qtyH1 == null) {
								return Boolean.compare(o1.qtyH1 != null, o2.qtyH1 != null);
							}
							return Double.compare(Double.parseDouble(o1.qtyH1), Double.parseDouble(o2.qtyH1));
						case 5:
							// A null or "0" date sorts before any real date. If a date fails to
							// parse, it stays at the current time.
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
								return Boolean.compare(o1.dateH1 != null && !o1.dateH1.equals("0"), o2.dateH1 != null && !o2.dateH1.equals("0"));
							}
					}
					// Unmatched sort values compare equal. Collections.sort is stable, so the
					// filtered order is kept.
					return 0;
				});
			}

			results.values = nlist;
			results.count = nlist.size();

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread. It assigns a new list rather than filling the old one, so
			// allProductsBK stays the full source for the next pass.
			allProducts = (ArrayList<Struct_Product>) results.values;
			transactionActivity.binding.countItemsByCategory.setText(String.valueOf(allProducts.size()));
			notifyDataSetChanged();
		}
	}
}
