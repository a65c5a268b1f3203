/*
 * Supplies five style singletons that have no fields or overrides. They differ only by identity,
 * and each one inherits isSeeking returning false.
 */
package com.briroria.tappingsolution.screens.miniplayer;

public final class MiniPlayerStyleImpl extends MiniPlayerStyle {
    public static final MiniPlayerStyleImpl Compact = new MiniPlayerStyleImpl();
    public static final MiniPlayerStyleImpl Full = new MiniPlayerStyleImpl();
    public static final MiniPlayerStyleImpl Large = new MiniPlayerStyleImpl();
    public static final MiniPlayerStyleImpl Medium = new MiniPlayerStyleImpl();
    public static final MiniPlayerStyleImpl Small = new MiniPlayerStyleImpl();
}
