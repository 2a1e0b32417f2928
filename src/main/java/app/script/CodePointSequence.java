package app.script;

/** A string as a sequence of Unicode code points, indexed by code point. */
public final class CodePointSequence {
    private final int[] codePoints;

    public CodePointSequence(String text) {
        codePoints = text.codePoints().toArray();
    }

    public int length() {
        return codePoints.length;
    }

    public int codePointAt(int index) {
        return codePoints[index];
    }
}
