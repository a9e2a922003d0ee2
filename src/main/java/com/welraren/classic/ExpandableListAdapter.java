package com.welraren.classic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.welraren.classic.databinding.ListGroupBinding;
import com.welraren.classic.databinding.ListSubCategoryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of a category tree: groups is that level's list and children the flat list of the
 * level below. A group's children are the entries of children whose parentPath equals the group's
 * path, in list order. The lists are read on every call, so changes show after
 * notifyDataSetChanged. The highlighted group and child are the selectedPosition and
 * selectedPositionChild of newOrderActivity when isNewOrder is true (new order, phone cart and
 * documents screens) and of listItemActivity otherwise.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final ArrayList<Struct_Category> groups;
    private final ArrayList<Struct_Category> children;
    private final boolean isNewOrder;

    public ExpandableListAdapter(Context context, ArrayList<Struct_Category> groups,
                                 ArrayList<Struct_Category> children, boolean isNewOrder) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.isNewOrder = isNewOrder;
    }

    /** The children of a group; a subclass may keep them otherwise. */
    protected List<Struct_Category> childrenOf(int groupPosition) {
        List<Struct_Category> list = new ArrayList<>();
        String path = groups.get(groupPosition).getPath();
        for (Struct_Category child : children) {
            if (path.equals(child.getParentPath())) {
                list.add(child);
            }
        }
        return list;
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
        // The arrow shows only on groups that can expand.
        binding.imageExpandable.setVisibility(getChildrenCount(groupPosition) > 0 ? View.VISIBLE : View.INVISIBLE);

        if (isSelected(groupPosition)) {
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
        binding.imageExpandableChild.setVisibility(opensLevel(child) ? View.VISIBLE : View.INVISIBLE);

        if (isSelected(groupPosition, childPosition)) {
            binding.showRelativeExpandableChild.setBackgroundResource(R.color.backgroundDetail);
        } else {
            binding.showRelativeExpandableChild.setBackgroundColor(Color.TRANSPARENT);
        }
        return binding.getRoot();
    }

    /** Whether the group is highlighted. */
    protected boolean isSelected(int groupPosition) {
        return groupPosition == (isNewOrder ? newOrderActivity.selectedPosition : listItemActivity.selectedPosition);
    }

    /** Whether the child is highlighted. */
    protected boolean isSelected(int groupPosition, int childPosition) {
        return childPosition == (isNewOrder ? newOrderActivity.selectedPositionChild : listItemActivity.selectedPositionChild);
    }

    /** The arrow marks a child that opens the next level when tapped. */
    protected boolean opensLevel(Struct_Category child) {
        return child.getCategoryCount() > 0;
    }
}
