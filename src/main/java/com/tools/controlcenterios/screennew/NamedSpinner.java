/*
 * Provides a horizontal row made of a text label and a borderless dialog-mode Spinner, and passes
 * selections on through a callback. It is configured either from styled attributes in the main
 * constructor or from a string array resource in initWithEntries, which replaces the child views.
 * The getters and setters delegate to whichever Spinner is current, so callers should go through
 * them rather than keep a reference to the Spinner.
 */
package com.tools.controlcenterios.screennew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import com.tools.controlcenterios.R;

import app.recording.SpinnerSelectionListener;

import ads.AttrIds;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ResourceType")
public final class NamedSpinner extends LinearLayout {
    public TextView nameView;
    public Spinner spinner;
    /**
     * This is called with the row and the picked position. Only the listener installed by
     * initWithEntries is shown calling it.
     */
    public OnItemSelectedCallback itemSelectedListener;

    public final SpinnerAdapter getAdapter() {
        return this.spinner.getAdapter();
    }

    /**
     * The cast is unchecked, so the caller's target type decides the type. A wrong type fails with
     * ClassCastException where the result is assigned.
     */
    public final <T> T getSelectedItem() {
        return (T) this.spinner.getSelectedItem();
    }

    public final int getSelectedItemPosition() {
        return this.spinner.getSelectedItemPosition();
    }

    public final void setAdapter(SpinnerAdapter spinnerAdapter) {
        this.spinner.setAdapter(spinnerAdapter);
    }

    /**
     * A null name becomes an empty string, and the same text is used as the dialog prompt. This
     * applies only to the views current at the time of the call.
     */
    public final void setName(CharSequence charSequence) {
        if (charSequence == null) {
            charSequence = "";
        }
        this.nameView.setText(charSequence);
        this.spinner.setPrompt(charSequence);
    }

    /**
     * A tap on the row opens the spinner's list, and so does a context click.
     */
    @Override
    public boolean performClick() {
        return this.spinner.performClick();
    }

    @Override
    public boolean performContextClick() {
        return this.spinner.performClick();
    }

    public final void setOnItemSelectedListener(OnItemSelectedCallback listener) {
        this.itemSelectedListener = listener;
    }

    public final void setSelectedPosition(int position) {
        // Selection is changed without animation.
        this.spinner.setSelection(position, false);
    }

    /**
     * Bits 2, 4 and 8 of defaultsMask replace the attribute set, the default style attribute and
     * the default style resource with null or 0. For example, 14 clears all three, while 12 keeps
     * the attribute set.
     */
    public NamedSpinner(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, (defaultsMask & 8) != 0 ? 0 : defStyleRes);
        AttributeSet effectiveAttrs = (defaultsMask & 2) != 0 ? (AttributeSet) null : attributeSet;
        int effectiveDefStyleAttr = (defaultsMask & 4) != 0 ? 0 : defStyleAttr;
        int effectiveDefStyleRes = (defaultsMask & 8) != 0 ? 0 : defStyleRes;
        setOrientation(0);
        this.nameView = new TextView(context);
        // Mode 0 is Spinner.MODE_DIALOG, so the choices open in a dialog that shows the prompt set
        // by setName.
        this.spinner = new Spinner(context, 0);
        this.spinner.setBackground(null);
        this.spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(effectiveAttrs, AttrIds.attrs, effectiveDefStyleAttr, effectiveDefStyleRes);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026able.NamedSpinner, i, i2)");
        // The adapter is created only when the style supplies an entries array, so getAdapter()
        // can return null.
        CharSequence[] textArray = obtainStyledAttributes.getTextArray(2);
        if (textArray != null) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.simple_spinner_item_ru, (Object[]) textArray);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            this.spinner.setAdapter(arrayAdapter);
        }
        // Attribute index 0 is the label text, 1 is its text appearance, and 2 is the entries
        // array. If no appearance is given, DeviceDefault Medium is used.
        int textAppearance = obtainStyledAttributes.getResourceId(1, android.R.style.TextAppearance_DeviceDefault_Medium);
        CharSequence text = obtainStyledAttributes.getText(0);
        this.nameView.setTextAppearance(context, textAppearance);
        // Gravity 17 is Gravity.CENTER.
        this.nameView.setGravity(17);
        setName(text);
        LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        // Applying unit 1 (dp) to 1.0 gives a 1dp end margin between the label and the spinner,
        // rounded to whole pixels.
        layoutParams.setMarginEnd(Math.round(TypedValue.applyDimension(1, 1.0f, context.getResources().getDisplayMetrics())));
        // The children are added without a layout request while the view is still being built.
        addViewInLayout(this.nameView, -1, layoutParams, true);
        addViewInLayout(this.spinner, -1, generateDefaultLayoutParams(), true);
        obtainStyledAttributes.recycle();
    }

    @SuppressLint({"ResourceType"})
    public final void initWithEntries(Context context, @ArrayRes int i) {
        // The label and spinner the constructor added are replaced, not joined by a second pair.
        removeAllViewsInLayout();
        setOrientation(0);
        // The new label starts empty, so setName must be called after this method for the name to
        // show.
        this.nameView = new TextView(context);
        this.spinner = new Spinner(context, 0);
        this.spinner.setBackground(null);
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int p, long id) {
                NamedSpinner namedSpinner = NamedSpinner.this;
                // This throws if the adapter reports a selection with no view.
                Intrinsics.checkNotNullParameter(view, "view");
                OnItemSelectedCallback onItemSelectedListener = namedSpinner.itemSelectedListener;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSpinnerItemSelected(namedSpinner, p);
                }
            }
        });
        // The entries are plain Strings here, so getSelectedItem can be assigned to String.
        String[] stringArray = context.getResources().getStringArray(i);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStringArray(i)");
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.simple_spinner_item_ru, stringArray);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        this.spinner.setAdapter(arrayAdapter);
        LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.setMarginEnd(Math.round(TypedValue.applyDimension(1, 1.0f, context.getResources().getDisplayMetrics())));
        addViewInLayout(this.nameView, -1, layoutParams, true);
        addViewInLayout(this.spinner, -1, generateDefaultLayoutParams(), true);
    }

    public NamedSpinner(Context context) {
        // Mask 14 makes the row ignore any attributes, so it has no entries and no name until
        // initWithEntries or setName is called.
        this(context, null, 0, 0, 14);
    }

    public NamedSpinner(Context context, AttributeSet attrs) {
        // Mask 12 keeps the given attributes but drops the default style attribute and the default
        // style resource.
        this(context, attrs, 0, 0, 12);
    }

    public interface OnItemSelectedCallback {
        void onSpinnerItemSelected(@NonNull NamedSpinner spinner, int pos);
    }
}
