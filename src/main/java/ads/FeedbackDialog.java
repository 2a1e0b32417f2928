/*
 * A dialog with a comment box and two text buttons. "Not now" always closes it. Submit shows a
 * warning toast while the box is empty; otherwise it shows a thank-you toast and closes. A text
 * watcher colours the submit text black while the box is empty and colorHower once it holds text.
 * The views are looked up in onCreate, so the fields stay null until the dialog is first created.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tools.controlcenterios.R;

	public class FeedbackDialog     extends Dialog {
	    public EditText commentEdit;
	    public TextView notNowText ;
	    public TextView submitText;

	    public FeedbackDialog(@NonNull Context context) {
	        super(context);
	    }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.dialog_feedback_ru);
	        notNowText = findViewById(R.id.txt_notnow);
	        submitText = findViewById(R.id.txt_submit);
	        commentEdit = findViewById(R.id.edit_views);
	        commentEdit.addTextChangedListener(new TextWatcher() {
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	            }

	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	                // Uses the text after the change, so deleting the last character turns submit
	                // back to black.
	                if (s.length() == 0) {
	                    submitText.setTextColor(getContext().getResources().getColor(R.color.black));
	                } else {
	                    submitText.setTextColor(getContext().getResources().getColor(R.color.colorHower));
	                }
	            }

	            @Override
	            public void afterTextChanged(Editable s) {

	            }
	        });

	        notNowText.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                FeedbackDialog.this.dismiss();
	            }
	        });

	        submitText.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // Only the comment's length is checked; this handler does not read or send the
	                // text anywhere.
	                if (commentEdit.getText().length() == 0) {
	                    Toast.makeText(getContext(), "Please Write Your Comment", Toast.LENGTH_SHORT).show();
	                } else {
	                    Toast.makeText(getContext(), "Thank you for your helpful feedback", Toast.LENGTH_SHORT).show();
	                    FeedbackDialog.this.dismiss();
	                }
	            }
	        });

	    }


	}
