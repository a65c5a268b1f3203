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
     * Kind 0 loads tapping points and any other kind loads authors. p1 must be the matching map,
     * because the generic part of each cast is unchecked at runtime.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val tmpMap = p1 as y_2<MutableList<TappingPointEntity>>
                relationLoader.loadTappingPointsMap(connection, tmpMap)
            }
            else -> {
                val tmpMap = p1 as y_2<AuthorEntity?>
                relationLoader.loadAuthorsMap(connection, tmpMap)
            }
        }
    }
}
