/*
 * Converts each ValueAnimator frame into a UI update on one of three targets chosen by kind: the
 * scan screen's progress text, a fade view's background alpha and fade fraction, or a drawable's
 * content view alpha. The animator must produce Float values, and target must be the type its kind
 * expects, or the casts throw.
 */
package app.anim

import android.animation.ValueAnimator
import app.ui.drawable.AlphaDrawable
import app.ui.view.ColorFadeView
import com.rallerel.app.ui.scan.ScanActivity

/**
 * 按 kind 分派的动画更新监听器:
 * 0 = ScanActivity 扫描大小文本, 1 = ColorFadeView 背景透明度, 其他 = AlphaDrawable 视图透明度。
 */
class AnimatorUpdateHandler(
    val kind: Int,
    val target: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // kind=0: ScanActivity 扫描大小滚动显示。target = ScanActivity 实例。
            0 -> {
                val activity = target as ScanActivity
                val bytes = animation.animatedValue as Float
                // The animated Float is a byte count, and each unit covers values below 1024 of
                // that unit, so 1536f prints "1.5 KB" and 500f prints "500 B".
                val text = when {
                    bytes < 1024.0f -> String.format("%.0f B", bytes)
                    bytes < 1.048576E06f -> String.format("%.1f KB", bytes / 1024.0f)
                    bytes < 1.0737418E09f -> String.format("%.1f MB", bytes / 1.048576E06f)
                    else -> String.format("%.2f GB", bytes / 1.0737418E09f)
                }
                activity.binding.tvProgress.text = text
            }

            // kind=1: ColorFadeView 背景透明度变化。target = ColorFadeView 实例。
            1 -> {
                val view = target as ColorFadeView
                val alpha = animation.animatedValue as Float
                // Drawable alpha takes an Int from 0 to 255, so the 0..1 fraction is scaled and
                // truncated: 0.5 gives 127.
                view.backgroundDrawable.alpha = (255.0f * alpha).toInt()
                view.fadeFraction = alpha
            }

            // 其他 kind: AlphaDrawable 的视图透明度。target = AlphaDrawable 实例。
            else -> {
                val drawable = target as AlphaDrawable
                val alpha = animation.animatedValue as Float
                // View alpha takes the 0..1 fraction directly, without scaling.
                drawable.contentView.alpha = alpha
            }
        }
    }
}
