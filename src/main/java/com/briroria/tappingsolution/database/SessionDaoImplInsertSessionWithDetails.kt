/*
 * Suspending DAO extension that forwards this receiver, the session, its author and its tapping
 * points to runInsertSessionWithDetails.
 */
package com.briroria.tappingsolution.database

import app.meditation.session.AuthorEntity
import app.meditation.session.SessionEntity
import app.meditation.session.TappingPointEntity

public suspend fun SessionDao_Impl.insertSessionWithDetailsAsync(
  session: SessionEntity,
  author: AuthorEntity,
  tappingPoints: List<TappingPointEntity>,
): Unit = runInsertSessionWithDetails(this, session, author, tappingPoints)
