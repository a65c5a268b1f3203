package com.briroria.tappingsolution.managers;

/**
 * Marker interface without members.
 */
public interface ManagerMarker {}
