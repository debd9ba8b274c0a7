/*
 * Singleton factory that maps the joke store and view interfaces to their MMKV and presenter
 * implementations. It also hands out the application, or the global context when none is set.
 * Registration happens once, in the constructor of the single shared instance.
 */
package com.alvaza.joke.core

import android.app.Application
import cm.lib.ContextHolder
import cm.lib.core.`in`.ICMObj
import cm.lib.core.im.CMFactory
import com.alvaza.joke.core.joke.JokePresenter
import com.alvaza.joke.core.joke.JokeStore
import com.alvaza.joke.core.joke.JokeView
import com.alvaza.joke.core.joke.MmkvJokeStore

class JokeCoreManager: CMFactory(){

    private var application: Application? = null
    fun getApplication():Application?{
        return application
    }
    companion object {
        private val instance = JokeCoreManager()
        val sharedInstance: JokeCoreManager
            get() = getInstance()
        fun getInstance() = instance

        fun getApplicationContext(): Application {
            // This falls back to the global context when no application was set.
            return getInstance().getApplication()?: ContextHolder.getContext()
        }
    }

    /**
     * The map must exist before registerFactory writes into it; JokeStore and JokeView each get
     * one implementation class.
     */
    init {
        mCMFactoryInterfaceMap = hashMapOf()

        registerFactory(JokeStore::class.java,
            MmkvJokeStore::class.java)
        registerFactory(JokeView::class.java,
            JokePresenter::class.java)
    }


    private fun <T : ICMObj> registerFactory(mClass: Class<T>, vararg mClassVar: Class<out T>) {
        // one empty instance slot per implementation class
        mCMFactoryInterfaceMap[mClass] = FactoryEntry(mClassVar.copyOf(), arrayOfNulls<ICMObj>(mClassVar.size))
    }

}
