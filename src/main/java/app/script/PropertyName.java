package app.script;

/** A string value naming a property. */
public final class PropertyName extends JsValue {
    public final String name;

    public PropertyName(String name) {
        super(name);
        this.name = name;
    }
}
