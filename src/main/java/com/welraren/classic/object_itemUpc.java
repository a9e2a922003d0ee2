/*
 * Plain data holder for the fields of one item UPC record.
 */
package com.welraren.classic;

public class object_itemUpc {
    public int cItemUPCId;
    public int cItemId;
    public String upcCode;
    public int cItemUPCTypeId;
    public int active;
    public String name;
}
