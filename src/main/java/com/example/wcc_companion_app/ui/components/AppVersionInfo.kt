/*
 * Gathers build-time version values as compile-time constants, so the beta label is fixed when the
 * app is built and inlined wherever it is used; the pilot disclaimer sits beside them.
 */
package com.example.wcc_companion_app.ui.components

import com.example.wcc_companion_app.BuildConfig

object AppVersionInfo {
    const val OPEN_BETA_LABEL = "Open Beta " + BuildConfig.DISPLAY_VERSION
    const val VERSION_NAME = BuildConfig.VERSION_NAME
    const val VERSION_CODE = BuildConfig.VERSION_CODE
}

const val OPEN_BETA_DISCLAIMER =
    "This is pilot software. Data you enter may be reset, and it does not replace the plant's " +
        "official maintenance records or safety procedures."
