// Stand-in for Google Mobile Ads' banner view, which no registry here serves. Layouts inflate it
// as an empty view group, which takes no room as a banner with no ad does; loadAd loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void loadAd(AdRequest request)
    {
    }
}
