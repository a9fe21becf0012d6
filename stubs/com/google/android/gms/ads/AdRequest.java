// Stand-in for Google Mobile Ads' AdRequest, which no registry here serves. It carries nothing:
// the stand-in ads load and show nothing.
package com.google.android.gms.ads;

public class AdRequest
{
    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
