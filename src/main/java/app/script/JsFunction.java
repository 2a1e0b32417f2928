package app.script;

import java.util.List;

/** A function of the script, called with the interpreter and its arguments. */
public abstract class JsFunction extends JsValue {
    protected JsFunction() {
        super("function");
    }

    public abstract JsValue call(Interpreter interpreter, List<JsValue> args);
}
