/*
 * Mutable data holder for one item, with identity, prices, stock, unit, tax, category and history
 * values. Callers fill and read it either through its public fields or through the getter and
 * setter pairs, and no method validates or derives anything. Several prices and quantities mix
 * primitive double with boxed Double, so the accessors box and unbox across that boundary. A null
 * passed to such a setter therefore fails at once. chekOutProdAdapter reads name, getOrderQty and
 * getListPrice from each instance to draw a checkout row, and toString renders most fields into
 * one string.
 */
package com.welraren.classic;

import java.util.ArrayList;

/**
 * Has only the implicit no-argument constructor, so every field starts at 0, false or null, except
 * upcCodes.
 */
public class Struct_Product
{
    /**
     * Has no accessor; like every field here without a getter or setter, it is read and written
     * directly.
     */
    public int ItemXrefId;
    public int index;
    public String cItemId;
    public String code;
    public String name;
    public String category;
    /**
     * listPrice, origPrice and priceList are boxed Double and start null, while msrp below is
     * primitive double and starts at 0.0.
     */
    public Double listPrice;
    public Double origPrice;
    public Double priceList;
    public double msrp;
    public String upcCode;
    /**
     * Stock, sale and availability values are held as String, not numbers or booleans, and no
     * method here converts them.
     */
    public String  packSize;
    public String isOnSale;
    public String  inStock;
    public String qtyAvailable;
    public String imageName;
    public int parentId;
    public String UM;
    /**
     * UMRatio has no accessor and is a primitive double, unlike the boxed ratio field in
     * Struct_UM_obj.
     */
    public double UMRatio;
    public int cItemUMId;
    public String minPrice;
    public String isNew;
    public double unitWeight;
    public String tax1Exempt;
    public String tax2Exempt;
    public String priceLock;
    /**
     * orderQty is primitive and starts at 0.0, but freeQty below is boxed and starts null; both
     * expose Double accessors.
     */
    public double orderQty;
    public Double freeQty;
    public String minOrderQty;
    public String hasLot;
    public String hasSerial;
    public Double costPrice;
    public double profitMargin;
    public String isRandomW;
    /**
     * Boxed Boolean flags that stay null until set, so unboxing them, as in a plain if test,
     * before a setter runs throws NullPointerException.
     */
    public Boolean addItemList;
    public Boolean isAddZero;
    public String categoryPath;
    public int itemStatusId;
    public String categoryPath2;
    public String categoryPath3;
    public String hasMultiUM;
    public int cUnitTypeId;
    /**
     * The H and C groups each hold three quantity, date and price slots as String; only the H
     * slots have accessors, the C slots are set directly.
     */
    public String qtyH1;
    public String qtyH2;
    public String qtyH3;
    public String dateH1;
    public String dateH2;
    public String dateH3;
    public String priceH1;
    public String priceH2;
    public String priceH3;
    public String qtyC1;
    public String qtyC2;
    public String qtyC3;
    public String dateC1;
    public String dateC2;
    public String dateC3;
    public String priceC1;
    public String priceC2;
    public String priceC3;
    /**
     * commissionAmount below is boxed and may be null, while commissionCalcTypeId is a primitive
     * int starting at 0.
     */
    public int commissionCalcTypeId;
    public Double commissionAmount;
    public int cItemSpecialId;
    public int cItemSpecialGroupId;
    public int cItemStorageId;
    public int cItemProductLineId;
    public int defaultSaleItemUMId;
    public int defaultPurchaseItemUMId;
    public int defaultCreditItemUMId;
    /**
     * The three dimensions have no accessors and default to 0.0.
     */
    public double length;
    public double width;
    public double height;
    /**
     * rawData is one of the two fields toString leaves out, the other being upcCodes.
     */
    public String rawData;
    public int totalImages;
    /**
     * Primitive flags that default to false, unlike the boxed Boolean pair above that default to
     * null.
     */
    public boolean hasItemsRelated;
    public boolean hasImage;
    public int cItemGroupId;
    public String noteVal;
    /**
     * lineNumber, itemIndex and index are three separate ints; only index has accessors.
     */
    public int lineNumber;
    public int itemIndex;
    public int departmentId;
    public String misc;
    public String oriUM; //copia


