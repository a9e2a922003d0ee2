/*
 * Plain data for one account address: type, street lines, city, state, country, postal code,
 * coordinates, and primary and active flags.
 */
package com.welraren.classic.structures;

public class struct_shipTo {
    public int cAddressTypeId;
    public String name;
    public int active;
    public String address;
    public String address2;
    public int cAccountId;
    public String city;
    public String state;
    public String country;
    public int cAddressId;
    public String zipCode;
    public float latitude;
    public float longitude;
    public int primary;
}
