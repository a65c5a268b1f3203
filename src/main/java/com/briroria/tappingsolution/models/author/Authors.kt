/*
 * Wraps a list of Author objects as a serializable response; the list defaults to empty.
 */
package com.briroria.tappingsolution.models.author

import com.briroria.tappingsolution.models.BaseResponse
import ja.c_2
import java.io.Serializable

data class Authors(
    @c_2("objects")
    var objects: ArrayList<Author> = ArrayList()
) : BaseResponse(), Serializable
