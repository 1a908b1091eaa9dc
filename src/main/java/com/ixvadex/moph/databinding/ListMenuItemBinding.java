/*
 * Binds the list_menu_item layout to a typed field. Its one required child is a MaterialButton
 * under the framework id text1. inflate passes the new view to bind, which throws with the id's
 * resource name if the button is absent.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixvadex.moph.R;

public final class ListMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton text1;

  private ListMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the item root rather than the parent. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is found by android.R.id.text1. A view with that id that is not a
      // MaterialButton fails the assignment with ClassCastException.
      id = android.R.id.text1;
      MaterialButton text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ListMenuItemBinding((ConstraintLayout) rootView, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
