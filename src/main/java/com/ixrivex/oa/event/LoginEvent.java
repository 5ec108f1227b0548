/*
 * Empty class whose instances convey nothing beyond their type.
 */
package com.ixrivex.oa.event;

public class LoginEvent {
}
