package app.format;

import kotlinx.datetime.internal.format.k_2;

/**
 * Adds a single appendTo operation taking a k_2 to the FavoriteActionDao contract.
 */
public interface FormatStep extends FavoriteActionDao {
    void appendTo(k_2 format);


}
