/*
 * Shows a screen after a phone call for one number that arrives in Intent extras, together with
 * start and end times and an event type. handleIntent does all the work. It runs from onCreate and
 * again from onNewIntent. It binds the views and fills in the number, the type label and icon, the
 * duration and the start time. It then tries to turn the number into a contact name with two
 * contacts queries. onClick serves the three tappable views: close, open the dialer, or open an
 * SMS composer. savedNumber is state shared with onClick, so taps act on the number from the most
 * recently handled intent.
 */
package com.tools.controlcenterios.callassisttance

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tools.controlcenterios.R
import java.text.SimpleDateFormat
import java.util.Date
import ads.ControlCenterApp

class IOSCallAsisstantActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set only in handleIntent from the savedNumber extra. It is null when that extra is absent,
     * and it feeds both the tel: and smsto: URIs in onClick.
     */
    private var savedNumber: String? = null
    private lateinit var endDate: Date
    /**
     * Both dates hold epoch milliseconds from the startTime and endTime extras, which default to
     * -1. As lateinit properties they throw if they are read before handleIntent has assigned
     * them.
     */
    private lateinit var startDate: Date
    /**
     * Picks the branch of the when in handleIntent. Any value other than 96 or 69 leaves the type
     * label, icon and duration as the layout defines them.
     */
    private var eventType: Int = ZERO
    private lateinit var nameText: TextView
    private lateinit var numberText: TextView
    private lateinit var timeText: TextView
    private lateinit var durationText: TextView
    private lateinit var callTypeIcon: ImageView
    private lateinit var cancelIcon: ImageView
    private lateinit var callTypeText: TextView
    private lateinit var messageLayout: View
    private lateinit var callLayout: View

    companion object {
        const val ZERO = 0
    }

    /**
     * The annotation covers the locale-less SimpleDateFormat used for the time text. With a null
     * intent the method does nothing, and the views stay unbound.
     */
    @SuppressLint("SimpleDateFormat")
    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            savedNumber = intent.getStringExtra("savedNumber")
            startDate = Date(intent.getLongExtra("startTime", -1))
            endDate = Date(intent.getLongExtra("endTime", -1))
            eventType = intent.getIntExtra("eventType", 0)
            // The views are looked up again on each call. The lookups return the same views, and
            // setting the listeners again replaces the earlier registration.
            this.callTypeText = findViewById(R.id.tvCallType)
            this.nameText = findViewById(R.id.tvName)
            this.numberText = findViewById(R.id.tvNumber)
            this.timeText = findViewById(R.id.tvTime)
            this.durationText = findViewById(R.id.tvDuration)
            this.callTypeIcon = findViewById(R.id.imCallType)
            cancelIcon = findViewById(R.id.imCancel)
            callLayout = findViewById(R.id.layoutCall)
            messageLayout = findViewById(R.id.layoutMess)
            cancelIcon = findViewById(R.id.imCancel)
            // The activity itself is the listener for all three views, and onClick tells them
            // apart by view id.
            messageLayout.setOnClickListener(this)
            callLayout.setOnClickListener(this)
            cancelIcon.setOnClickListener(this)


            this.numberText.text = savedNumber
            when (eventType) {
                96 -> {
                    // Case for Call ended
                    durationText.visibility = View.VISIBLE
                    this.callTypeText.text = resources.getString(R.string.call_ended)
                    (Glide.with(this).load(
                        resources.getIdentifier(
                            "ic_assis_call",
                            "drawable",
                            packageName
                        )
                    ).into(callTypeIcon))
                    // Worked example: a start of 10:00:00.000 and an end of 11:02:05.000 give dif
                    // 3,725,000 ms, hours 1 and mins 2. The seconds are then (3,725,000 -
                    // 3,600,000 - 120,000) / 1000 = 5, so the text reads 01:02:05.
                    val dif: Long = endDate.time - startDate.time
                    // Integer division truncates. Hours are not wrapped at 24, so a very long call
                    // shows a larger hour count.
                    var hours = dif / (1000 * 60 * 60)
                    val mins = dif / (1000 * 60) % 60
                    var secs = (dif - hours * 60 * 60 * 1000 - mins * 60 * 1000) / 1000

                    // Each part is padded to two digits by putting a 0 in front when it is below
                    // 10. When both time extras are missing, dif is 0 and the text is 00:00:00.
                    var call_duration = "";
                    if (hours < 10) {
                        call_duration += "" + 0 + hours
                    } else {
                        call_duration += "" + hours
                    }

                    if (mins < 10) {
                        call_duration += ":" + 0 + mins
                    } else {
                        call_duration += ":" + mins
                    }

                    if (secs < 10) {
                        call_duration += ":" + "0" + secs
                    } else {
                        call_duration += ":" + secs
                    }

                    durationText.text = call_duration


                    // Ended calls get a green time text, while missed calls use hot_new_color
                    // below.
                    this.timeText.setTextColor(resources.getColor(R.color.colorGreen));
                }

                69 -> {
                    // Case for missed call
                    this.durationText.visibility = View.GONE
                    this.callTypeText.text = resources.getString(R.string.miss_call)
                    (Glide.with(this)
                        .load(resources.getIdentifier("ic_assis_missed", "drawable", packageName))
                        .into(this.callTypeIcon))

                    this.timeText.setTextColor(resources.getColor(R.color.hot_new_color))
                }


            }

            // The time shown is the call start as hour:minute day/month. With no locale passed,
            // SimpleDateFormat uses the default locale.
            this.timeText.text = SimpleDateFormat("HH:mm dd/MM").format(startDate)

            // The contact lookup runs when either contacts permission is granted. Otherwise the
            // name falls back to the unknown_number text.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                val phoneNumber = savedNumber
                // PhoneLookup's filter URI matches the given number against stored contact
                // numbers. Uri.encode escapes characters such as + and spaces so they survive
                // inside the path.
                val contactLookupUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)
                )
                val projection =
                    arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME, BaseColumns._ID);

                var cursor: Cursor? = null;
                var contactName: String? = null;
                var contactId: String? = null;

                // The loop overwrites contactId on each row, so when several contacts match, the
                // last row's _ID wins. Any exception is logged, and the code goes on with whatever
                // contactId was set before the failure.
                try {
                    cursor = contentResolver.query(
                        contactLookupUri, projection, null, null, null
                    );
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                contactId =
                                    cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
                            } while (cursor.moveToNext());
                        }
                        cursor.close()
                    }
                } catch (e: Exception) {
                    Log.e("aaaa", "aaaa " + e.message)
                }

                // A second query reads the display name from the Phone data rows that carry this
                // contact id. Only the first row's name is taken.
                if (contactId != null) {
                    val id = contactId!!.toLong()
                    val cr = contentResolver
                    val projection =
                        arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    val curGetSpecificContact = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf("" + id),
                        null
                    );
                    // When the query returns no row, contactName stays null and the unknown_number
                    // text is shown.
                    if (curGetSpecificContact != null && curGetSpecificContact.moveToFirst()) {
                        contactName = curGetSpecificContact.getString(
                            curGetSpecificContact.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                            )
                        );
                        curGetSpecificContact.close()
                    }
                    // contact found
                    if (contactName != null) {
                        nameText.text = contactName;
                    } else {
                        nameText.text = resources.getString(R.string.unknown_number)
                    }
                } else {
                    // contact not found
                    nameText.text = resources.getString(R.string.unknown_number)
                }

            } else {
                this.nameText.text = resources.getString(R.string.unknown_number)
            }


        }
    }


    override fun onClick(view: View) {

        val packageManager = packageManager
        when (view.id) {
            R.id.imCancel -> {
                this@IOSCallAsisstantActivity.finish()
            }
            R.id.layoutCall -> {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:$savedNumber")
                // resolveActivity returns null when no installed app handles the intent. In that
                // case a toast is shown instead of starting an activity.
                if (dialIntent.resolveActivity(packageManager!!) != null) {
                    startActivity(dialIntent)
                } else {
                    Toast.makeText(
                        this@IOSCallAsisstantActivity, getString(
                            R.string.no_app_action
                        ), Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            R.id.layoutMess -> {
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the saved
                // number.
                val smsIntent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse("smsto:$savedNumber")
                )

                smsIntent.putExtra("", "")
                if (smsIntent.resolveActivity(packageManager!!) != null) {
                    startActivity(smsIntent)
                } else {
                    Toast.makeText(
                        this@IOSCallAsisstantActivity, getString(
                            R.string.no_app_action
                        ), Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before handleIntent, because handleIntent finds its views with
        // findViewById.
        setContentView(R.layout.activity_call_asisstant_ru)
        handleIntent(intent)
        Handler().postDelayed({
        }, 2000)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The screen is refreshed from the new intent, but getIntent() is not replaced here, so it
        // still returns the intent the activity was created with.
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        ControlCenterApp.DEFAULT_VALUE
    }

    override fun onResume() {
        super.onResume()
        ControlCenterApp.DEFAULT_VALUE
    }


}
