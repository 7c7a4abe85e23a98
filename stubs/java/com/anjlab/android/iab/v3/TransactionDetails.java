/*
 * Stand-in for TransactionDetails of anjlab's billing library: the product that a purchase bought.
 */
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    public final String productId;

    public TransactionDetails(String productId) {
        this.productId = productId;
    }
}
