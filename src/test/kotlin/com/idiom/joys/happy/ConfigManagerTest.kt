/*
 * Tests the config manager against the app's running singletons: config files in filesDir, the A/B
 * test service, the server reached at idiom.api.host and the logic_config MMKV store. Most tests
 * first wait for the config request that the app's start sends, so their own loads, deletes and
 * requests don't overlap it. listen() records load and request callbacks into told, and the tests
 * then wait on that list to see asynchronous results.
 */
package com.idiom.joys.happy

import android.Manifest
import cm.lib.ServiceManager
import cm.lib.core.`in`.ICMABTest
import cm.lib.utils.CountryStore
import cm.logic.CMLogicFactory
import cm.logic.config.impl.ConfigManager
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.core.config.`in`.IConfigMgrListener
import cm.logic.utils.UtilsLogic
import cm.logic.utils.UtilsMgr
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class ConfigManagerTest : AppTest() {

    /**
     * A getter rather than a stored value, so each access goes back to the factory, whose cached
     * instances restartApp and resetFactories clear.
     */
    private val config get() = CMLogicFactory.getInstance().createInstance(IConfigMgr::class.java) as ConfigManager
    private val abTest get() = ServiceManager.getInstance().createInstance(ICMABTest::class.java)
    /**
     * Callback results in arrival order, such as "load true" or "request false"; it starts empty
     * for every test because JUnit makes a new test instance for each one.
     */
    private val told = mutableListOf<String>()

    private fun file(name: String) = File(app.filesDir, name)

    /**
     * Only callbacks after this call reach told, so tests call it after the steps whose callbacks
     * they don't want recorded.
     */
    private fun listen() = config.addListener(null, object : IConfigMgrListener {
        override fun onLoadConfigAsyncComplete(success: Boolean) { told += "load $success" }
        override fun onRequestConfigAsyncComplete(success: Boolean) { told += "request $success" }
    })

    @Test
    fun loadsTheSavedFilesSyncAndAsyncAndRefusesWithoutThem() {
        // Without this wait, the start's request could rewrite config.dat after the test has
        // deleted or written it.
        waitForStartRequests()
        file("config.dat").delete()
        // With config.dat gone, both the sync and the async load refuse and return false.
        assertFalse(config.loadConfigSync())
        assertFalse(config.loadConfigAsync())
        file("config.dat").writeText("""{"name":"saved","config":{"s_p":true}}""")
        // The same sync load also reads ab_test.dat, so its id and index come back through the A/B
        // service, with index 2 compared as the string "2".
        file("ab_test.dat").writeText("""{"id":"g1","version":3,"index":2}""")
        assertTrue(config.loadConfigSync())
        assertEquals("saved", config.config.getString("name"))
        assertTrue(config.isS_p)
        assertEquals(listOf("g1", "2"), listOf(abTest.id, abTest.index.toString()))
        listen()
        // The second async call, made at once, returns false, and only one "load true" callback
        // follows.
        assertTrue(config.loadConfigAsync())
        assertFalse(config.loadConfigAsync())
        waitFor { told.isNotEmpty() }
        assertEquals(listOf("load true"), told)
        assertTrue(config.isConfigLoaded)
    }

    @Test
    fun requestsTheServerAtMostHourlyUnlessForcedAndSavesItsSections() {
        waitForStartRequests()
        assertFalse(config.isNewUser())
        for (name in listOf("config.dat", "ad.dat", "ab_test.dat")) file(name).delete()
        listen()
        // Unforced, the request is refused because the start's request was just made; forced, it
        // is sent anyway.
        assertFalse(config.requestConfigAsync(false))
        assertTrue(config.requestConfigAsync(true))
        waitFor { told.isNotEmpty() }
        assertEquals(listOf("request true"), told)
        // The answer is split into sections: the config goes to config.dat, the ad section is
        // written to ad.dat as exactly this JSON, and the A/B group becomes group_b.
        assertTrue(file("config.dat").readText().contains("tab_list"))
        assertEquals("{\"splash\":{\"enable\":false}}", file("ad.dat").readText())
        assertEquals("group_b", abTest.id)
    }

    @Test
    fun theServersAbTestReplacesTheSavedOneOnlyWithAHigherVersion() {
        waitForStartRequests()
        // A saved A/B test at version 5 is kept through a forced request, so the file still holds
        // "old".
        file("ab_test.dat").writeText("""{"id":"old","version":5,"index":4}""")
        config.requestConfigAsync(true)
        waitForStartRequests()
        assertTrue(file("ab_test.dat").readText().contains("\"old\""))
        // With an empty id, the restarted service reports index 0 even though the file says 4, and
        // the next forced request replaces the file with group_b.
        file("ab_test.dat").writeText("""{"id":"","version":1,"index":4}""")
        restartApp()
        assertEquals(0, abTest.index)
        config.requestConfigAsync(true)
        waitForStartRequests()
        assertTrue(file("ab_test.dat").readText().contains("group_b"))
    }

    @Test
    fun postLoadSendsItsTypesInTheBasicHeader() {
        waitForStartRequests()
        // postLoad(5) reaches /api/v1/config with event_type 5 and conf_type 0 in its body.
        assertTrue(config.postLoad(5))
        waitFor { server.lastRequest.startsWith("/api/v1/config") && server.lastRequest.contains("\"event_type\":5") }
        assertTrue(server.lastRequest.contains("\"conf_type\":0"))
        // Without READ_PHONE_STATE, postLoadAndRequestConfig sends event_type 2 with conf_type 2;
        // once the permission is granted, it sends event_type 0 with conf_type 2.
        assertTrue(config.postLoadAndRequestConfig())
        waitForStartRequests()
        assertTrue(server.lastRequest.contains("\"event_type\":2,\"conf_type\":2"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertTrue(config.postLoadAndRequestConfig())
        waitForStartRequests()
        assertTrue(server.lastRequest.contains("\"event_type\":0,\"conf_type\":2"))
    }

    @Test
    fun storesTheCountryOnce() {
        // The first call returns true and the server's CN is stored; a second call returns false
        // because a country is already stored.
        assertTrue(config.requestCountryAsync())
        waitFor { CountryStore.getCountry(app) == "CN" }
        assertFalse(config.requestCountryAsync())
    }

    @Test
    fun applyConfigSetsAdsAndFlags() {
        waitForStartRequests()
        // sChannel is global, so it is set only around applyConfig and restored before the
        // asserts.
        val channel = UtilsLogic.sChannel
        UtilsLogic.sChannel = "test"
        // The "test" channel is listed in no_ad_channel_list, so ads end up off, SDK init is
        // allowed, and the last broadcast carries action_stop_foreground_service.
        config.applyConfig(JSONObject("""{"no_ad_channel_list":["test"],"s_i":true,"p_c":true,"i_a":true,"s_p":true,"s_n":false}"""))
        UtilsLogic.sChannel = channel
        assertFalse(UtilsMgr.getMediationMgr().isAdEnable)
        assertTrue(config.canInitSdk() && config.isQuitWhenRefuse && config.isS_p)
        assertTrue(MMKV.mmkvWithID("logic_config", 4).getBoolean("init_alive", false))
        assertEquals("action_stop_foreground_service", shadowOf(app).broadcastIntents.last().action)
        // Keys left out of this JSON don't all reset: isQuitWhenRefuse and init_alive stay true,
        // while ads are on again and canInitSdk follows s_i false.
        config.applyConfig(JSONObject("""{"i_a":false,"s_i":false}"""))
        assertTrue(UtilsMgr.getMediationMgr().isAdEnable)
        assertFalse(config.canInitSdk())
        assertTrue(config.isQuitWhenRefuse && config.enableForegroundNotification().not())
        assertTrue(MMKV.mmkvWithID("logic_config", 4).getBoolean("init_alive", false))
    }
}
