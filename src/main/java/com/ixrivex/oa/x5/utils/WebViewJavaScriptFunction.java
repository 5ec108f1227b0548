/*
 * Callback contract that hands a single string result to onResult.
 */
package com.ixrivex.oa.x5.utils;

public interface WebViewJavaScriptFunction {


    void onResult(String s);

}
