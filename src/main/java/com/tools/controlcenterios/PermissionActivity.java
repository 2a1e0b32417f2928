/*
 * Shows the permission screen with a privacy dialog laid over it, in which only the policy title
 * is a tappable span. On each permission result it rechecks the whole PERMISSIONS list against the
 * live grant state rather than reading the returned arrays, and it moves on to MainActivity and
 * finishes only when none is denied.
 */
package com.tools.controlcenterios;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.ActionClickListener;
import ads.ConnectionClickListener;
import ads.PrivacyPolicySpan;
import ads.SwitchClickListener;

/**
 * Explains and requests the seven permissions that the splash checks, after a privacy dialog.
 * Once all are granted it opens MainActivity.
 */
public final class PermissionActivity extends AppCompatActivity {
    public static final int NONE = 0;

    /**
     * The same array is sent to the system request, which asks for all seven at once, and is
     * walked again in onRequestPermissionsResult, so adding an entry here makes it both requested
     * and required.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_ru);
        findViewById(R.id.allow).setOnClickListener(new ConnectionClickListener(this));

        Dialog privacyDialog = new Dialog(this);
        privacyDialog.setContentView(R.layout.dialog_privacy_ru);
        // The policy title goes into privacy_text as a format argument and is then found again
        // with indexOf, so privacy_text must contain its placeholder; otherwise start is -1 and
        // setSpan throws.
        String policy = getString(R.string.privacy_policy);
        SpannableString text = new SpannableString(getString(R.string.privacy_text, policy));
        int start = text.toString().indexOf(policy);
        text.setSpan(new PrivacyPolicySpan(this), start, start + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView privacyText = privacyDialog.findViewById(R.id.privacy_text);
        privacyText.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable span.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyDialog.findViewById(R.id.privacy_accept).setOnClickListener(new ActionClickListener(privacyDialog));
        privacyDialog.findViewById(R.id.privacy_close).setOnClickListener(new SwitchClickListener(privacyDialog));
        privacyDialog.show();
    }

    public void requestPermission() {
        // Request code 1 is never compared in onRequestPermissionsResult, which reacts to any
        // result.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permissions granted on an earlier visit count too, and the first denied one returns
        // early, leaving the user on this screen.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                return;
            }
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen, so pressing back from MainActivity does not return here.
        finish();
    }
}
