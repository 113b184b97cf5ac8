/*
 * Binds R.layout.layout_no_internet, whose root RelativeLayout holds a retry button and title and
 * message text views. inflate builds the tree and passes the root to bind. bind resolves btnRetry,
 * txtMsg and txtTitle by id, throwing with the name of the first one missing. The root view is
 * exposed twice: through getRoot and through the noInternetLayout field.
 */
package com.velsator.godringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsator.godringtone.R;

public final class LayoutNoInternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  /**
   * Always the same object as rootView, because bind fills it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout noInternetLayout;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final AppCompatTextView txtTitle;

  private LayoutNoInternetBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnRetry,
      @NonNull RelativeLayout noInternetLayout, @NonNull AppCompatTextView txtMsg,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.noInternetLayout = noInternetLayout;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so no id check or failure is possible for
      // this field.
      RelativeLayout noInternetLayout = (RelativeLayout) rootView;

      // id is updated before this lookup, so a missing txtMsg is reported by name even though the
      // root cast above does not change id.
      id = R.id.txtMsg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as noInternetLayout, which keeps the
      // two fields identical.
      return new LayoutNoInternetBinding((RelativeLayout) rootView, btnRetry, noInternetLayout,
          txtMsg, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
