/*
 * Declares just two edge values, START and END, with no extra data.
 */
package com.example.wcc_companion_app.ui.panels

enum class PanelEdge { START, END }
