package com.welraren.classic.adapters;

import android.content.Context;

import com.welraren.classic.ExpandableListAdapter;
import com.welraren.classic.Struct_Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Top-level categories as groups, each with the child list that the map holds for it (none when it
 * has no entry). The row of categorySelected, group or child, is highlighted.
 */
public class CategoryAdapter extends ExpandableListAdapter {
	private final HashMap<Struct_Category, List<Struct_Category>> children;
	public Struct_Category categorySelected;

	public CategoryAdapter(Context context, ArrayList<Struct_Category> groups, HashMap<Struct_Category, List<Struct_Category>> children) {
		super(context, groups, new ArrayList<>(), false);
		this.children = children;
	}

	@Override
	protected List<Struct_Category> childrenOf(int groupPosition) {
		List<Struct_Category> list = children.get(getGroup(groupPosition));
		return list == null ? new ArrayList<>() : list;
	}

	@Override
	protected boolean isSelected(int groupPosition) {
		return getGroup(groupPosition) == categorySelected;
	}

	@Override
	protected boolean isSelected(int groupPosition, int childPosition) {
		return getChild(groupPosition, childPosition) == categorySelected;
	}

	// Only one level of children is shown here, so no child opens a further level.
	@Override
	protected boolean opensLevel(Struct_Category child) {
		return false;
	}
}
