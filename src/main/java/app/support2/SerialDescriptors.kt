/*
 * Holds attribute id arrays alongside helpers that build serial descriptors and write an instance
 * tag into a StringBuilder. Both descriptor builders check the name, let the caller's lambda fill
 * a fresh ClassSerialDescriptorBuilder, then wrap it in SerialDescriptorImpl.
 */
package app.support2

import androidx.lifecycle.u_2
import com.applocker.applock.apps.lock.fingerprint.locker.R
import descriptors.ClassSerialDescriptorBuilder
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorImpl
import descriptors.SerialKind
import descriptors.StructureKind
import functions.Function1
import text.Strings

/**
 * Entry order defines each attribute's index in this array, so reordering shifts every index read
 * by position.
 */
@JvmField
val ratingAttributes: IntArray = intArrayOf(R.attr.initial_rating, R.attr.max_rating, R.attr.rating_space)

/**
 * Sixteen ids in alphabetical order by name; an id's position is the index any positional lookup
 * uses.
 */
@JvmField
val patternLockAttributes: IntArray = intArrayOf(
    R.attr.aspectRatio,
    R.attr.aspectRatioEnabled,
    R.attr.correctStateColor,
    R.attr.dotAnimationDuration,
    R.attr.dotCount,
    R.attr.dotNormalSize,
    R.attr.dotSelectedSize,
    R.attr.innerNormalStateColor,
    R.attr.innerWrongStateColor,
    R.attr.outerNormalStateColor,
    R.attr.outerWrongStateColor,
    R.attr.pathEndAnimationDuration,
    R.attr.pathNormalStateColor,
    R.attr.pathWidth,
    R.attr.pathWrongStateColor,
    R.attr.wrongStateColor
)

/**
 * One framework attribute, textSize, sits at index 0 ahead of five app attributes.
 */
@JvmField
val buttonAttributes: IntArray = intArrayOf(
    android.R.attr.textSize,
    R.attr.mButtonSizeAs,
    R.attr.mbuttonSize,
    R.attr.mbuttonSpacing,
    R.attr.showInfoByDefault,
    R.attr.viewBackground
)

/**
 * The element count is read only after builderAction returns, so a lambda adding two elements
 * yields 2; typeParameters keep their call order in the list.
 */
public inline fun buildClassSerialDescriptor(
    serialName: String,
    vararg typeParameters: SerialDescriptor,
    builderAction: Function1<ClassSerialDescriptorBuilder, Unit>
): SerialDescriptorImpl {

    // A name of only whitespace is rejected before any builder is created.
    if (Strings.isBlank(serialName)) {
        throw IllegalArgumentException("Blank serial names are prohibited".toString())
    }

    val sdBuilder = ClassSerialDescriptorBuilder(serialName)

    builderAction(sdBuilder)

    return SerialDescriptorImpl(serialName, StructureKind.ClassKind.INSTANCE, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

/**
 * Same flow for any kind except class; the given kind is stored unchanged.
 */
public inline fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor,
    builder: Function1<ClassSerialDescriptorBuilder, Unit>
): SerialDescriptorImpl {

    if (Strings.isBlank(serialName)) {
        throw IllegalArgumentException("Blank serial names are prohibited".toString())
    }

    // Class kind is refused here, steering callers to buildClassSerialDescriptor.
    if (kind == StructureKind.ClassKind.INSTANCE) {
        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead".toString())
    }

    val sdBuilder = ClassSerialDescriptorBuilder(serialName)

    builder(sdBuilder)

    return SerialDescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

// Appends the short class name of the instance, '{' and its identity hash in hex.
fun appendInstanceTag(sb: StringBuilder, instance: u_2?) {
    // Null writes the literal text null with no brace or hash.
    if (instance == null) {
        sb.append("null")
    } else {
        var className = instance.javaClass.getSimpleName()
        // Anonymous classes have an empty simple name, so the full name is trimmed after its last
        // dot, e.g. a.b.Outer$1 becomes Outer$1.
        if (className.length <= 0) {
            className = instance.javaClass.getName()
            val i = className.lastIndexOf('.')
            // Requiring i > 0 leaves a name without a package, or one starting with a dot, whole.
            if (i > 0) {
                className = className.substring(i + 1)
            }
        }

        sb.append(className)
        sb.append('{')
        sb.append(Integer.toHexString(System.identityHashCode(instance)))
    }
}
