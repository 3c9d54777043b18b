/*
 * Copies an object's own declared fields into HttpParams by reflection, keyed by field name.
 * String, Int, Boolean, Long, Float, Double and Char values are put, and anything else is logged
 * and skipped.
 */
package com.galdetia.pocstar.network.util

import com.lzy.okgo.model.HttpParams
import com.galdetia.pocstar.common.biz.log.LogManger
import java.lang.reflect.Field

object ReflectUtils {
    fun <T> setHttpParams(httpParams: HttpParams, entity: T?) {
        // A null entity leaves the params unchanged.
        entity ?: return
        //获取对象所有字段
        val fields: Array<Field> = entity.javaClass.declaredFields
        //设置可访问权限
        for (field in fields) {
            // Lets get read private fields, which would otherwise throw IllegalAccessException.
            field.isAccessible = true
            val any: Any? = field.get(entity)
            // Null field values reach the else branch, so they are logged and not sent.
            when (any) {
                is String -> httpParams.put(field.name, any)
                is Int -> httpParams.put(field.name, any)
                is Boolean -> httpParams.put(field.name, any)
                is Long -> httpParams.put(field.name, any)
                is Float -> httpParams.put(field.name, any)
                is Double -> httpParams.put(field.name, any)
                is Char -> httpParams.put(field.name, any)
                else -> {
                    LogManger.print("反射将实体类转换为HttpParams时参数不受支持," +
                            "key: ${field.name}, value: $any")
                }
            }
        }
    }
}
