/*
 * Carries no data; an instance signals only through its type.
 */
package com.ixrivex.oa.event;

public class AccountTradeChangeEvent {
}
