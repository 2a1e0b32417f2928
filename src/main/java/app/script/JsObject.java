package app.script;

import java.util.Map;

/** An object of the script: its properties by name. */
public class JsObject extends JsValue {
    private final Map<String, JsValue> properties;

    public JsObject(Map<String, JsValue> properties) {
        super("[object Object]");
        this.properties = properties;
    }

    public boolean has(String name) {
        return properties.containsKey(name);
    }

    public JsValue get(String name) {
        return properties.get(name);
    }
}
