/*
 * A data holder whose id defaults to a fixed placeholder string.
 */
package com.example.wcc_companion_app.ui.toolings

data class ToolingPlaceholder(val id: String = "toolings-placeholder")
