/*
 * Feedback option: shown text, reported value and mutable selection flag.
 */
package app.feedback

data class FeedbackOptionsModel(val text: String,
                          val value : String,
                          var isSelected: Boolean = false)