    /**
     * qtyMisc1 to qtyMisc3 have no accessors and default to 0.0.
     */
    public double qtyMisc1;
    public double qtyMisc2;
    public double qtyMisc3;

    /**
     * cWarehouseId through cItemTypeId have no accessors; toString prints them last.
     */
    public int cWarehouseId;
    public double onOrder;
    public double stockAvailable;
    public double nextPrice;
    public double lastPrice;
    public boolean isRequired;
    public int cItemTypeId;


    /**
     * Only field with an initializer, so it is never null on a new instance and codes can be added
     * straight away. It is separate from the single upcCode string, and nothing here keeps the two
     * in step.
     */
    public ArrayList<String> upcCodes = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getItemStatusId() {
        return itemStatusId;
    }

    public void setItemStatusId(int itemStatusId) {
        this.itemStatusId = itemStatusId;
    }

    public String getcItemId() {
        return cItemId;
    }

    public void setcItemId(String cItemId) {
        this.cItemId = cItemId;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * chekOutProdAdapter multiplies this by getOrderQty for a row total, so a listPrice still null
     * at that point throws NullPointerException when unboxed; for example 3 times 2.5 gives 7.5.
     */
    public Double getListPrice() {
        return listPrice;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    /**
     * Reads priceList, a separate field from listPrice; the two getters are not aliases.
     */
    public Double getPriceList() {
        return priceList;
    }

    public void setPriceList(Double priceList) {
        this.priceList = priceList;
    }

    public Double getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(Double origPrice) {
        this.origPrice = origPrice;
    }

    /**
     * Boxes the primitive msrp, so it never returns null; an unset msrp comes back as 0.0.
     */
    public Double getMsrp() {
        return msrp;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException.
     */
    public void setMsrp(Double msrp) {
        this.msrp = msrp;
    }

    public String getUpcCode() {
        return upcCode;
    }

    public void setUpcCode(String upcCode) {
        this.upcCode = upcCode;
    }

    public String getPackSize() {
        return packSize;
    }

    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getInStock() {
        return inStock;
    }

    public void setInStock(String inStock) {
        this.inStock = inStock;
    }

    public String getQtyAvailable() {
        return qtyAvailable;
    }

    public void setQtyAvailable(String qtyAvailable) {
        this.qtyAvailable = qtyAvailable;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * UM and oriUM further down are independent strings; setting one does not change the other.
     */
    public String getUM() {
        return UM;
    }

    public void setUM(String UM) {
        this.UM = UM;
    }

    public void setcItemUMId(int cItemUMId){
        this.cItemUMId = cItemUMId;

    }

    public int getcItemUMId(){
        return this.cItemUMId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * minPrice is a String here although the prices above are Double, so no numeric comparison
     * happens in this class.
     */
    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getTax1Exempt() {
        return tax1Exempt;
    }

    public void setTax1Exempt(String tax1Exempt) {
        this.tax1Exempt = tax1Exempt;
    }

    public String getTax2Exempt() {
        return tax2Exempt;
    }

    public void setTax2Exempt(String tax2Exempt) {
        this.tax2Exempt = tax2Exempt;
    }

    public String getPriceLock() {
        return priceLock;
    }

    public void setPriceLock(String priceLock) {
        this.priceLock = priceLock;
    }

    /**
     * minOrderQty is a String while orderQty and freeQty are numeric; its setter sits further
     * down, after the quantity accessors.
     */
    public String getMinOrderQty() {
        return minOrderQty;
    }

    /**
     * Boxes the primitive orderQty, so an unset quantity returns 0.0, not null; the checkout
     * adapter formats this value and multiplies it by the list price.
     */
    public Double getOrderQty(){
        return  this.orderQty;
    }


    /**
     * Unboxes qty into the primitive field, so null throws NullPointerException instead of
     * clearing the quantity.
     */
    public void setOrderQty(Double qty){
        this.orderQty = qty;
    }


    /**
     * Returns the boxed field as is, so it returns null when freeQty was never set.
     */
    public Double getFreeQty(){
        return  this.freeQty;
    }


    /**
     * Stores the reference unchanged, so null is accepted here, unlike in setOrderQty.
     */
    public void setFreeQty(Double qty){
        this.freeQty = qty;
    }

    public void setMinOrderQty(String qty) {

        this.minOrderQty = qty;
    }

    public String getIsRandomW() {
        return isRandomW;
    }

    public void setIsRandomW(String isRandomW) {
        this.isRandomW = isRandomW;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public String getQtyH1() {
        return qtyH1;
    }

    public void setQtyH1(String qtyH1) {
        this.qtyH1 = qtyH1;
    }

    public String getQtyH2() {
        return qtyH2;
    }

    public void setQtyH2(String qtyH2) {
        this.qtyH2 = qtyH2;
    }

    public String getQtyH3() {
        return qtyH3;
    }

    public void setQtyH3(String qtyH3) {
        this.qtyH3 = qtyH3;
    }

    /**
     * costPrice is boxed and may be null; profitMargin, a primitive double with no accessors, is
     * not computed from it here.
     */
    public Double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
    }

    public String getCategoryPath2() {
        return categoryPath2;
    }

    public void setCategoryPath2(String categoryPath2) {
        this.categoryPath2 = categoryPath2;
    }

    public String getCategoryPath3() {
        return categoryPath3;
    }

    public void setCategoryPath3(String categoryPath3) {
        this.categoryPath3 = categoryPath3;
    }

    public String getHasMultiUM() {
        return hasMultiUM;
    }

    public void setHasMultiUM(String hasMultiUM) {
        this.hasMultiUM = hasMultiUM;
    }

    public String getDateH1() {
        return dateH1;
    }

    public void setDateH1(String dateH1) {
        this.dateH1 = dateH1;
    }

    public String getDateH2() {
        return dateH2;
    }

    public void setDateH2(String dateH2) {
        this.dateH2 = dateH2;
    }

    public String getDateH3() {
        return dateH3;
    }

    public void setDateH3(String dateH3) {
        this.dateH3 = dateH3;
    }

    public String getPriceH1() {
        return priceH1;
    }

    public void setPriceH1(String priceH1) {
        this.priceH1 = priceH1;
    }

    public String getPriceH2() {
        return priceH2;
    }

    public void setPriceH2(String priceH2) {
        this.priceH2 = priceH2;
    }

    public String getPriceH3() {
        return priceH3;
    }

    public void setPriceH3(String priceH3) {
        this.priceH3 = priceH3;
    }

    public String getRawData() {
        return rawData;
    }

    /**
     * Stores the string as given, with no parsing.
     */
    public void setRawData(String rawData) {

        this.rawData =  rawData;
    }

    /**
     * Returns the boxed flag, which is null until setAddItemList runs.
     */
    public Boolean getAddItemList() {
        return addItemList;
    }

    /**
     * Getter for isAddZero; its matching setter is setAddZero, without the Is.
     */
    public Boolean getIsAddZero() {
        return isAddZero;
    }

    public void setAddItemList(Boolean addItemList) {
        this.addItemList = addItemList;
    }

    public void setAddZero(Boolean addZero) {
        this.isAddZero = addZero;
    }

    public void setNoteVal(String note){
        this.noteVal = note;
    }

    public String getNoteVal(){
        return  this.noteVal;
    }

    public String getMisc() {
        return misc;
    }

    public void setMisc(String misc) {
        this.misc = misc;
    }

    /**
     * Sets only oriUM; UM keeps whatever value it already had.
     */
    public void setOriUM(String original){
        this.oriUM = original;

    }

    public String getOriUM(){
        return  this.oriUM;
    }

    /**
     * Builds one string from most fields, wrapping String values in single quotes. A null String
     * therefore shows as 'null' and a null Double as plain null; for example, a new instance
     * prints code='null', listPrice=null, msrp=0.0. rawData and upcCodes are not printed, and a
     * new field appears only if added here by hand.
     */
    @Override
    public String toString(){
        return "Struct_Product{" +
                "ItemXrefId=" + ItemXrefId +
                ", index=" + index +
                ", cItemId='" + cItemId + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", category='" + category + '\'' +
                ", listPrice=" + listPrice +
                ", origPrice=" + origPrice +
                ", priceList=" + priceList +
                ", msrp=" + msrp +
                ", upcCode='" + upcCode + '\'' +
                ", packSize='" + packSize + '\'' +
                ", isOnSale='" + isOnSale + '\'' +
                ", inStock='" + inStock + '\'' +
                ", qtyAvailable='" + qtyAvailable + '\'' +
                ", imageName='" + imageName + '\'' +
                ", parentId=" + parentId +
                ", UM='" + UM + '\'' +
                ", UMRatio=" + UMRatio +
                ", cItemUMId=" + cItemUMId +
                ", minPrice='" + minPrice + '\'' +
                ", isNew='" + isNew + '\'' +
                ", unitWeight=" + unitWeight +
                ", tax1Exempt='" + tax1Exempt + '\'' +
                ", tax2Exempt='" + tax2Exempt + '\'' +
                ", priceLock='" + priceLock + '\'' +
                ", orderQty=" + orderQty +
                ", freeQty=" + freeQty +
                ", minOrderQty='" + minOrderQty + '\'' +
                ", hasLot='" + hasLot + '\'' +
                ", hasSerial='" + hasSerial + '\'' +
                ", costPrice=" + costPrice +
                ", profitMargin=" + profitMargin +
                ", isRandomW='" + isRandomW + '\'' +
                ", addItemList=" + addItemList +
                ", isAddZero=" + isAddZero +
                ", categoryPath='" + categoryPath + '\'' +
                ", itemStatusId=" + itemStatusId +
                ", categoryPath2='" + categoryPath2 + '\'' +
                ", categoryPath3='" + categoryPath3 + '\'' +
                ", hasMultiUM='" + hasMultiUM + '\'' +
                ", cUnitTypeId=" + cUnitTypeId +
                ", qtyH1='" + qtyH1 + '\'' +
                ", qtyH2='" + qtyH2 + '\'' +
                ", qtyH3='" + qtyH3 + '\'' +
                ", dateH1='" + dateH1 + '\'' +
                ", dateH2='" + dateH2 + '\'' +
                ", dateH3='" + dateH3 + '\'' +
                ", priceH1='" + priceH1 + '\'' +
                ", priceH2='" + priceH2 + '\'' +
                ", priceH3='" + priceH3 + '\'' +
                ", qtyC1='" + qtyC1 + '\'' +
                ", qtyC2='" + qtyC2 + '\'' +
                ", qtyC3='" + qtyC3 + '\'' +
                ", dateC1='" + dateC1 + '\'' +
                ", dateC2='" + dateC2 + '\'' +
                ", dateC3='" + dateC3 + '\'' +
                ", priceC1='" + priceC1 + '\'' +
                ", priceC2='" + priceC2 + '\'' +
                ", priceC3='" + priceC3 + '\'' +
                ", commissionCalcTypeId=" + commissionCalcTypeId +
                ", commissionAmount=" + commissionAmount +
                ", cItemSpecialId=" + cItemSpecialId +
                ", cItemSpecialGroupId=" + cItemSpecialGroupId +
                ", cItemStorageId=" + cItemStorageId +
                ", cItemProductLineId=" + cItemProductLineId +
                ", defaultSaleItemUMId=" + defaultSaleItemUMId +
                ", defaultPurchaseItemUMId=" + defaultPurchaseItemUMId +
                ", defaultCreditItemUMId=" + defaultCreditItemUMId +
                ", length=" + length +
                ", width=" + width +
                ", height=" + height +
                ", totalImages=" + totalImages +
                ", hasItemsRelated=" + hasItemsRelated +
                ", hasImage=" + hasImage +
                ", cItemGroupId=" + cItemGroupId +
                ", lineNumber=" + lineNumber +
                ", itemIndex=" + itemIndex +
                ", departmentId=" + departmentId +
                ", noteVal='" + noteVal + '\'' +
                ", misc='" + misc + '\'' +
                ", oriUM='" + oriUM + '\'' +
                ", qtyMisc1=" + qtyMisc1 +
                ", qtyMisc2=" + qtyMisc2 +
                ", qtyMisc3=" + qtyMisc3 +
                ", cWarehouseId=" + cWarehouseId +
                ", onOrder=" + onOrder +
                ", stockAvailable=" + stockAvailable +
                ", nextPrice=" + nextPrice +
                ", lastPrice=" + lastPrice +
                ", isRequired=" + isRequired +
                ", cItemTypeId=" + cItemTypeId +
                '}';
    }
}
