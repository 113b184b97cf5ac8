/*
 * Maps the activity_home layout onto three typed view fields, imgRateUs, imgShare and txtStart,
 * next to its root. inflate loads the layout detached and adds it to a parent only when asked.
 * bind then finds each child by id and builds the instance through the private constructor, so no
 * instance exists with a field unset.
 */
package com.velsator.godringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsator.godringtone.R;

/**
 * Holds the views of the activity_home layout.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgRateUs;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final AppCompatTextView txtStart;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgRateUs, @NonNull AppCompatImageView imgShare,
      @NonNull AppCompatTextView txtStart) {
    this.rootView = rootView;
    this.imgRateUs = imgRateUs;
    this.imgShare = imgShare;
    this.txtStart = txtStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order rate-us, share, start. If several views are missing, the exception
    // names only the first in that order, e.g. imgShare when both imgShare and txtStart are
    // absent.
    missingId: {
      id = R.id.imgRateUs;
      AppCompatImageView imgRateUs = ViewBindings.findChildViewById(rootView, id);
      if (imgRateUs == null) {
        break missingId;
      }

      id = R.id.imgShare;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.txtStart;
      AppCompatTextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      // Reached only after all three lookups found a view; the root must be a ConstraintLayout for
      // the cast.
      return new ActivityHomeBinding((ConstraintLayout) rootView, imgRateUs, imgShare, txtStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
