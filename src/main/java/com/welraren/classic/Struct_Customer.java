package com.welraren.classic;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * Customer (cAccount and contact) record with public fields and accessors. Numeric fields default
 * to 0 and object fields to null.
 */
public class Struct_Customer {
    public int contactId;
    public int accountId;
    public String name;
    public String contact;
    public String refNumber;
    public String address;
    public String address2;
    public String city;
    public String state;
    public String zipCode;
    public String country;
    public String latitude;
    public String longitude;
    public String phone;
    public String aPhone;
    public String fax;
    public String email;
    public int parendId;
    public String frecuency;
    public String lastVisit;
    public String prevVisit;
    public int sortId;
    public int isPrimary;
    public String notes;
    public int tax1Exempt;
    public int tax2Exempt;
    public float taxRate;
    public float taxRate2;
    public String terms;
    public String miscText;
    public String creditLine;
    /** Numeric text; listviewAdapter parses it with Double.parseDouble. */
    public String balance;
    public int statusId;
    public int invoiceTemplateId;
    public int customerId;
    public String miscVal1;
    public String visited;
    public String distance;
    public String frequencyDays;
    public float amountOrderMinimum;
    /** The toString() text, kept by listCustActivity when the customer is picked. */
    public String rawData;

    public int getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getLastVisit() {
        return lastVisit;
    }

    public String getBalance() {
        return balance;
    }

    public int getTax1Exempt() {
        return tax1Exempt;
    }

    /**
     * The customer as a JSON array in the column order of the customer rows that
     * listCustActivity reads (positions 0 to 38, contactId to frequencyDays), so the page gets back
     * the shape it sends. A null field is written as JSON null.
     */
    @Override
    public String toString() {
        return new JSONArray(Arrays.asList(contactId, accountId, name, contact, refNumber, address,
                address2, city, state, zipCode, country, latitude, longitude, phone, aPhone, fax,
                email, parendId, frecuency, lastVisit, prevVisit, sortId, isPrimary, notes,
                tax1Exempt, tax2Exempt, taxRate, taxRate2, terms, miscText, creditLine, balance,
                statusId, invoiceTemplateId, customerId, miscVal1, visited, distance,
                frequencyDays)).toString();
    }
}
