package app.picker

/** One launcher disguise: its icon, label and the launcher component (alias) it enables. */
data class IconModel(val icon: Int, val label: String, val alias: String) {
    var isSelected: Boolean = false
    val iconRes: Int get() = icon
}
