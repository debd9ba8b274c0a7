/*
 * Registers in the CMFactory map that LexiconRepository is served by LexiconListPresenter, paired
 * with one empty object slot. sInstance is the one factory the companion exposes.
 */
package com.selvaria.core

import cm.lib.core.`in`.ICMObj
import cm.lib.core.im.CMFactory
import com.selvaria.core.lexicon.LexiconListPresenter
import com.selvaria.core.lexicon.LexiconRepository

/**
 * The lexicon module's factory: serves LexiconRepository as LexiconListPresenter.
 */
class ServiceFactory : CMFactory() {

    companion object {
        val sInstance = ServiceFactory()
    }

    init {
        // The class array and the slot array both have one element, pairing LexiconListPresenter
        // with a single null slot.
        mCMFactoryInterfaceMap = hashMapOf()
        mCMFactoryInterfaceMap[LexiconRepository::class.java] =
            FactoryEntry(arrayOf(LexiconListPresenter::class.java), arrayOfNulls<ICMObj>(1))
    }
}
