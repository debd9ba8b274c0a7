package com.talletra.app

import android.app.Application
import com.selvaria.LexiconSdk
import com.model.base.BaseApplication

class ModelApplication : BaseApplication() {

    override fun onApplicationCreate(application: Application) {
        // Both SDKs get the same host and module name. LexiconSdk copies them into ApiConfig.
        com.alvaza.answer.AnswerSdk.initialize(application, "service.example", "idiom")
        LexiconSdk.initialize(application, "service.example", "idiom")
    }
}
