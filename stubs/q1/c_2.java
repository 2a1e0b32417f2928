// Stand-in for the colour picker library's dialog builder (q1.c_2), which no registry serves.
package q1;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the colour picker library's dialog builder (named q1.c_2 in the code), which no
 * registry serves: a dialog whose vertical layout b holds the wheel c, and the sliders d and e
 * once the caller adds them; h holds the colour slots.
 */
public class c_2 {

    public final AlertDialog.Builder a;
    public final LinearLayout b;
    public final p1.c_2 c;
    public s1.c_2 d;
    public s1.b_2 e;
    public final Integer[] h = {null};

    public c_2(Context context) {
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        c = new p1.c_2(context);
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    /** The dimension in whole pixels. */
    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** The colour in the slot that c() names, white when that slot is empty. */
    public int b(Integer[] colors) {
        Integer color = colors[c(colors)];
        return color == null ? -1 : color;
    }

    /** The index of the last filled slot of the leading filled run, 0 when none is filled. */
    public int c(Integer[] colors) {
        int index = 0;
        while (index + 1 < colors.length && colors[index + 1] != null) {
            index++;
        }
        return index;
    }
}
