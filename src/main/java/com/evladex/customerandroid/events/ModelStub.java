/*
 * Empty class; instances carry no data, only their type.
 */
package com.evladex.customerandroid.events;

public class ModelStub {
}
