/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.ixrivex.oa.model;

public class HomeRecordBean {
}
