/*
 * Gives typed access to R.layout.progress_view_layout: a root RelativeLayout with a ProgressBar
 * and a message text view. Both inflate overloads inflate that layout and delegate to bind. bind
 * looks up progress and txtProgressMsg in that order and throws with the name of the first one
 * missing. The root appears twice, as getRoot and as the progressView field.
 */
package com.velsator.godringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsator.godringtone.R;

public final class ProgressViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Refers to the same RelativeLayout that getRoot returns, since bind assigns it from the root
   * view.
   */
  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final AppCompatTextView txtProgressMsg;

  private ProgressViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressView, @NonNull AppCompatTextView txtProgressMsg) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressView = progressView;
    this.txtProgressMsg = txtProgressMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so this step cannot cause a missing-view error
      // but needs the root to be a RelativeLayout.
      RelativeLayout progressView = (RelativeLayout) rootView;

      // Resetting id here means a missing message view is reported as txtProgressMsg and not as
      // progress.
      id = R.id.txtProgressMsg;
      AppCompatTextView txtProgressMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressMsg == null) {
        break missingId;
      }

      return new ProgressViewLayoutBinding((RelativeLayout) rootView, progress, progressView,
          txtProgressMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
