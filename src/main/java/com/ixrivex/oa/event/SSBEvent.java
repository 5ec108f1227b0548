package com.ixrivex.oa.event;

/**
 * Carries no data, so only its type is meaningful to receivers.
 */
public class SSBEvent {
}
