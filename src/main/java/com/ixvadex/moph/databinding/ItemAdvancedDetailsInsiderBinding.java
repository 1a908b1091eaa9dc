/*
 * Binds a question-and-answer row: two TextViews under a ConstraintLayout root. Callers inflate it
 * with or without a parent, or bind an existing view. Both paths end in bind, which requires
 * answerTv and then questionTv and throws on the first one missing.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

public final class ItemAdvancedDetailsInsiderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerTv;

  @NonNull
  public final TextView questionTv;

  private ItemAdvancedDetailsInsiderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerTv, @NonNull TextView questionTv) {
    this.rootView = rootView;
    this.answerTv = answerTv;
    this.questionTv = questionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvancedDetailsInsiderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created with no container layout parameters
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvancedDetailsInsiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; passing true would hand
    // the parent to bind instead.
    View root = inflater.inflate(R.layout.item_advanced_details_insider, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvancedDetailsInsiderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // answerTv is checked first, so a layout missing both texts is reported as missing answerTv.
      id = R.id.answerTv;
      TextView answerTv = ViewBindings.findChildViewById(rootView, id);
      if (answerTv == null) {
        break missingId;
      }

      id = R.id.questionTv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // The given view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAdvancedDetailsInsiderBinding((ConstraintLayout) rootView, answerTv,
          questionTv);
    }
    // Failure is reported as a NullPointerException carrying the full resource name, for example
    // "Missing required view with ID: com.ixvadex.moph:id/questionTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
