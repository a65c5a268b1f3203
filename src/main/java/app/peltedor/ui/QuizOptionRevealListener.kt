/*
 * When the reveal animation ends, fades out the tapped option's emoji and updates every option of
 * the quiz layer. Each option gets an accessibility description that says whether it is correct,
 * plus a faint white background layer. The option whose index equals correctIndex gets borders:
 * green-like or red-like, depending on whether that index is the layer's own correctIndex. Every
 * other option fades its wrong background in. All options then swap the choice image for the
 * result image and border.
 */
package app.peltedor.ui

import android.animation.Animator
import android.graphics.Color
import android.support.v4.media.session.highlight
import android.view.View
import color.withAlpha
import com.fentavio.peltedor.config.styling.StylingColor
import com.fentavio.peltedor.storylypresenter.storylylayer.LayerEdgeMode
import com.briroria.tappingsolution.R

internal class QuizOptionRevealListener(
    private val quizOption: QuizOptionView,
    private val duration: Long,
    private val quizLayer: QuizLayerView2,
    private val strokeWidth: Float,
    private val correctIndex: Int?,
    private val cornerRadius: Float,
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        // A ViewPropertyAnimator starts on its own at the next frame, so no start() call is needed
        // here or below.
        quizOption.emojiView.animate().setDuration(duration).alpha(0f).scaleX(1f).scaleY(1f)
        val localizedStrings = quizLayer.localized
        quizLayer.options.withIndex().forEach { (idx, optionView) ->
            val answerText = localizedStrings.getString(quizLayer.optionLabelIds[idx])
            // orEmpty turns a missing text list into an empty string.
            val optionText = quizLayer.peltedorLayer.texts?.get(idx).orEmpty()
            val optionDescription = quizLayer.peltedorLayer.altTexts?.get(idx).orEmpty()
            val optionContentDescription = localizedStrings.getString2(
                R.string.st_desc_image_quiz_alt_text,
                optionText,
                optionDescription
            )
            optionView.optionImage.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            optionView.optionImage.contentDescription = localizedStrings.getString2(if (optionView.isCorrect) R.string.st_desc_quiz_after_sngl_true else R.string.st_desc_quiz_after_sngl_false, answerText, optionContentDescription)
            optionView.optionImageWrongBgDrawable.setImageDrawable(QuizLayerView2.gradientDrawable(strokeWidth, intArrayOf(Color.WHITE.withAlpha(0.2f)), 1f))
            // With layerWidth 400, 400 × 0.481269 ≈ 192.5, which truncates to 192f; the stroke is
            // then about 39.55.
            val optionImageWrapperSize = (quizLayer.layerWidth * 0.481269f).toInt().toFloat()
            val optionImageWrapperStrokeWidth = optionImageWrapperSize * 0.206f
            // A null correctIndex means no option gets a border colour; all of them fade in the
            // wrong background.
            if (correctIndex != null && idx == correctIndex) {
                // The layer's configured colours are used when present, otherwise the fixed
                // styling defaults.
                val borderColor = (
                    when (idx) {
                        quizLayer.peltedorLayer.correctIndex -> quizLayer.peltedorLayer.correctColor
                            ?: StylingColor.COLOR_51C41A.toColorWrapper()
                        else -> quizLayer.peltedorLayer.wrongColor
                            ?: StylingColor.COLOR_FF4D50.toColorWrapper()
                    }
                    ).color
                optionView.optionImageBorderDrawable.setImageDrawable(QuizLayerView2.borderDrawable(LayerEdgeMode.ALL, strokeWidth, cornerRadius, Color.TRANSPARENT, borderColor, quizLayer.context))
                // This border uses half the wrapper stroke, about 19.78 for a 192 wrapper, and a
                // corner radius of about 3.72.
                optionView.optionChoiceResultImage.background =
                    QuizLayerView2.borderDrawable(LayerEdgeMode.ALL, optionImageWrapperStrokeWidth * 0.5f, optionImageWrapperSize * 0.019360f, Color.WHITE, borderColor, quizLayer.context)
            } else {
                optionView.optionImageWrongBgDrawable.animate().setDuration(duration).alpha(1f)
            }
            optionView.optionChoiceImage.animate().setDuration(duration).alpha(0f)
            optionView.optionImageBorderDrawable.animate().setDuration(duration).alpha(1f)
            optionView.optionChoiceResultImage.animate().setDuration(duration).alpha(1f)
            // The highlight applies only when showResult is set, and only to the option at
            // correctIndex.
            if (quizLayer.showResult && correctIndex != null && idx == correctIndex) {
                optionView.optionImage.highlight()
            }
        }
    }
}
