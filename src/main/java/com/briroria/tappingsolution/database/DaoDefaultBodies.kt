package com.briroria.tappingsolution.database

import app.meditation.session.AuthorEntity
import app.meditation.session.SessionEntity
import app.meditation.session.SubcategoryEntity
import app.meditation.session.TappingPointEntity

// The DAO interfaces' default bodies as the DAOs' suspend wrappers call them.

/** SessionDao.clearAll: the three session tables, one delete after another. */
internal suspend fun runClearAll(dao: SessionDao_Impl) = dao.clearAll()

/** SessionDao.insertSessionWithDetails, in the DAO's transaction. */
internal suspend fun runInsertSessionWithDetails(
    dao: SessionDao_Impl, session: SessionEntity, author: AuthorEntity?, tappingPoints: List<TappingPointEntity>,
) = dao.insertSessionWithDetails(session, author, tappingPoints)

/** SubcategoryDao.insertSubcategoryWithAuthor, in the DAO's transaction. */
internal suspend fun runInsertSubcategoryWithAuthor(dao: SubcategoryDao_Impl, subcategory: SubcategoryEntity, author: AuthorEntity?) =
    dao.insertSubcategoryWithAuthor(subcategory, author)
