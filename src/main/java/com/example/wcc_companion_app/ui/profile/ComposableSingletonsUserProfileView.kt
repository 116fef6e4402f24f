package com.example.wcc_companion_app.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each value only forwards the userProfileViewLambda it names; the numbers need not match, e.g.
 * lambda_2 holds userProfileViewLambda3.
 */
internal val lambda_1: @Composable () -> Unit = userProfileViewLambda1

internal val lambda_2: @Composable () -> Unit = userProfileViewLambda3

/**
 * These two need a RowScope receiver, so they can only run inside a Row's content.
 */
internal val lambda_3: @Composable RowScope.() -> Unit = userProfileViewLambda4

internal val lambda_4: @Composable RowScope.() -> Unit = userProfileViewLambda5

internal val lambda_5: @Composable () -> Unit = userProfileViewLambda6

internal val lambda_6: @Composable () -> Unit = userProfileViewLambda7

internal val lambda_7: @Composable () -> Unit = userProfileViewLambda8

internal val lambda_8: @Composable () -> Unit = userProfileViewLambda9

internal val lambda_9: @Composable RowScope.() -> Unit = userProfileViewLambda10

internal val lambda_10: @Composable () -> Unit = userProfileViewLambda2
