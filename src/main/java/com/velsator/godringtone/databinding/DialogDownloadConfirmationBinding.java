/*
 * Maps the dialog_download_confirmation layout onto four typed fields: the native ad template, the
 * No and Yes buttons and the title text, alongside its ConstraintLayout root. inflate loads the
 * layout detached and optionally adds it to a parent. bind checks each child by id in the order
 * ad, No, Yes, title; the first one missing raises a NullPointerException naming it. A binding
 * therefore always holds all four views.
 */
package com.velsator.godringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.velsator.godringtone.R;

/**
 * Holds the views of the dialog_download_confirmation layout.
 */
public final class DialogDownloadConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ActionsTest expects this template to be visible once the native ad has loaded.
   */
  @NonNull
  public final TemplateView adTemplate;

  /**
   * In ActionsTest, No closes the dialog and brings the hidden banner back.
   */
  @NonNull
  public final AppCompatButton btnNo;

  /**
   * In ActionsTest, Yes runs the chosen action; with no rewarded ad loaded it only shows "Failed,
   * Please try again."
   */
  @NonNull
  public final AppCompatButton btnYes;

  /**
   * Shows msg_download_confirmation formatted with the action's label, e.g. the set_as_wallpaper
   * string for the wallpaper item.
   */
  @NonNull
  public final AppCompatTextView txtTitleMessage;

  private DialogDownloadConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView adTemplate, @NonNull AppCompatButton btnNo,
      @NonNull AppCompatButton btnYes, @NonNull AppCompatTextView txtTitleMessage) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.txtTitleMessage = txtTitleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.adTemplate;
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = R.id.btnNo;
      AppCompatButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      AppCompatButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.txtTitleMessage;
      AppCompatTextView txtTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new DialogDownloadConfirmationBinding((ConstraintLayout) rootView, adTemplate, btnNo,
          btnYes, txtTitleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
