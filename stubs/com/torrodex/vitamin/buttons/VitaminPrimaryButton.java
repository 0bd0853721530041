// Stand-in for the Vitamin design system's VitaminPrimaryButton (the library can't be had): a plain Material button.
package com.torrodex.vitamin.buttons;

import android.content.Context;
import android.util.AttributeSet;

public class VitaminPrimaryButton extends com.google.android.material.button.MaterialButton {

    public VitaminPrimaryButton(Context context) {
        super(context);
    }

    public VitaminPrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
