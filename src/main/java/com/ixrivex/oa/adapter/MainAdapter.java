/*
 * Declares an empty class with no fields or methods.
 */
package com.ixrivex.oa.adapter;

public class MainAdapter {
}
