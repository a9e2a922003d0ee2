package com.welraren.classic;

/**
 * The fields are package-private, so only classes in com.welraren.classic can read or set them.
 */
public class Struct_PaymentType {

    int cPaymentTypeId;
    String name;
    int active;
}
