// Stand-in for the colour picker library's OK-button listener (q1.a_2), which no registry serves.
package q1;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's OK-button listener (named q1.a_2 in the code), which no
 * registry serves: told the picked colour and all colour slots.
 */
public interface a_2 {

    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
