package com.quavilin.ludo.guide.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view that the guide screens use for their titles. */
public class AppTextView extends AppCompatTextView {

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
