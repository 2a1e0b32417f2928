/*
 * Holds three Android platform attribute ids in one shared static array.
 */
package ads;

public final class AttrIds {
	public static final int [] attrs = new int [] {android.R.attr.name, android.R.attr.textAppearance, android.R.attr.entries};
}
