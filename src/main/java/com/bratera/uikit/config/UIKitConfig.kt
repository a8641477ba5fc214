package com.bratera.uikit.config

/**
 * Library-wide settings. Views read the palette when they are built, so an app sets its own
 * before it inflates them.
 */
object UIKitConfig {
    var palette = Palette()
}
