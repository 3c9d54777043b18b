/*
 * Callback interface through which a group token string is handed to a listener.
 */
package com.galdetia.pocstar.common.biz.listener

/**
 * token获取监听
 */
interface OnGetGroupTokenListener {
    fun onGetGroupToken(token: String)
}
