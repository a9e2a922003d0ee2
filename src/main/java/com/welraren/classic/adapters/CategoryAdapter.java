package com.welraren.classic.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.welraren.classic.R;
import com.welraren.classic.Struct_Category;
import com.welraren.classic.databinding.ListGroupBinding;
import com.welraren.classic.databinding.ListSubCategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Top-level categories as groups, each with the child list that the map holds for it (none when it
 * has no entry). The row of categorySelected, group or child, is highlighted.
 */
public class CategoryAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final ArrayList<Struct_Category> groups;
	private final HashMap<Struct_Category, List<Struct_Category>> children;
	public Struct_Category categorySelected;

	public CategoryAdapter(Context context, ArrayList<Struct_Category> groups, HashMap<Struct_Category, List<Struct_Category>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	private List<Struct_Category> childrenOf(int groupPosition) {
		List<Struct_Category> list = children.get(groups.get(groupPosition));
		return list == null ? new ArrayList<>() : list;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childrenOf(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childrenOf(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ListGroupBinding binding;
		if (convertView == null) {
			binding = ListGroupBinding.inflate(LayoutInflater.from(context), parent, false);
			binding.getRoot().setTag(binding);
		} else {
			binding = (ListGroupBinding) convertView.getTag();
		}

		Struct_Category group = groups.get(groupPosition);
		binding.listTitle.setText(group.getName());
		binding.imageExpandable.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.INVISIBLE);

		if (group == categorySelected) {
			binding.getRoot().setBackgroundResource(R.color.backgroundDetail);
		} else {
			binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
		}
		return binding.getRoot();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ListSubCategoryBinding binding;
		if (convertView == null) {
			binding = ListSubCategoryBinding.inflate(LayoutInflater.from(context), parent, false);
			binding.getRoot().setTag(binding);
		} else {
			binding = (ListSubCategoryBinding) convertView.getTag();
		}

		Struct_Category child = childrenOf(groupPosition).get(childPosition);
		binding.expandedListItem.setText(child.getName());
		// Only one level of children is shown here, so no child opens a further level.
		binding.imageExpandableChild.setVisibility(View.INVISIBLE);

		if (child == categorySelected) {
			binding.showRelativeExpandableChild.setBackgroundResource(R.color.backgroundDetail);
		} else {
			binding.showRelativeExpandableChild.setBackgroundColor(Color.TRANSPARENT);
		}
		return binding.getRoot();
	}
}
