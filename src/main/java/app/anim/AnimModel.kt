/*
 * Mutable animation entry: a name, a drawable, and a selection flag defaulting to false.
 */
package app.anim

import android.graphics.drawable.Drawable

data class AnimModel(var animName: String, var animImg: Drawable, var isSelected: Boolean = false)
