package com.example.wcc_companion_app

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.example.wcc_companion_app.data.locale.LocaleController
import javax.inject.Inject

/**
 * The application: Hilt's singleton component lives in Hilt_WccApplication; WorkManager builds
 * its workers (OutboxSyncWorker) through Hilt's worker factory.
 */
class WccApplication : Hilt_WccApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var localeController: LocaleController

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        localeController.applyTo(this)
    }
}
