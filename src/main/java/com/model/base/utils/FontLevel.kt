/*
 * Font size levels, each with a saved name and a scale multiplier.
 */
package com.model.base.utils

/**
 * 专门用于控制字体大小的参数
 */
enum class FontLevel(var levelName: String, var levelValue: Float) {
    FONT_LEVEL_SMALL("small", 1.0f),
    FONT_LEVEL_MID("mid", 1.2f),
    FONT_LEVEL_BIG("big", 1.4f);

}
