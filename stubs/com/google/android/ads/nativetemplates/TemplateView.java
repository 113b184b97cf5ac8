// Stand-in for the native-templates view TemplateView; that library isn't served by the registries here.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A plain box where the native ad would be; setting an ad draws nothing.
 */
public class TemplateView extends FrameLayout {
  public TemplateView(Context context) {
    super(context);
  }

  public TemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setNativeAd(NativeAd nativeAd) {
  }
}
