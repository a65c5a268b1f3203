/*
 * Value wrapper around an integer resource id whose equality, hash and text form all depend only
 * on that id.
 */
package com.airbnb.lottie.compose;

import text.StringUtils;

public final class RawRes implements k_2 {
    
    public final int resId;
    
    public RawRes(int resId) {
        this.resId = resId;
    }
    
    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal exactly when their ids match; null and other types fail the
        // instanceof test and give false.
        if (obj instanceof RawRes) {
            if (this.resId == ((RawRes) obj).resId) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return Integer.valueOf(this.resId).hashCode();
    }
    
    @Override
    public final String toString() {
        return StringUtils.surround(this.resId, "RawRes(resId=", ")");
    }
}
