package com.briroria.tappingsolution.screens.miniplayer;

/**
 * Base type with no members. MiniPlayerStyleImpl supplies the instances.
 */
public abstract class MiniPlayerStyle {}
