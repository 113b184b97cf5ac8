/*
 * Gives typed access to the root ConstraintLayout of R.layout.dialog_mp3_complete and its five
 * text views. The inflate overloads inflate that layout and delegate to bind. bind resolves the
 * children in field order and fails fast on the first one that is absent. The fields are final, so
 * a holder always points at the views found in the hierarchy it was bound to.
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

public final class DialogMp3CompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtCancel;

  @NonNull
  public final AppCompatTextView txtExit;

  @NonNull
  public final AppCompatTextView txtRateUs;

  @NonNull
  public final AppCompatTextView txtReplay;

  @NonNull
  public final AppCompatTextView txtShare;

  private DialogMp3CompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtCancel, @NonNull AppCompatTextView txtExit,
      @NonNull AppCompatTextView txtRateUs, @NonNull AppCompatTextView txtReplay,
      @NonNull AppCompatTextView txtShare) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtExit = txtExit;
    this.txtRateUs = txtRateUs;
    this.txtReplay = txtReplay;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMp3CompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMp3CompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mp3_complete, parent, false);
    // attachToParent true with a null parent fails at addView, so a container is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMp3CompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The label is left with id still set to the failed lookup. For example, a missing txtReplay
    // leaves id equal to R.id.txtReplay, and txtShare is never searched.
    missingId: {
      id = R.id.txtCancel;
      AppCompatTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtExit;
      AppCompatTextView txtExit = ViewBindings.findChildViewById(rootView, id);
      if (txtExit == null) {
        break missingId;
      }

      id = R.id.txtRateUs;
      AppCompatTextView txtRateUs = ViewBindings.findChildViewById(rootView, id);
      if (txtRateUs == null) {
        break missingId;
      }

      id = R.id.txtReplay;
      AppCompatTextView txtReplay = ViewBindings.findChildViewById(rootView, id);
      if (txtReplay == null) {
        break missingId;
      }

      id = R.id.txtShare;
      AppCompatTextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views. The cast requires the bound
      // root to be a ConstraintLayout.
      return new DialogMp3CompleteBinding((ConstraintLayout) rootView, txtCancel, txtExit, txtRateUs,
          txtReplay, txtShare);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
