/*
 * Holds the scan screen's look as fixed values that are read back through getter methods. Colors,
 * texts and flags are flat fields, and LivenessColors and GpaColors group related colors. The
 * sealed Font, Icon and Filter types let a value come from one of several sources, and a reader
 * tells them apart by subclass.
 */
package com.jallelor.sdk.options

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import com.jallelor.sdk.R

/**
 * How the scan screen looks. Every argument has a default, so a host names only what it changes,
 * e.g. `Options(title = "Scan")`.
 */
class Options(
    private val title: String? = null,
    @param:ColorInt private val titleTextColor: Int = Color.WHITE,
    @param:ColorInt private val promptTextColor: Int = Color.WHITE,
    @param:ColorInt private val promptBackgroundColor: Int = 0xE6263238.toInt(),
    private val promptRoundedCorners: Boolean = true,
    @param:ColorInt private val surroundColor: Int = 0xB3000000.toInt(),
    private val livenessColors: LivenessColors = LivenessColors(),
    private val gpaColors: GpaColors = GpaColors(),
    private val font: Font? = null,
    private val screenshotsEnabled: Boolean = false,
    private val orientation: ScreenOrientation = ScreenOrientation.PORTRAIT,
    private val closeButton: CloseButton = CloseButton(),
    private val logo: Icon = Icon.Resource(R.drawable.jallelor__logo),
    private val filter: Filter = Filter.Natural(NaturalStyle.CLEAR)
) {

    fun title(): String? = title

    fun titleTextColor(): Int = titleTextColor

    fun promptTextColor(): Int = promptTextColor

    fun promptBackgroundColor(): Int = promptBackgroundColor

    fun promptRoundedCorners(): Boolean = promptRoundedCorners

    fun surroundColor(): Int = surroundColor

    fun livenessColors(): LivenessColors = livenessColors

    fun gpaColors(): GpaColors = gpaColors

    /**
     * Null when the host gave no font; otherwise a Resource id or a Path string.
     */
    fun font(): Font? = font

    fun isScreenshotsEnabled(): Boolean = screenshotsEnabled

    fun orientation(): ScreenOrientation = orientation

    fun closeButton(): CloseButton = closeButton

    /**
     * Defaults to the SDK's own drawable resource, wrapped as Icon.Resource.
     */
    fun logo(): Icon = logo

    fun filter(): Filter = filter

    /**
     * Two colors, one before and one after completion. For example, LivenessColors(completedColor
     * = Color.GREEN) keeps the default initial color.
     */
    class LivenessColors(
        @param:ColorInt private val initialColor: Int = Color.WHITE,
        @param:ColorInt private val completedColor: Int = 0xFF43A047.toInt()
    ) {
        fun initialColor(): Int = initialColor

        fun completedColor(): Int = completedColor
    }

    /**
     * Two colors, for the GPA scan's ready and not-ready states.
     */
    class GpaColors(
        @param:ColorInt private val readyColor: Int = 0xFF43A047.toInt(),
        @param:ColorInt private val notReadyColor: Int = 0xFFE53935.toInt()
    ) {
        fun readyColor(): Int = readyColor

        fun notReadyColor(): Int = notReadyColor
    }

    /**
     * The close button's icon and color; the icon defaults to an SDK drawable resource.
     */
    class CloseButton(
        private val icon: Icon = Icon.Resource(R.drawable.jallelor__ic_close),
        @param:ColorInt private val color: Int = Color.WHITE
    ) {
        fun icon(): Icon = icon

        fun color(): Int = color
    }

    /**
     * isPortrait lets code test the orientation as a boolean without matching the constant.
     */
    enum class ScreenOrientation(val isPortrait: Boolean) {
        PORTRAIT(true),
        LANDSCAPE(false)
    }

    /**
     * Natural carries a NaturalStyle and Classic carries nothing, so a reader must match the
     * subclass to get a style.
     */
    sealed class Filter {
        class Natural(private val style: NaturalStyle) : Filter() {
            fun style(): NaturalStyle = style
        }

        object Classic : Filter()
    }

    /**
     * Has a single constant, CLEAR, which is also the style of the default filter.
     */
    enum class NaturalStyle {
        CLEAR
    }

    /**
     * Resource holds a font resource id and Path holds a string path; a reader matches the
     * subclass to load it.
     */
    sealed class Font {
        class Resource(@param:FontRes private val value: Int) : Font() {
            fun value(): Int = value
        }

        class Path(private val value: String) : Font() {
            fun value(): String = value
        }
    }

    /**
     * The fully qualified Android types are needed because these subclasses' own names, Bitmap and
     * Drawable, would otherwise shadow them.
     */
    sealed class Icon {
        class Bitmap(private val value: android.graphics.Bitmap) : Icon() {
            fun value(): android.graphics.Bitmap = value
        }

        class Drawable(private val value: android.graphics.drawable.Drawable) : Icon() {
            fun value(): android.graphics.drawable.Drawable = value
        }

        class Resource(@param:DrawableRes private val value: Int) : Icon() {
            fun value(): Int = value
        }
    }
}
