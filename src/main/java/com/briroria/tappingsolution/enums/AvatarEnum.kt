package com.briroria.tappingsolution.enums

import com.briroria.tappingsolution.R

/**
 * The player's tapping avatars, kept in the preferences (AVATAR_ID_SELECTED) by their id. The
 * pictures are plain placeholders. The callers of two generations read the id under several names
 * (value, avatarId, number, i(), d()), the label as displayName, and name the two avatars WOMAN/WOMAN_2
 * and MAN/MAN_1.
 */
enum class AvatarEnum(val id: Int, val label: String, val image: Int) {
    NO_AVATAR(0, "No avatar", R.drawable.avatar_none),
    WOMAN(1, "Woman", R.drawable.avatar_woman),
    MAN(2, "Man", R.drawable.avatar_man);

    val value: Int get() = id
    val displayName: String get() = label
    val avatarId: Int get() = id
    val number: Int get() = id
    fun i(): Int = id
    fun d(): Int = id

    companion object {
        @JvmField val WOMAN_2 = WOMAN
        @JvmField val MAN_1 = MAN

        @JvmStatic fun fromId(id: Int): AvatarEnum? = entries.firstOrNull { it.id == id }

        /** The picture of the avatar with [id]; no picture for an unknown id or no avatar. */
        @JvmStatic fun getAvatarResource(id: Int): Int? = fromId(id)?.takeIf { it != NO_AVATAR }?.image

        @JvmStatic fun getAvatars(): ArrayList<AvatarEnum> = ArrayList(entries)

        @JvmStatic fun getAvatarList(): ArrayList<AvatarEnum> = getAvatars()
    }
}
