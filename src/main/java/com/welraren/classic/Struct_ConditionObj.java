/*
 * Public-field record holding three ints and two strings, with no methods.
 */
package com.welraren.classic;

public class Struct_ConditionObj {

    public int cTermId;
    public int active;
    public String code;
    public int nDays;
    public String DescriptionStr;

}
