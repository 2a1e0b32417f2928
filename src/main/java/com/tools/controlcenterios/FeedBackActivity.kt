/*
 * Shows the feedback form: three rating bars, two text fields and a send button. All views are
 * looked up once in onCreate, and only the send button gets a listener.
 */
package com.tools.controlcenterios

import ads.ActivityClickListener
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity

class FeedBackActivity : AppCompatActivity() {

    var rateRatingBar: RatingBar? = null
    var uiRatingBar: RatingBar? = null
    var experienceRatingBar: RatingBar? = null
    var messageEditText: EditText? = null
    var suggestionEditText: EditText? = null
    var sendButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.feedback_ru)

        messageEditText = findViewById<View>(R.id.edit_text) as EditText
        suggestionEditText= findViewById<View>(R.id.suggesion) as EditText
        sendButton= findViewById<View>(R.id.send) as Button
        uiRatingBar= findViewById<View>(R.id.uirate) as RatingBar
        experienceRatingBar= findViewById<View>(R.id.exprate) as RatingBar
        rateRatingBar= findViewById<View>(R.id.rate) as RatingBar

        // The listener receives this activity; each rating and text view above is reachable
        // through its public field.
        sendButton!!.setOnClickListener(ActivityClickListener(this))

    }

}
