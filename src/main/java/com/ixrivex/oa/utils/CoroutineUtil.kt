/*
 * Declares an empty class with no members and no behaviour.
 */
package com.ixrivex.oa.utils

class CoroutineUtil
