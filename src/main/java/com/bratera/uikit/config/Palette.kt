package com.bratera.uikit.config

import androidx.annotation.ColorRes
import com.bratera.uikit.R

/**
 * The colours that every view reads, as colour resource ids. The defaults are this library's own
 * colours; an app passes its own ids for the ones it changes and puts the result in
 * UIKitConfig.palette.
 */
class Palette(
    @ColorRes val colorWhite: Int = R.color.bratera_white,
    @ColorRes val colorPrimary: Int = R.color.bratera_primary,
    @ColorRes val colorSecondary: Int = R.color.bratera_secondary,
    @ColorRes val colorLightSecondary: Int = R.color.bratera_light_secondary,
    @ColorRes val colorMainText: Int = R.color.bratera_main_text,
    @ColorRes val colorHighLevelText: Int = R.color.bratera_high_level_text,
    @ColorRes val colorMediumLevelText: Int = R.color.bratera_medium_level_text,
    @ColorRes val colorLowLevelText: Int = R.color.bratera_low_level_text,
    @ColorRes val colorNeutral: Int = R.color.bratera_neutral,
    @ColorRes val colorDarkNeutral: Int = R.color.bratera_dark_neutral,
    @ColorRes val colorFix: Int = R.color.bratera_fix,
    @ColorRes val colorError: Int = R.color.bratera_error,
    @ColorRes val colorErrorLight: Int = R.color.bratera_error_light,
    @ColorRes val colorWhiteRipple: Int = R.color.bratera_white_ripple,
    @ColorRes val colorGrayRipple: Int = R.color.bratera_gray_ripple,
    @ColorRes val colorRipplePrimary: Int = R.color.bratera_ripple_primary,
    @ColorRes val colorRippleSecondary: Int = R.color.bratera_ripple_secondary
)
