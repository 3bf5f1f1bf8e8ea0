/*
 * Keeps the feedback fragment's options in step with a category toggle: selecting adds the name,
 * deselecting removes it.
 */
package v8

import com.example.applocker.ui.features.feedback.FeedbackFormFragment

class CategoryToggleLambda(private val fragment: FeedbackFormFragment) : (Boolean, String) -> Unit {
    override fun invoke(isSelected: Boolean, category: String) {
        if (isSelected) fragment.options.add(category)
        else fragment.options.remove(category)
    }
}
