package com.model.base.utils

import android.content.Context

object PackageUtils {

    /**
     * A new instance of <packageName>.<simpleName> when the app holds such a class, else of
     * defaultClass.
     */
    fun loadPackageClassInstance(context: Context, defaultClass: Class<*>, simpleName: String): Any {
        val type = try {
            Class.forName("${context.packageName}.$simpleName")
        } catch (e: ClassNotFoundException) {
            defaultClass
        }
        return type.getDeclaredConstructor().newInstance()
    }
}
