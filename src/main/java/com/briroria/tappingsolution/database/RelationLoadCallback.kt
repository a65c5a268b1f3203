package com.briroria.tappingsolution.database

import androidx.collection.y_2
import app.meditation.session.AuthorEntity
import app.meditation.session.TappingPointEntity
import y8.a_2

/** Callback that loads one relation map over the given connection. */
public class RelationLoadCallback(
    public val relationLoader: SessionDao_Impl, public val connection: a_2, public val kind: Int
) : Function1<Any, Unit> {
    /**
     * Kind 0 loads tapping points and any other kind loads authors. map must be the matching map,
     * because the generic part of each cast is unchecked at runtime.
     */
    override fun invoke(map: Any) {
        when (kind) {
            0 -> {
                relationLoader.loadTappingPointsMap(connection, map as y_2<MutableList<TappingPointEntity>>)
            }
            else -> {
                relationLoader.loadAuthorsMap(connection, map as y_2<AuthorEntity?>)
            }
        }
    }
}
