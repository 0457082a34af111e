package app.ui.drawable

import android.view.View

/**
 * The view whose alpha AnimatorUpdateHandler fades (kinds other than 0 and 1).
 */
class AlphaDrawable(@JvmField val contentView: View)
