package com.briroria.tappingsolution.analytics

/**
 * What the user tapped that opened an upgrade popup. [popupName] is sent as the "Upgrade Popup
 * Source" property when the user then upgrades.
 */
enum class PopupSource(val popupName: String) {
    FROM_DOWNLOAD_BUTTON("From Download Button"),
    FROM_JOIN_CHALLENGE_BUTTON("From Join Challenge Button"),
    FROM_LOCKED_CHOOSE_CARD_SCREEN("From Locked Choose Card Screen"),
    FROM_LOCKED_DAILY_INSPIRATION("From Locked Daily Inspiration"),
    FROM_LOCKED_SEE_ALL_CARDS_SCREEN("From Locked See All Cards Screen"),
    FROM_PLAY_BUTTON("From Play Button"),
    FROM_UPGRADE_BUTTON("From Upgrade Button"),
}
