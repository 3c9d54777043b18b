/*
 * Fills an HttpParams from an entity's fields by reflection, returning this same instance for
 * chaining.
 */
package com.galdetia.pocstar.network.expand

import com.lzy.okgo.model.HttpParams
import com.galdetia.pocstar.network.util.ReflectUtils

/**
 *  扩展实体类转换为HttpParams
 */

fun <T : Any> HttpParams.byEntity(entity: T): HttpParams {
    ReflectUtils.setHttpParams(this, entity)
    return this
}
