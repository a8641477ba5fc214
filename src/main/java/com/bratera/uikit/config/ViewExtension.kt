package com.bratera.uikit.config

import android.view.View

/**
 * The palette a view takes its colours from, as `ViewExtension.getPalette(view)` or, imported,
 * as `view.getPalette()`.
 */
object ViewExtension {
    fun getPalette(view: View): Palette = UIKitConfig.palette

    @JvmName("paletteOf")
    fun View.getPalette(): Palette = getPalette(this)
}
