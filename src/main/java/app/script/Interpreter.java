package app.script;

/** Runs script functions and converts values the way the script's operations need them. */
public class Interpreter {
    /** The property name that a value stands for: a name itself, any other value as its string. */
    public PropertyName toPropertyKey(JsValue value) {
        return value instanceof PropertyName ? (PropertyName) value : new PropertyName(value.asString());
    }
}
