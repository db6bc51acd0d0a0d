// Stand-in for Huawei IAP's IapApiException: a failed store call with its status code.
package com.huawei.hms.iap;

public class IapApiException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public IapApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
