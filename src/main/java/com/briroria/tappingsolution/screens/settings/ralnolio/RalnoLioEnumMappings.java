/*
 * Builds int tables at class initialization, indexed by enum ordinal, whose entries number the
 * constants from 1. The PathType table is the one published through the public static field.
 */
package com.briroria.tappingsolution.screens.settings.ralnolio;

import com.briroria.tappingsolution.screens.onboarding.chooseyourpath.PathType;

public abstract class RalnoLioEnumMappings {
    // Holds the PathType mapping.
    public static final int[] $SwitchMap$com$briroria$tappingsolution$screens$settings$ralnolio$RalnoLioComeFromEnum;

    static {
        int[] comeFromMapping = new int[RalnoLioComeFromEnum.values().length];
        // Each write sits in its own try, so one absent constant leaves only its own slot at 0 and
        // the rest still fill.
        try {
            comeFromMapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Reading the constant fails with NoSuchFieldError when it is missing.
            RalnoLioComeFromEnum settings = RalnoLioComeFromEnum.SETTINGS;
            comeFromMapping[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        // PathType ordinals 0, 1 and 2 map to 1, 2 and 3, and any further slot stays 0. The writes
        // need at least three constants, because the NoSuchFieldError handlers do not catch an
        // ArrayIndexOutOfBoundsException.
        int[] pathTypeMapping = new int[PathType.values().length];
        try {
            pathTypeMapping[0] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            PathType beginnerChallenge = PathType.BEGINNER_CHALLENGE;
            pathTypeMapping[1] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            PathType beginnerChallenge2 = PathType.BEGINNER_CHALLENGE;
            pathTypeMapping[2] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$briroria$tappingsolution$screens$settings$ralnolio$RalnoLioComeFromEnum = pathTypeMapping;
        int[] permissionStepMapping = new int[PermissionStep.values().length];
        try {
            permissionStepMapping[0] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            PermissionStep notification = PermissionStep.NOTIFICATION;
            permissionStepMapping[1] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            PermissionStep notification2 = PermissionStep.NOTIFICATION;
            permissionStepMapping[2] = 3;
        } catch (NoSuchFieldError unused8) {
        }
    }
}
