/*
 * Maps each TabType to the fragment shown for it and to the tab view that represents it. Fragments
 * are fetched by route path through RouterUtils, and unlisted types get null. Views are always
 * built, falling back to the user-center icons and label. The two shared text colors are resolved
 * once and passed to every tab view.
 */
package com.alvaza.app.idiom.view

import android.content.Context
import androidx.fragment.app.Fragment
import cm.lib.utils.RouterUtils
import com.alvaza.app.idiom.utils.ResUtils
import com.idiom.joys.happy.R
import com.model.base.tab.TabType

/**
 * Tab 工厂类
 * 负责创建不同类型的 Tab 视图和 Fragment
 */
object TabFactory {
    /**
     * These are resolved when the object is first accessed and then reused. ResUtils must be able
     * to supply colors by then, and later resource changes are not picked up.
     */
    private val colorBlack99 = ResUtils.getColor(com.selvaria.R.color.black99)
    private val colorBlack33 = ResUtils.getColor(com.selvaria.R.color.black33)

    /**
     * 创建 Tab 视图
     * @param context 上下文
     * @param type Tab 类型
     * @return MainTabView 实例
     */
    fun createTabView(context: Context, type: TabType): MainTabView {
        return buildTabView(context, type)
    }

    /**
     * 创建 Fragment
     * @param type Tab 类型
     * @return Fragment 实例，如果类型不支持则返回 null
     */
    fun createFragment(type: TabType): Fragment? {
        // Each listed type maps to one router path. A null result here makes TabManager.loadTabs
        // drop the type and makes DefaultTabProvider substitute an EmptyFragment.
        return when (type) {
            TabType.lexicon -> RouterUtils.getFragment("/lexicon/LexiconMainFragment")
            TabType.idiom -> RouterUtils.getFragment("/idiom/IdiomFragment")
            TabType.my -> RouterUtils.getFragment("/app/UserCenterFragment")
            TabType.terms -> RouterUtils.getFragment("/terms/TermsMainFragment")
            TabType.blanks -> RouterUtils.getFragment("/blanks/BlanksMainFragment")
            TabType.exam -> RouterUtils.getFragment("/exam/ExamMainFragment")
            // Types outside the seven listed return null rather than throwing.
            TabType.joke -> RouterUtils.getFragment("/joke/JokeFragment")
            else -> null
        }
    }

    /**
     * 构建 Tab 视图
     * @param context 上下文
     * @param type Tab 类型
     * @return MainTabView 实例
     */
    private fun buildTabView(context: Context, type: TabType): MainTabView {
        // Every branch passes arguments in the same order: two drawables, a label string, then the
        // two cached colors in the same order for all tabs.
        return when (type) {
            TabType.lexicon -> MainTabView(
                context, R.drawable.ic_ciku_w,
                R.drawable.ic_ciku_x,
                ResUtils.getString(R.string.tab_text_ciku),
                colorBlack99,
                colorBlack33
            )
            TabType.idiom -> MainTabView(
                context, R.drawable.ic_dati_w,
                R.drawable.ic_dati_x,
                ResUtils.getString(R.string.tab_text_answer),
                colorBlack99,
                colorBlack33
            )
            TabType.my -> MainTabView(
                context, R.drawable.ic_user_center_w,
                R.drawable.ic_user_center_x,
                ResUtils.getString(R.string.tab_text_user_center),
                colorBlack99,
                colorBlack33
            )
            TabType.terms -> MainTabView(
                context, R.drawable.ic_terms_w,
                R.drawable.ic_terms_x,
                ResUtils.getString(R.string.text_tab_terms),
                colorBlack99,
                colorBlack33
            )
            TabType.blanks -> MainTabView(
                context, R.drawable.ic_tiankong_w,
                R.drawable.ic_tiankong_x,
                ResUtils.getString(R.string.text_tab_blanks),
                colorBlack99,
                colorBlack33
            )
            TabType.exam -> MainTabView(
                context, R.drawable.ic_kaoshi_w,
                R.drawable.ic_kaoshi_x,
                ResUtils.getString(R.string.text_tab_exam),
                colorBlack99,
                colorBlack33
            )
            // Any type not listed falls through to the else branch, which reuses the user-center
            // drawables and label, so the method never fails for an unexpected type.
            TabType.joke -> MainTabView(
                context, R.drawable.ic_xh_w,
                R.drawable.ic_xh_x,
                ResUtils.getString(R.string.text_tab_joke),
                colorBlack99,
                colorBlack33
            )
            else -> MainTabView(
                context, R.drawable.ic_user_center_w,
                R.drawable.ic_user_center_x,
                ResUtils.getString(R.string.tab_text_user_center),
                colorBlack99,
                colorBlack33
            )
        }
    }
}
