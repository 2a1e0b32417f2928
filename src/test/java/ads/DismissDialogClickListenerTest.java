/*
 * Robolectric test that shows a dialog, sets a DismissDialogClickListener for that dialog on a
 * plain view, clicks the view and checks that the dialog is no longer showing.
 */
package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DismissDialogClickListenerTest {
    @Test
    public void aClickDismissesTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        Dialog dialog = new Dialog(app);
        dialog.show();
        assertTrue(dialog.isShowing());

        View button = new View(app);
        button.setOnClickListener(new DismissDialogClickListener(dialog));
        // performClick calls the listener on this thread before it returns, so the dialog's state
        // can be checked straight after it.
        button.performClick();

        assertFalse(dialog.isShowing());
    }
}
