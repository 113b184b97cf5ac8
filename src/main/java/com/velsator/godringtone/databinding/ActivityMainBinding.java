/*
 * Maps the activity_main player layout onto nine typed view fields plus its ConstraintLayout root:
 * the banner, the back, next, play and previous buttons, the seek bar, the two duration labels and
 * the pager. inflate loads the layout detached and adds it to a parent only on request. bind then
 * finds every child by id in a fixed order; the first one absent stops the lookups and raises a
 * NullPointerException naming its resource. Callers therefore either get a binding with all fields
 * set, or an exception.
 */
package com.velsator.godringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.velsator.godringtone.R;

/**
 * Holds the views of the activity_main player layout, shared by MainActivity and
 * RingtonePlayerActivity.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ActionsTest expects this banner to go GONE while the download confirmation dialog is up and to
   * show again after No.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatImageView imgPrevious;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView textEndDuration;

  @NonNull
  public final AppCompatTextView textStartDuration;

  /**
   * ActionsTest moves between tracks by setting this pager's currentItem, which changes the track
   * the set-as actions work on.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgNext,
      @NonNull AppCompatImageView imgPlay, @NonNull AppCompatImageView imgPrevious,
      @NonNull AppCompatSeekBar seekBar, @NonNull AppCompatTextView textEndDuration,
      @NonNull AppCompatTextView textStartDuration, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.imgBack = imgBack;
    this.imgNext = imgNext;
    this.imgPlay = imgPlay;
    this.imgPrevious = imgPrevious;
    this.seekBar = seekBar;
    this.textEndDuration = textEndDuration;
    this.textStartDuration = textStartDuration;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not the parent, is returned; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // adView is checked first, so a layout with no banner fails on it before any player control is
    // looked up.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgNext;
      AppCompatImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgPrevious;
      AppCompatImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textEndDuration;
      AppCompatTextView textEndDuration = ViewBindings.findChildViewById(rootView, id);
      if (textEndDuration == null) {
        break missingId;
      }

      id = R.id.textStartDuration;
      AppCompatTextView textStartDuration = ViewBindings.findChildViewById(rootView, id);
      if (textStartDuration == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, adView, imgBack, imgNext, imgPlay,
          imgPrevious, seekBar, textEndDuration, textStartDuration, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
