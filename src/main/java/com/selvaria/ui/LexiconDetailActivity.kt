/*
 * Shows one lexicon entry: start puts the entry id and title into the intent, and initView asks
 * the repository for that entry by id, then fills the word, explanation and pinyin views when the
 * detail is reported.
 */
package com.selvaria.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.core.ServiceFactory
import com.selvaria.core.lexicon.LexiconListener
import com.selvaria.core.lexicon.LexiconRepository
import com.selvaria.databinding.LexiconDetailBinding
import com.alvaza.app.idiom.base.BaseActivity
import com.alvaza.app.idiom.utils.SystemUtils

/**
 * @Description 词条详情页
 */
class LexiconDetailActivity : BaseActivity<LexiconDetailBinding>() {

    companion object Launcher {

        fun start(
            activity: Activity,
            title: String,
            entryId: Int,
        ) {
            val intent = Intent(activity, LexiconDetailActivity::class.java).apply {
                putExtra("id", entryId)
                putExtra("title", title)
            }
            activity.startActivity(intent)
        }
    }

    private val lexicon: LexiconRepository =
        ServiceFactory.sInstance.createInstance(LexiconRepository::class.java)

    override fun inflateBinding(inflater: LayoutInflater): LexiconDetailBinding {
        return LexiconDetailBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        SystemUtils.setupActivity(this)
        // A missing id extra is read as 0 and is still requested.
        lexicon.loadDetail(intent.getIntExtra("id", 0))
        // Only onDetailLoaded is overridden, so the other LexiconListener callbacks keep their
        // default bodies.
        lexicon.addListener(this, object : LexiconListener {

            override fun onDetailLoaded(detail: LexiconBeanDetail) {
                super.onDetailLoaded(detail)
                viewBinding.tvWord.text = detail.word
                viewBinding.tvExplanation.text = detail.explanation
                viewBinding.tvPinyin.text = detail.pinyin
            }
        })
        viewBinding.ivBack.setOnClickListener {
            finish()
        }
    }
}
