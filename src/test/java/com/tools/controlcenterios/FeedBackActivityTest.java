/*
 * Robolectric tests of FeedBackActivity's send button and of the request built from its form. The
 * first test walks the validation order: email present, email valid, then the UI, experience and
 * overall ratings. It reads the latest toast after each click and fills one field per step. The
 * second test builds a FeedbackRequest by hand to read its parameters. It then passes a response
 * to ReportCallback and expects a success toast and a closed screen.
 */
package com.tools.controlcenterios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ads.ErrorLogListener;
import ads.FeedbackRequest;
import app.dispatch.ReportCallback;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Test
    public void sendChecksTheEmailThenTheThreeRatingsInOrder() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Nothing is filled yet, so the email check must come first. Each later step fills only
        // the field the previous toast asked for.
        assertEquals("Please Enter Your Email", toastAfterSend(activity));
        activity.getMessageEditText().setText("not an email");
        assertEquals("Enter Valid Email Address", toastAfterSend(activity));
        activity.getMessageEditText().setText("me@mail.example");
        assertEquals("Please User Interface Rate Star", toastAfterSend(activity));
        activity.getUiRatingBar().setRating(4);
        assertEquals("Please Experience Rate Star", toastAfterSend(activity));
        activity.getExperienceRatingBar().setRating(3);
        assertEquals("Please Give Rate Star", toastAfterSend(activity));
        activity.getRateRatingBar().setRating(5);
        // With every field valid, no toast is expected, so the shown-toast count must not change
        // across the click.
        int shown = ShadowToast.shownToastCount();
        activity.getSendButton().performClick();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void theRequestCarriesTheFormAndItsResponseClosesTheScreen() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.getMessageEditText().setText("me@mail.example");
        activity.getSuggestionEditText().setText("More tiles");
        ReportCallback listener = new ReportCallback(activity);
        // getParams exposes the form: email comes from the message field, summary from the
        // suggestion field and package_name from the application.
        Map<String, String> params = new FeedbackRequest(activity, listener, ErrorLogListener.instance).getParams();
        assertEquals("me@mail.example", params.get("email"));
        assertEquals("More tiles", params.get("summary"));
        assertEquals(activity.getPackageName(), params.get("package_name"));

        // A response of "ok" is expected to show the success toast and finish the activity.
        listener.onResponse("ok");
        assertEquals("Successfully Send Your Feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks send and returns the text of the latest toast that ShadowToast recorded.
     */
    private static String toastAfterSend(FeedBackActivity activity) {
        activity.getSendButton().performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
