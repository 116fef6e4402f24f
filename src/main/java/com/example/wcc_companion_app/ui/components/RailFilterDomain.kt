/*
 * Enumerates three fixed domain values: equipment, toolings and inventory.
 */
package com.example.wcc_companion_app.ui.components

enum class RailFilterDomain { EQUIPMENT, TOOLINGS, INVENTORY }
