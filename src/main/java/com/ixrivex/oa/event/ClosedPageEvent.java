/*
 * No fields or methods; only the class type carries meaning.
 */
package com.ixrivex.oa.event;

public class ClosedPageEvent {
}
