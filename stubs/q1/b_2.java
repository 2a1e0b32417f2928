// Stand-in for the colour picker library's OK button (q1.b_2), which no registry serves.
package q1;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's OK button (named q1.b_2 in the code), which no
 * registry serves: hands the builder's picked colour and colour slots to the listener.
 */
public class b_2 implements DialogInterface.OnClickListener {

    private final c_2 builder;
    private final a_2 listener;

    public b_2(c_2 builder, a_2 listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c.getSelectedColor(), builder.c.u);
    }
}
