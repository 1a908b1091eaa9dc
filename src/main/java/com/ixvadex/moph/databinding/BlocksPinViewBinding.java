/*
 * Binds the PIN entry block: four TextViews for single digits plus one EditText under a
 * ConstraintLayout root. bind resolves the views in order, pinDigit1 through pinDigit4 and then
 * the EditText. The first lookup that returns null aborts with a NullPointerException naming that
 * ID. Either inflate path ends in bind, so every returned instance has all six views non-null.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

public final class BlocksPinViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Digit fields are numbered 1 to 4 to match their IDs, and bind requires all four.
   */
  @NonNull
  public final TextView pinDigit1;

  @NonNull
  public final TextView pinDigit2;

  @NonNull
  public final TextView pinDigit3;

  @NonNull
  public final TextView pinDigit4;

  @NonNull
  public final EditText pinViewEditText;

  private BlocksPinViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pinDigit1,
      @NonNull TextView pinDigit2, @NonNull TextView pinDigit3, @NonNull TextView pinDigit4,
      @NonNull EditText pinViewEditText) {
    this.rootView = rootView;
    this.pinDigit1 = pinDigit1;
    this.pinDigit2 = pinDigit2;
    this.pinDigit3 = pinDigit3;
    this.pinDigit4 = pinDigit4;
    this.pinViewEditText = pinViewEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocksPinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attachment, leaving the returned
    // root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocksPinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView below rather than by the inflater, and it requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.blocks_pin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocksPinViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path. id is reassigned
    // before every lookup, so it names the one that failed; for example, a missing pinDigit3 gives
    // the resource name of R.id.pinDigit3.
    missingId: {
      id = R.id.pinDigit1;
      TextView pinDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (pinDigit1 == null) {
        break missingId;
      }

      id = R.id.pinDigit2;
      TextView pinDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (pinDigit2 == null) {
        break missingId;
      }

      id = R.id.pinDigit3;
      TextView pinDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (pinDigit3 == null) {
        break missingId;
      }

      id = R.id.pinDigit4;
      TextView pinDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (pinDigit4 == null) {
        break missingId;
      }

      id = R.id.pinViewEditText;
      EditText pinViewEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinViewEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // children are present.
      return new BlocksPinViewBinding((ConstraintLayout) rootView, pinDigit1, pinDigit2, pinDigit3,
          pinDigit4, pinViewEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
