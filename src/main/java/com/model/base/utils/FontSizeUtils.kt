/*
 * Scales TextView text sizes by the font level the user chose. The level name saved under
 * "font_level" (small by default) picks a FontLevel, and its multiplier is applied to pixel sizes.
 * isZoomTextEnabled only reports whether the feature is switched on; the size setters do not check
 * it.
 */
package com.model.base.utils

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import cm.lib.ContextHolder
import cm.lib.utils.PrefUtil
import java.util.Locale

object FontSizeUtils {


    /**
     * 判断应用内的字体大小变化是否被开启，读取 string 资源 is_show_zoomed_text ,
     * 放在res/values 下文件是 :
     * false 为 关闭
     * 其余（包括未配置）为 打开
     */

    fun isZoomTextEnabled(): Boolean {
        val context: Context? = ContextHolder.getContext()
        try {
            val identifier = context?.let {
                it.resources.getIdentifier(
                    "is_show_zoomed_text",
                    "string",
                    it.packageName
                )
            }
            // identifier is null when there is no context, and 0 when the resource does not exist.
            if (identifier != null) {
                if (identifier > 0) {
                    // The value is lowercased, so "False" also turns the feature off.
                    val string = context?.resources?.getString(identifier)?.lowercase(Locale.getDefault())
                    return "false" != string
                }

            }
        } catch (e: Exception) {
        }
        // A missing context, a missing resource or any exception all count as enabled.
        return true
    }


    /**
     * 获取已保存的等级名称
     */
    @JvmStatic
    fun getSavedFontLevelName(): String? {
        return PrefUtil.getString("font_level", FontLevel.FONT_LEVEL_SMALL.levelName)
    }


    /**
     * 设置 TextView 大小的方法,通过资源id
     * 只处理需要根据字体大小变化的字体大小的文字 . 如果文字是固定大小的都走对应的 setTextSize()
     */
    @JvmStatic
    fun setTextSizeByResource(view: TextView, resId: Int) {
        // At level mid, a 14px dimension becomes 14 × 1.2 = 16.8px.
        val dimension: Float = ContextHolder.getContext().getResources().getDimension(resId) * getFontScale()
        // In pixels, since getDimension already returns pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
    }


    /**
     * 设置 TextView 大小的方法,传入的像素大小再乘以放大比例
     * 只处理需要根据字体大小变化的字体大小的文字 . 如果文字是固定大小的都走对应的 setTextSize()
     */
    @JvmStatic
    fun setTextSizeByScale(view: TextView, scale: Float) {
        // scale is treated as a size in pixels; at level big, 20 becomes 28px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * getFontScale())
    }


    /**
     * 获取 放大比例 , 按已保存的字体等级取值 .
     */

    fun getFontScale(): Float {
        return FontLevel.values().toList()
            .filter {
                // Picks the first level whose name equals the saved name, e.g. "mid" gives 1.2.
                it.levelName.equals(getSavedFontLevelName())
            }.get(0).levelValue

    }
}
