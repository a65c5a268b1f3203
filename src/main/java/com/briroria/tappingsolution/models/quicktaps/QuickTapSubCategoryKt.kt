package com.briroria.tappingsolution.models.quicktaps

// Extension functions to handle the edge cases of back-end data.
fun QuickTapSubCategory?.isExploreDisplayable(): Boolean {
    // If the subcategory isn't actually a subcategory, isn't displayable.
    this ?: return false

    //If the search term is null, we can't search with it.
    this.searchTerm ?: return false
    // An empty search term is rejected as well, so only a non-empty term other than "0" passes.
    if (this.searchTerm.isNullOrEmpty()) return false

    // A search term of "0" isn't displayable either.
    if(this.searchTerm == "0") return false

    return true
}
