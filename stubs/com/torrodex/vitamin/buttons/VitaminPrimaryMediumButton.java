// Stand-in for the Vitamin design system's VitaminPrimaryMediumButton (the library can't be had): a plain Material button.
package com.torrodex.vitamin.buttons;

import android.content.Context;
import android.util.AttributeSet;

public class VitaminPrimaryMediumButton extends com.google.android.material.button.MaterialButton {

    public VitaminPrimaryMediumButton(Context context) {
        super(context);
    }

    public VitaminPrimaryMediumButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
