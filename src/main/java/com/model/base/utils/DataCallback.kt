/*
 * Turns a bean and a consumer into a no-argument call that passes on the bean's data.
 */
package com.model.base.utils

import com.model.base.bean.BaseBean

class DataCallback<T : Any>(val block: (T) -> Unit, private val bean: BaseBean<T>?) : () -> Unit {
    override fun invoke() {
        invokeBlock()
    }

    private inline fun invokeBlock() {
        block(bean!!.data!!)
    }
}
