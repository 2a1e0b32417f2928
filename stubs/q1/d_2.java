// Stand-in for the colour picker library's renderer factory (q1.d_2), which no registry serves.
package q1;

/**
 * Stand-in for the colour picker library's renderer factory (named q1.d_2 in the code), which no
 * registry serves: every wheel type is drawn by the one dot-wheel renderer.
 */
public class d_2 {

    public static r1.c_2 a(int wheelType) {
        return new r1.c_2();
    }
}
