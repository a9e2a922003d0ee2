/*
 * Public-field record holding two ints and two strings, with no methods.
 */
package com.welraren.classic;

public class Struct_Credit_Obj {

    public int cItemStatusId;
    public String name;
    public int parentId;
    public String code;


}
