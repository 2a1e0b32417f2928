package app.script;

/** A value of the script: the booleans, names, objects and functions below. */
public class JsValue {
    public static final JsValue TRUE = new JsValue("true");
    public static final JsValue FALSE = new JsValue("false");

    private final String text;

    public JsValue(String text) {
        this.text = text;
    }

    /** The value as a string, as a property key uses it. */
    public String asString() {
        return text;
    }
}
