package app.util;

import app.script.CodePointSequence;
import app.script.Interpreter;
import app.script.JsFunction;
import app.script.JsObject;
import app.script.JsValue;
import app.script.PropertyName;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.resources.ResourceHelper;

import app.validation.ArgumentUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class StringUtils {

    /**
     * Estimates, for each of six modes, the cost of handling the text from {@code start}
     * on and returns the cheapest mode.
     * @param text the text being measured
     * @param start the index of the first character to look at
     * @param currentMode the mode currently in use, returned unchanged when no text is left
     * @return the mode index from 0 to 5
     */
    public static int findBreakMode(CharSequence text, int start, int currentMode) {
        if (start >= text.length()) {
            return currentMode;
        }
        float[] optimalCosts = new float[6];
        if (currentMode == 0) {
            optimalCosts[0] = 0f;
            optimalCosts[1] = 1f;
            optimalCosts[2] = 1f;
            optimalCosts[3] = 1f;
            optimalCosts[4] = 1f;
            optimalCosts[5] = 1.25f;
        } else {
            optimalCosts[0] = 1f;
            optimalCosts[1] = 2f;
            optimalCosts[2] = 2f;
            optimalCosts[3] = 2f;
            optimalCosts[4] = 2f;
            optimalCosts[5] = 2.25f;
            optimalCosts[currentMode] = 0f;
        }
        int i = 0;
        while (start + i != text.length()) {
            char c = text.charAt(start + i);
            i++;
            if (isDigit(c)) {
                optimalCosts[0] += 0.5f;
            } else if (isExtendedLatin(c)) {
                optimalCosts[0] = (float) Math.ceil(optimalCosts[0]);
                optimalCosts[0] += 2f;
            } else {
                optimalCosts[0] = (float) Math.ceil(optimalCosts[0]);
                optimalCosts[0] += 1f;
            }
            if (c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')) {
                optimalCosts[1] += 0.6666667f;
            } else if (isExtendedLatin(c)) {
                optimalCosts[1] += 2.6666667f;
            } else {
                optimalCosts[1] += 1.3333334f;
            }
            if (c == ' ' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')) {
                optimalCosts[2] += 0.6666667f;
            } else if (isExtendedLatin(c)) {
                optimalCosts[2] += 2.6666667f;
            } else {
                optimalCosts[2] += 1.3333334f;
            }
            if (isAllowedChar(c)) {
                optimalCosts[3] += 0.6666667f;
            } else if (isExtendedLatin(c)) {
                optimalCosts[3] += 4.3333335f;
            } else {
                optimalCosts[3] += 3.3333333f;
            }
            if (c >= ' ' && c <= '^') {
                optimalCosts[4] += 0.75f;
            } else if (isExtendedLatin(c)) {
                optimalCosts[4] += 4.25f;
            } else {
                optimalCosts[4] += 3.25f;
            }
            optimalCosts[5] += 1f;

            // after 4 characters, check whether one mode is clearly cheapest
            if (i >= 4) {
                byte[] modes = new byte[6];
                int[] values = new int[6];
                computeMinCost(optimalCosts, values, Integer.MAX_VALUE, modes);
                int mode = 0;
                for (int m = 0 ; m < 6 ; m++) {
                    mode += modes[m];
                }
                if (values[0] < values[5] && values[0] < values[1] && values[0] < values[2]
                        && values[0] < values[3] && values[0] < values[4]) {
                    return 0;
                } else if (values[5] < values[0] || (modes[1]+modes[2]+modes[3]+modes[4]) == 0) {
                    return 5;
                } else {
                    if (mode == 1 && modes[4] > 0) {
                        return 4;
                    } else if (mode == 1 && modes[2] > 0) {
                        return 2;
                    } else if (mode == 1 && modes[3] > 0) {
                        return 3;
                    } else if (values[1]+1 < values[0] && values[1]+1 < values[5]
                            && values[1]+1 < values[4] && values[1]+1 < values[2]) {
                        if (values[1] < values[3]) {
                            return 1;
                        } else if (values[1] == values[3]) {
                            // look further ahead for a special character before deciding
                            for (int nextChar = start + i + 1 ; nextChar < text.length() ; nextChar++) {
                                char next = text.charAt(nextChar);
                                if (isLineBreakOrSpecial(next)) {
                                    return 3;
                                } else if (!isAllowedChar(next)) {
                                    break;
                                }
                            }
                            return 1;
                        }
                    }
                }
            }
        }
        // end of text reached: pick the cheapest mode
        byte[] modes = new byte[6];
        int[] values = new int[6];
        int min = computeMinCost(optimalCosts, values, Integer.MAX_VALUE, modes);
        int mode = 0;
        for (int m = 0 ; m < 6 ; m++) {
            mode += modes[m];
        }
        if (values[0] == min) {
            return 0;
        }
        else if (mode == 1 && modes[5] > 0) {
            return 5;
        }
        else if (mode == 1 && modes[4] > 0) {
            return 4;
        }
        else if (mode == 1 && modes[2] > 0) {
            return 2;
        }
        else if (mode == 1 && modes[3] > 0) {
            return 3;
        }

        return 1;
    }

    public static boolean isDigit(char c) {
        return '0' <= c && c <= '9';
    }

    public static boolean isExtendedLatin(char c) {
        return 0x80 <= c && c <= 0xFF;
    }

    public static boolean isAllowedChar(char c) {
        return isLineBreakOrSpecial(c) || c == ' ' || ('0' <= c && c <= '9')
                || ('A' <= c && c <= 'Z');
    }

    public static boolean isLineBreakOrSpecial(char c) {
        switch (c) {
            case '*':
            case '>':
            case '\r':
                return true;
        }
        return false;
    }

    public static int computeMinCost(float[] optimalCosts, int[] values, int lowestValue, byte[] modes) {
        int min = lowestValue;
        Arrays.fill(modes, (byte)0);
        for (int m = 0; m < 6; m++) {
            values[m] = (int)Math.ceil(optimalCosts[m]);
            int value = values[m];
            if (min > value) {
                Arrays.fill(modes, (byte)0);
                min = value;
            }
            if (min == value) {
                modes[m]++;
            }
        }
        return min;
    }

    public static boolean isMediaUri(final Uri uri) {
        return uri != null && "content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    public static boolean isValidSize(final int width, final int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
                && width <= 512 && height <= 384;
    }


    public static void throwIllegalCharacter(char ch) {
        String hexString = Integer.toHexString(ch);
        hexString = "0000".substring(0, 4 - hexString.length()) + hexString;
        throw new IllegalArgumentException("Illegal character: " + ch + " (0x" + hexString + ")");
    }


    public static JsValue callObjectFunction(JsObject thisObject, JsValue callee, Interpreter interpreter, List<JsValue> args) {
        PropertyName functionName = (PropertyName) callee;
        if (thisObject.has(functionName.name)) {
            JsValue prop = thisObject.get(functionName.name);
            if (prop instanceof JsFunction) {
                return ((JsFunction)prop).call(interpreter, args);
            } else {
                throw new IllegalArgumentException(String.format("%s is not a function", functionName.name));
            }
        } else if ("hasOwnProperty".equals(functionName.name)) {
            ArgumentUtils.checkArity("hasOwnProperty", 1, args);
            if (thisObject.has(interpreter.toPropertyKey(args.get(0)).asString())) {
                return JsValue.TRUE;
            } else {
                return JsValue.FALSE;
            }
        } else {
            throw new IllegalArgumentException(String.format("Object has no function %s", functionName.name));
        }
    }

    public static String escapeString(CodePointSequence value) {
        StringBuilder out1 = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            int ch = value.codePointAt(i);
            String replacement;
            switch (ch) {
                case '"':
                    replacement = "\\\"";
                    break;
                case '\'':
                    replacement = "\\'";
                    break;
                case '\\':
                    replacement = "\\\\";
                    break;
                case '\b':
                    replacement = "\\b";
                    break;
                case '\f':
                    replacement = "\\f";
                    break;
                case '\n':
                    replacement = "\\n";
                    break;
                case '\r':
                    replacement = "\\r";
                    break;
                case '\t':
                    replacement = "\\t";
                    break;
                case '\u0007':
                    replacement = "\\a";
                    break;
                case '\u000b':
                    replacement = "\\v";
                    break;
                default:
                    // code points above 255 do not fit three octal digits: they become a u escape
                    // of four hex digits, or a U escape of eight above U+FFFF
                    if (ch > 255) {
                        replacement = String.format(ch > 0xffff ? "\\U%08x" : "\\u%04x", ch);
                        break;
                    }
                    // other non-printable values become a three-digit octal escape
                    if ((ch < 32) || (ch > 126)) {
                        out1.append('\\');
                        out1.append((char)('0' + ((ch >>> 6) & 0x03)));
                        out1.append((char)('0' + ((ch >>> 3) & 0x07)));
                        ch = '0' + (ch & 0x07);
                    }
                    replacement = null;
                    break;
            }
            if (replacement != null) {
                out1.append(replacement);
            } else {
                out1.append((char)ch);
            }
        }
        return out1.toString();
    }

    /**
     * <p>Looks up a value in {@code keys} and returns the entry of {@code values} at the same
     * index. A null value matches a null key.</p>
     *
     * @param value the value to lookup
     * @param keys the list of fields to lookup from
     * @param values the results, by index of the matching key
     *
     * @return the string at the found index, or null
     */
    public static String mapValue(String value, String[] keys, String[] values) {
        int minLength = Math.min(keys.length, values.length);
        for (int i = 0; i < minLength; i++) {
            String key = keys[i];
            if ((value == null && key == null) || (value != null && value.equals(key))) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Returns the app id from the "google_app_id" resource. If confOverrideVal is not empty it
     * is used as the fallback, otherwise the default app id of the context.
     */
    public static String getGoogleAppId(Context context, String packageName, String
            confOverrideVal) {
        Objects.requireNonNull(context, "null reference");
        return ResourceHelper.getString("google_app_id", context.getResources(),
                TextUtils.isEmpty(confOverrideVal) ? ResourceHelper.getDefaultAppId(context) :
                        confOverrideVal);
    }
}
