package com.example.wcc_companion_app.ui.profile

import androidx.compose.ui.unit.Dp

/** Visual parameters of a tier's sheen effect. */
internal data class TierSheenSpec(
  val glow: Float,
  val halo: Float,
  val haloExtra: Dp,
  val elevation: Dp,
  val ringWidth: Dp,
  val innerWash: Float,
  val specAlpha: Float,
  val animated: Boolean,
  val periodMs: Int,
)
