/*
 * Keeps per-joke like counts and collected flags in one MMKV store, keyed by "good" or "collect"
 * plus the id.
 */
package com.alvaza.joke.core.joke

import cm.lib.utils.MmkvUtils
import com.tencent.mmkv.MMKV
import kotlin.random.Random

class MmkvJokeStore : JokeStore {

    private val MMKVName = "joke_data"

    private val mmkv: MMKV = MmkvUtils.getCustomMMkv(MMKVName)

    /**
     * A missing entry reads as "false_0", so the first call picks a count from 10 to 98, saves it
     * and returns that count from then on.
     */
    override fun getGoodNum(id: Int): String {
        val value = mmkv.getString("good$id", "false_0").toString()
        return if (value.isEmpty()){
            "0"
        }else{
            // stored as "<flag>_<count>"; a zero count is replaced by a random one and saved
            val split = value.split("_")
            var num = split[1]
            if (num == "0") {
                num = Random.nextInt(10, 99).toString()
                mmkv.putString("good$id", "${false}_$num")
            }
            num
        }
    }

    override fun isCollect(id: Int): Boolean {
        return mmkv.getBoolean("collect$id", false)
    }
}
