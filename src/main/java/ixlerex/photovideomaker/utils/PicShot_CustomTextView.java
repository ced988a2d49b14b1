/*
 * A TextView that, when inflated from XML, reads a font name attribute and applies the matching
 * typeface from the app's assets folder.
 */
package ixlerex.photovideomaker.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ixlerex.photovideomaker.R;

public class PicShot_CustomTextView extends TextView {

    /**
     * Built in code, the view gets no attributes, so it keeps the default typeface.
     */
    public PicShot_CustomTextView(Context context) {
        super(context);
    }

    public PicShot_CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PicShot_CustomTextView);

        // Only attributes actually set in the layout are counted, so without a font name the loop
        // never runs and no asset is loaded.
        final int cc = array.getIndexCount();
        for (int i = 0; i < cc; ++i) {
            int attr = array.getIndex(i);
            switch (attr) {
                // Index 0 holds the font name, loaded from assets/fonts/<name>.ttf
                case R.styleable.PicShot_CustomTextView_fontName:
                    String font = array.getString(attr);
                    // For example, a font name of Roboto loads fonts/Roboto.ttf.
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + font + ".ttf");
                    setTypeface(tf);
                    break;
            }
        }

        //Don't forget this
        array.recycle();
    }
}
