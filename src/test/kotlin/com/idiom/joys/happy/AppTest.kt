package com.idiom.joys.happy

import android.app.Application
import android.os.Looper
import cm.lib.ServiceManager
import cm.lib.core.im.CMFactory
import cm.logic.CMLogicFactory
import cm.logic.core.config.`in`.IConfigMgr
import com.alvaza.app.idiom.core.AppComponent
import com.alvaza.app.idiom.main.MainActivity
import com.alvaza.joke.core.JokeCoreManager
import com.selvaria.core.ServiceFactory
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import stub.ApiStubServer
import java.io.File
import java.time.Duration

/**
 * Runs the app as Robolectric starts it from the manifest, against the stub API server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Another start of the app's process: the factories' services are made anew and the
     * Application starts again, with config.dat replaced by config when one is given.
     */
    fun restartApp(config: String? = null) {
        waitIdle()
        resetFactories()
        config?.let { File(app.filesDir, "config.dat").writeText(it) }
        app.onCreate()
    }

    fun launchMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { waitIdle() }

    /**
     * Lets the main looper and the app's worker threads run until condition holds.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Waits until the config request that every start sends has been answered.
     */
    fun waitForStartRequests() = waitFor { !CMLogicFactory.getInstance().createInstance(IConfigMgr::class.java).isConfigLoading }

    fun waitIdle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    fun events(): List<String> = ShadowLog.getLogsForTag("CMEvent").map { it.msg }

    /**
     * Ends the app's process: once the config request of its start is answered, its services are
     * dropped.
     */
    @After
    fun resetFactories() {
        waitForStartRequests()
        for (factory in listOf<CMFactory>(AppComponent.getInstance(), CMLogicFactory.getInstance(),
            ServiceManager.getInstance(), ServiceFactory.sInstance, JokeCoreManager.getInstance())) {
            val map = CMFactory::class.java.getDeclaredField("mCMFactoryInterfaceMap")
                .apply { isAccessible = true }.get(factory) as Map<*, *>
            for (entry in map.values) {
                val instances = entry!!.javaClass.getDeclaredField("instances").apply { isAccessible = true }
                (instances.get(entry) as Array<*>).let { java.util.Arrays.fill(it as Array<Any?>, null) }
            }
        }
    }

    /**
     * Stops the stub server, runs block, then serves again on the same port.
     */
    fun whileServerIsDown(block: () -> Unit) {
        val port = server.port
        server.stop()
        try {
            block()
        } finally {
            server = ApiStubServer(port, System.getProperty("stub.keystore"), System.getProperty("stub.data"))
        }
    }

    companion object {
        const val DEFAULT_CONFIG = """{"config":{"tab_list":["lexicon","joke","my"]}}"""

        lateinit var server: ApiStubServer

        /**
         * One stub server for the whole run; the app's start finds it through idiom.api.host.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (System.getProperty("idiom.api.host") == null) {
                server = ApiStubServer(0, System.getProperty("stub.keystore"), System.getProperty("stub.data"))
                System.setProperty("idiom.api.host", "localhost:${server.port}")
            }
        }
    }
}
