/*
 * Plain data for one tax rate entry, with two rate values, a name and an active flag.
 */
package com.welraren.classic.structures;

public class Struct_tax {
    public int cTaxRateId;
    public float taxRate;
    public float taxRate2;
    public int active;
    public String taxName;
}
