package com.briroria.tappingsolution.managers;

/**
 * No fields or methods; only the implicit default constructor.
 */
public final class EmptyHolder {}
