/*
 * Binds the root ConstraintLayout of R.layout.dialog_set_as and five text views to final fields
 * for direct access. inflate produces the view tree from that layout, attaches it to the parent
 * only when asked, and passes the root to bind. bind performs one lookup per field in declaration
 * order. It returns the holder only if every lookup succeeds, otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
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

public final class DialogSetAsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtCancel;

  @NonNull
  public final AppCompatTextView txtDownloadMp3File;

  @NonNull
  public final AppCompatTextView txtDownloadWallpaper;

  @NonNull
  public final AppCompatTextView txtSetAsRingtone;

  @NonNull
  public final AppCompatTextView txtSetAsWallPaper;

  private DialogSetAsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView txtCancel,
      @NonNull AppCompatTextView txtDownloadMp3File, @NonNull AppCompatTextView txtDownloadWallpaper,
      @NonNull AppCompatTextView txtSetAsRingtone, @NonNull AppCompatTextView txtSetAsWallPaper) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtDownloadMp3File = txtDownloadMp3File;
    this.txtDownloadWallpaper = txtDownloadWallpaper;
    this.txtSetAsRingtone = txtSetAsRingtone;
    this.txtSetAsWallPaper = txtSetAsWallPaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetAsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here, because attachment is handled
    // separately below.
    View root = inflater.inflate(R.layout.dialog_set_as, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the return value of inflate equal to the dialog's own
      // root, which is what bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetAsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is assigned before every lookup, so a break always leaves it naming the child that was
    // null. For example, a layout lacking txtSetAsRingtone stops here with id set to
    // R.id.txtSetAsRingtone, and txtSetAsWallPaper is never searched.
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

      id = R.id.txtSetAsRingtone;
      AppCompatTextView txtSetAsRingtone = ViewBindings.findChildViewById(rootView, id);
      if (txtSetAsRingtone == null) {
        break missingId;
      }

      id = R.id.txtSetAsWallPaper;
      AppCompatTextView txtSetAsWallPaper = ViewBindings.findChildViewById(rootView, id);
      if (txtSetAsWallPaper == null) {
        break missingId;
      }

      // Reached only when all five children exist. The root must be a ConstraintLayout or the cast
      // throws.
      return new DialogSetAsBinding((ConstraintLayout) rootView, txtCancel, txtDownloadMp3File,
          txtDownloadWallpaper, txtSetAsRingtone, txtSetAsWallPaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
