package com.model.base.tab

/**
 * 大类目，按功能
 */
enum class TabType {
    /**
     * 辞典
     */
    lexicon,
    /**
     * 成语大全
     */
    idiom,
    /**
     * 我的
     */
    my,
    /**
     * Constants may be compared by name, so renaming one changes stored or sent values.
     */
    terms,
    /**
     * 大考
     */
    exam,
    blanks,
    /**
     * 段子
     */
    joke,

}
