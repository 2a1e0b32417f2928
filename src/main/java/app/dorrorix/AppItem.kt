package app.dorrorix

/**
 * One shortcut tile: type 0 is a built-in action shown with the drawable iconRes, type 1 an
 * installed app found by packageName. Compared by value; stored as JSON in the tile list.
 */
data class AppItem(
    @JvmField var type: Int,
    @JvmField var packageName: String?,
    @JvmField var label: String?,
    @JvmField var iconRes: Int
)
