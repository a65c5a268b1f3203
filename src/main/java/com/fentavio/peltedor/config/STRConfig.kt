package com.fentavio.peltedor.config

/**
 * Settings every widget kind shares. userData fills the @{key} templates of the feed;
 * customParameter identifies the user to the feed server.
 */
open class STRConfig(
    val userData: Map<String, String>,
    val customParameter: String?,
    val labels: Set<String>,
) {
    /** The full-screen stories' styling. */
    val story: StoryStyling = StoryStyling()
}
