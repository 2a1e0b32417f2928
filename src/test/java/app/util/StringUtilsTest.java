package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import app.script.CodePointSequence;
import app.script.Interpreter;
import app.script.JsFunction;
import app.script.JsObject;
import app.script.JsValue;
import app.script.PropertyName;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Test
    public void findBreakModePicksTheCheapestDataMatrixMode() {
        assertEquals(3, StringUtils.findBreakMode("abc", 3, 3));
        assertEquals(0, StringUtils.findBreakMode("12345678", 0, 0));
        assertEquals(1, StringUtils.findBreakMode("ABCDEFGH", 0, 0));
        assertEquals(2, StringUtils.findBreakMode("abcdefgh", 0, 0));
        assertEquals(5, StringUtils.findBreakMode("\u00e9\u00e9\u00e9\u00e9\u00e9", 0, 0));
    }

    @Test
    public void anIllegalCharacterIsReportedWithItsPaddedHexCode() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> StringUtils.throwIllegalCharacter('\u00e9'));
        assertEquals("Illegal character: \u00e9 (0x00e9)", e.getMessage());
    }

    @Test
    public void mediaStoreChecks() {
        assertTrue(StringUtils.isMediaUri(Uri.parse("content://media/external/images/media/1")));
        assertFalse(StringUtils.isMediaUri(Uri.parse("content://downloads/1")));
        assertFalse(StringUtils.isMediaUri(null));
        assertTrue(StringUtils.isValidSize(512, 384));
        assertFalse(StringUtils.isValidSize(513, 384));
        assertFalse(StringUtils.isValidSize(Integer.MIN_VALUE, 1));
    }

    @Test
    public void escapeStringEscapesQuotesControlsAndNonAsciiAsOctal() {
        assertEquals("a\\\"b\\\\\\n\\a\\001\\351",
                StringUtils.escapeString(new CodePointSequence("a\"b\\\n\u0007\u0001\u00e9")));
        assertEquals("\\u0416\\U0001f600", StringUtils.escapeString(new CodePointSequence("\u0416\ud83d\ude00")));
    }

    @Test
    public void mapValueReturnsTheValueAtTheKeysIndex() {
        String[] keys = {"a", null, "c"};
        String[] values = {"1", "2"};
        assertEquals("1", StringUtils.mapValue("a", keys, values));
        assertEquals("2", StringUtils.mapValue(null, keys, values));
        assertNull(StringUtils.mapValue("c", keys, values));
    }

    @Test
    public void googleAppIdFallsBackToTheOverrideOrThePackageName() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("1:42:android:ab", StringUtils.getGoogleAppId(app, "p", "1:42:android:ab"));
        assertEquals(app.getPackageName(), StringUtils.getGoogleAppId(app, "p", ""));
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> StringUtils.getGoogleAppId(null, "p", "x"));
        assertEquals("null reference", e.getMessage());
    }

    @Test
    public void callObjectFunctionCallsOwnFunctionsAndAnswersHasOwnProperty() {
        Interpreter interpreter = new Interpreter();
        JsFunction first = new JsFunction() {
            @Override
            public JsValue call(Interpreter in, List<JsValue> args) {
                return args.get(0);
            }
        };
        Map<String, JsValue> properties = new HashMap<>();
        properties.put("first", first);
        properties.put("size", new JsValue("3"));
        JsObject object = new JsObject(properties);
        List<JsValue> oneArg = Collections.singletonList(new PropertyName("size"));

        assertSame(oneArg.get(0), StringUtils.callObjectFunction(object, new PropertyName("first"), interpreter, oneArg));
        assertSame(JsValue.TRUE, StringUtils.callObjectFunction(object, new PropertyName("hasOwnProperty"), interpreter, oneArg));
        assertSame(JsValue.FALSE, StringUtils.callObjectFunction(object, new PropertyName("hasOwnProperty"), interpreter,
                Collections.singletonList(JsValue.TRUE)));

        assertEquals("size is not a function", assertThrows(IllegalArgumentException.class,
                () -> StringUtils.callObjectFunction(object, new PropertyName("size"), interpreter, oneArg)).getMessage());
        assertEquals("Object has no function push", assertThrows(IllegalArgumentException.class,
                () -> StringUtils.callObjectFunction(object, new PropertyName("push"), interpreter, oneArg)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> StringUtils.callObjectFunction(object,
                new PropertyName("hasOwnProperty"), interpreter, Arrays.asList(JsValue.TRUE, JsValue.FALSE)));
    }
}
