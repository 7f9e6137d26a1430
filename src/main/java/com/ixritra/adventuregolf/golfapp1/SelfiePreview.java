/*
 * A LinearLayout that inflates the selfielayout resource as its child from each constructor, so it
 * works when built in code or inflated from XML.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelfiePreview extends LinearLayout {


    public SelfiePreview(Context context) {
        super(context);
        initView();    }
    public SelfiePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();    }
    public SelfiePreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();    }
    /**
     * The layout is inflated with no parent, so its root's XML layout params are ignored, and
     * addView gives it default LinearLayout params.
     */
    private void initView()
    {
        addView(inflate(getContext(), R.layout.selfielayout, null));
    }
}
