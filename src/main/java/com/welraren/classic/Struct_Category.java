package com.welraren.classic;

/**
 * One entry of a category tree: a product group (cItemGroup) or, in DocumentsActivity, a document
 * type (cFileType) or file (cFile). path is the entry's OrgChartPathLabel and parentPath the one of
 * its parent, "" at the top level. Numeric fields default to 0 and object fields to null.
 * equals and hashCode are not overridden, so as a HashMap key an entry is matched by identity.
 */
public class Struct_Category {
    public int cItemGroupId;
    public String name;
    public String path;
    public String parentPath;
    public int itemCount;
    public int parentId;
    public boolean hasHistory;
    public int categoryIndex;
    public boolean isCategoryExpanded;
    /**
     * Set by the screens while they build the tree levels; above 0 means the entry has children
     * one level down.
     */
    public int categoryCount;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public void setCategoryCount(int categoryCount) {
        this.categoryCount = categoryCount;
    }
}
