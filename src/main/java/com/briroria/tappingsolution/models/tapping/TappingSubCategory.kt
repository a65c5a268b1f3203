package com.briroria.tappingsolution.models.tapping

fun TappingSubCategory?.isExploreDisplayable(): Boolean {
    // A null receiver, empty term, or term "0" all count as not displayable.
    return !this?.searchTerm.isNullOrEmpty() && this?.searchTerm != "0"
}
