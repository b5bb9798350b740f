/*
 * Three outcomes of a transaction: still processing, succeeded, or failed.
 */
package com.evladex.customerandroid.model;

public enum TransactionStatus {

    PROCESSING, SUCCESS, FAILED;

}
