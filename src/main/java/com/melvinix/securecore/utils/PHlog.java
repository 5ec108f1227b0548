/*
 * A logging hook whose log method takes any number of strings and has an empty body, so no call to
 * it produces output.
 */
package com.melvinix.securecore.utils;

public class PHlog {
	
	    public static void log(String... messages) {
	    }
}
