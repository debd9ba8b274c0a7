package com.model.base.bean

/**
 * The envelope of every API answer: code 1 means success.
 */
data class BaseBean<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
)
