// Stand-in for the androidx.viewbinding interface ViewBinding; that library isn't served by the registries here.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
