/*
 * Eagerly created singleton factory that maps each of six API interfaces to one implementation
 * class. Access goes through getInstance or getCoreInstance, which return the same object. Callers
 * must assign application before getApplication can return it.
 */
package com.alvaza.app.idiom.core

import android.app.Application
import cm.lib.core.`in`.ICMObj
import cm.lib.core.im.CMFactory
import com.alvaza.app.idiom.core.account.AccountApi
import com.alvaza.app.idiom.core.account.AccountImpl
import com.alvaza.app.idiom.core.config.RemoteConfigApi
import com.alvaza.app.idiom.core.config.RemoteConfigImpl
import com.alvaza.app.idiom.core.fragment.FragmentApi
import com.alvaza.app.idiom.core.fragment.FragmentImpl
import com.alvaza.app.idiom.core.module.ModuleApi
import com.alvaza.app.idiom.core.module.ModuleImpl
import com.alvaza.app.idiom.core.page.PageState
import com.alvaza.app.idiom.core.page.PageStateImpl
import com.alvaza.app.idiom.core.setting.SettingApi
import com.alvaza.app.idiom.core.setting.SettingImpl

class AppComponent : CMFactory() {
    /**
     * Not set in this class, so getApplication throws until something assigns it.
     */
    lateinit var application: Application

    companion object {
        private val INSTANCE = AppComponent()

        fun getInstance(): AppComponent {
            return INSTANCE
        }

        fun getCoreInstance(): AppComponent {
            return getInstance()
        }

        fun getApplication(): Application {
            return getInstance().application
        }
    }

    init {
        // Must run before the registerFactory calls, which write into this map.
        mCMFactoryInterfaceMap = HashMap()
        registerFactory(RemoteConfigApi::class.java, RemoteConfigImpl::class.java)
        registerFactory(SettingApi::class.java, SettingImpl::class.java)
        registerFactory(AccountApi::class.java, AccountImpl::class.java)
        registerFactory(PageState::class.java, PageStateImpl::class.java)
        registerFactory(FragmentApi::class.java, FragmentImpl::class.java)
        registerFactory(ModuleApi::class.java, ModuleImpl::class.java)
    }

    // Maps an interface to its implementation classes, with empty instance slots
    private fun <T : ICMObj> registerFactory(apiClass: Class<T>, vararg implClasses: Class<out T>) {
        val length = implClasses.size
        // The copy is a separate array of the same length. Slot i here pairs with slot i in
        // instances.
        val implCopies = implClasses.copyOf(length)
        val instances = arrayOfNulls<ICMObj>(length)
        // Registering the same apiClass again replaces its earlier entry.
        mCMFactoryInterfaceMap[apiClass] = FactoryEntry(implCopies, instances)
    }
}
