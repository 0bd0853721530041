// Stand-in for the Vitamin design system's VitaminTextInputLayoutOutlined (the library can't be had): a plain Material outlined text input layout.
package com.torrodex.vitamin.textinputs;

import android.content.Context;
import android.util.AttributeSet;

public class VitaminTextInputLayoutOutlined extends com.google.android.material.textfield.TextInputLayout {

    public VitaminTextInputLayoutOutlined(Context context) {
        super(context);
    }

    public VitaminTextInputLayoutOutlined(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
