/*
 * Binds an FAQ row: question and answer TextViews, an ImageButton arrow, and a Barrier and a Space
 * inside a ConstraintLayout root. The inflate overloads inflate the item_faq layout and delegate
 * to bind, which callers may also use on an existing view. bind requires all five views in the
 * order answerBarrier, answerPlaceholderSpace, answerText, arrow, questionText. It treats the
 * Barrier and Space like any other view, so the layout must give each of them its ID. A missing
 * view ends the lookups with a NullPointerException naming it.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, yet it is looked up and held like any other view.
   */
  @NonNull
  public final Barrier answerBarrier;

  /**
   * A Space draws nothing, but bind still fails if the layout has no view with this ID.
   */
  @NonNull
  public final Space answerPlaceholderSpace;

  @NonNull
  public final TextView answerText;

  /**
   * The arrow is an ImageButton, not an ImageView, so bind fails the type match if the layout
   * declares a different view class under this ID.
   */
  @NonNull
  public final ImageButton arrow;

  @NonNull
  public final TextView questionText;

  private ItemFaqBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier answerBarrier,
      @NonNull Space answerPlaceholderSpace, @NonNull TextView answerText,
      @NonNull ImageButton arrow, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answerBarrier = answerBarrier;
    this.answerPlaceholderSpace = answerPlaceholderSpace;
    this.answerText = answerText;
    this.arrow = arrow;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the row's ConstraintLayout, which the cast in bind depends
    // on.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two layout helpers are checked before any text, so a layout missing both answerBarrier
      // and questionText reports answerBarrier.
      id = R.id.answerBarrier;
      Barrier answerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (answerBarrier == null) {
        break missingId;
      }

      id = R.id.answerPlaceholderSpace;
      Space answerPlaceholderSpace = ViewBindings.findChildViewById(rootView, id);
      if (answerPlaceholderSpace == null) {
        break missingId;
      }

      id = R.id.answerText;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageButton arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Reached only when all five views are found; the root must be a ConstraintLayout for this
      // cast.
      return new ItemFaqBinding((ConstraintLayout) rootView, answerBarrier, answerPlaceholderSpace,
          answerText, arrow, questionText);
    }
    // The ID left in id identifies the first missing view and is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
