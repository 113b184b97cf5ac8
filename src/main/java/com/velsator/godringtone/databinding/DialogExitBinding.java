/*
 * Holds typed references to the exit dialog's root ConstraintLayout and its seven text views, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads read
 * R.layout.dialog_exit and pass the result to bind. bind looks up each child by id in a fixed
 * order and either builds the immutable holder or throws, naming the first id it could not find.
 * The constructor is private, so a holder can only come from these three static methods.
 */
package com.velsator.godringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsator.godringtone.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtCancel;

  @NonNull
  public final AppCompatTextView txtDownloadMp3File;

  @NonNull
  public final AppCompatTextView txtDownloadWallpaper;

  @NonNull
  public final AppCompatTextView txtExit;

  @NonNull
  public final AppCompatTextView txtPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtRateUs;

  @NonNull
  public final AppCompatTextView txtShare;

  private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView txtCancel,
      @NonNull AppCompatTextView txtDownloadMp3File, @NonNull AppCompatTextView txtDownloadWallpaper,
      @NonNull AppCompatTextView txtExit, @NonNull AppCompatTextView txtPrivacyPolicy,
      @NonNull AppCompatTextView txtRateUs, @NonNull AppCompatTextView txtShare) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtDownloadMp3File = txtDownloadMp3File;
    this.txtDownloadWallpaper = txtDownloadWallpaper;
    this.txtExit = txtExit;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtRateUs = txtRateUs;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent's type. It still returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent. The root is added
      // only after inflation, so bind below receives the root view and not the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so after any break id names the missing view. For
    // example, if txtExit is absent, the first three lookups succeed, id holds R.id.txtExit, and
    // the last three lookups never run.
    missingId: {
      id = R.id.txtCancel;
      AppCompatTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtDownloadMp3File;
      AppCompatTextView txtDownloadMp3File = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadMp3File == null) {
        break missingId;
      }

      id = R.id.txtDownloadWallpaper;
      AppCompatTextView txtDownloadWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadWallpaper == null) {
        break missingId;
      }

      id = R.id.txtExit;
      AppCompatTextView txtExit = ViewBindings.findChildViewById(rootView, id);
      if (txtExit == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      AppCompatTextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtRateUs;
      AppCompatTextView txtRateUs = ViewBindings.findChildViewById(rootView, id);
      if (txtRateUs == null) {
        break missingId;
      }

      id = R.id.txtShare;
      AppCompatTextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new DialogExitBinding((ConstraintLayout) rootView, txtCancel, txtDownloadMp3File,
          txtDownloadWallpaper, txtExit, txtPrivacyPolicy, txtRateUs, txtShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
