/*
 * Wraps R.layout.item_progress, whose root RelativeLayout is the only view exposed. bind performs
 * no child lookups and just checks and casts the root.
 */
package com.velsator.godringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velsator.godringtone.R;

public final class ItemProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemProgressBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, and casting null succeeds. Without this check, a holder with
    // a null root could be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child ids are required, so any RelativeLayout root is accepted, while other view types
    // fail with ClassCastException.
    return new ItemProgressBinding((RelativeLayout) rootView);
  }
}
