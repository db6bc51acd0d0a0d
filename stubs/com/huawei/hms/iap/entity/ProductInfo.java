// Stand-in for Huawei IAP's ProductInfo: one product as the store describes it.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;
    private final String productName;
    private final int priceType;
    private final String price;
    private final String subSpecialPrice;

    /**
     * Five fields only, set at construction; the SDK class also carries currency, micros price and
     * description, among others.
     */
    public ProductInfo(String productId, String productName, int priceType, String price, String subSpecialPrice) {
        this.productId = productId;
        this.productName = productName;
        this.priceType = priceType;
        this.price = price;
        this.subSpecialPrice = subSpecialPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPrice() {
        return price;
    }

    public String getSubSpecialPrice() {
        return subSpecialPrice;
    }

    @Override
    public String toString() {
        return "ProductInfo{" + productId + ", " + price + "}";
    }
}
