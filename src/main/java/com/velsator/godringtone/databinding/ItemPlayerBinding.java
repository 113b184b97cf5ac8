/*
 * Provides typed access to the root ConstraintLayout of R.layout.item_player and its image view
 * imgRing. inflate builds the layout, attaching it to a parent only on request, and always returns
 * bind's result. bind checks that imgRing exists under the root and stores both views in final
 * fields.
 */
package com.velsator.godringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsator.godringtone.R;

public final class ItemPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgRing;

  private ItemPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgRing) {
    this.rootView = rootView;
    this.imgRing = imgRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here in every case. The optional addView below decides attachment, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.item_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With a single required child, a failure always names imgRing. A root that is not a
      // ConstraintLayout instead fails at the cast below.
      id = R.id.imgRing;
      AppCompatImageView imgRing = ViewBindings.findChildViewById(rootView, id);
      if (imgRing == null) {
        break missingId;
      }

      return new ItemPlayerBinding((ConstraintLayout) rootView, imgRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
