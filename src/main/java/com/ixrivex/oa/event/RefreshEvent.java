/*
 * Carries no data; receivers can only react to its type.
 */
package com.ixrivex.oa.event;

public class RefreshEvent {
}
