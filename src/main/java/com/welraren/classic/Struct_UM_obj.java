/*
 * Bean for one cItemUMid entry, holding its ratio, code, name, UPC, gross weight and three prices
 * in package-private wrapper fields behind public getters and setters. Every field starts null,
 * and getRatio and setRatio convert between the boxed field and primitive double.
 */
package com.welraren.classic;

public class Struct_UM_obj {

    /**
     * Wrapper types let each value stay null until its setter runs.
     */
    Double GrossWeight;
    Integer cItemUMid;
    Double ratio;
    String code;
    String name;
    String priceStr;
    String UpcCode;
    Double listPrice;
    Double msrp;
    Double minPrice;

    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public Double getMsrp() {
        return msrp;
    }

    public void setMsrp(Double msrp) {
        this.msrp = msrp;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public Double getGrossWeight() {
        return GrossWeight;
    }

    public void setGrossWeight(Double grossWeight) {
        GrossWeight = grossWeight;
    }

    public Integer getcItemUMid() {
        return cItemUMid;
    }

    public void setcItemUMid(Integer cItemUMid) {
        this.cItemUMid = cItemUMid;
    }

    /**
     * Unboxes ratio, so calling it before setRatio throws NullPointerException.
     */
    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * priceStr is kept as text next to the Double prices, and nothing here keeps them in step.
     */
    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getUpcCode() {
        return UpcCode;
    }

    public void setUpcCode(String upcCode) {
        UpcCode = upcCode;
    }
}
