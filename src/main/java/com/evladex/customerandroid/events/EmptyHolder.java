package com.evladex.customerandroid.events;

/**
 * Class which doesn't hold anything
 */
public class EmptyHolder {
}
