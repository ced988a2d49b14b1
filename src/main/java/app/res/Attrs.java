package app.res;

import ixlerex.photovideomaker.R;

public class Attrs {

    public static final int[] PeawCustomTextView = R.styleable.PicShot_CustomTextView;
}
