/*
 * Picks the avatar for a session: null when the session is flagged as no-avatar, otherwise the
 * AvatarEnum found for avatarId.
 */
package com.briroria.tappingsolution.screens.media

import com.briroria.tappingsolution.enums.AvatarEnum
import com.briroria.tappingsolution.models.meditations.session.Session
import com.briroria.tappingsolution.utils.BooleanUtils

fun preferredAvatar(
    avatarId: Int,
    session: Session,
): AvatarEnum? =
    if (BooleanUtils.isTrue(session.isNoAvatarSession())) {
        null
    } else {
        AvatarEnum.fromId(avatarId)
    }
