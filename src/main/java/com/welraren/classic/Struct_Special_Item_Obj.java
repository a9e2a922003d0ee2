/*
 * Public-field record of ids, int flags, text and dates as String, and three Double amounts, with
 * no methods.
 */
package com.welraren.classic;

public class Struct_Special_Item_Obj {

    public int cItemId;
    public int active;
    public int isGrouped;
    public int isScale;
    public String name;
    public String refNumber;
    public String startDate;
    public String endDate;
    /**
     * The boxed Double amounts start null, unlike the int fields, which start at 0.
     */
    public Double amount;
    public Double listPrice;
    public Double miscAmount;
    public String note;
    public int cItemSpecialId;
    public int cItemSpecialGroupId;
    public int cCalculationTypeId;
}
