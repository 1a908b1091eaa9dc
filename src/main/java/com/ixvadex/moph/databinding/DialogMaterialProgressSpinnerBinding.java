/*
 * Binds a spinner-style progress dialog: a circular progress indicator, a message, and count and
 * percent TextViews inside a LinearLayout root that is also exposed as body. bind takes body by
 * casting the root before any lookup. It then requires message, progress, progress_number and
 * progress_percent in that order, throwing a NullPointerException naming the first missing ID.
 * rootView and body end up as the same object.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixvadex.moph.R;

public final class DialogMaterialProgressSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always identical to the object getRoot returns.
   */
  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView message;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView progressNumber;

  @NonNull
  public final TextView progressPercent;

  private DialogMaterialProgressSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout body, @NonNull TextView message,
      @NonNull CircularProgressIndicator progress, @NonNull TextView progressNumber,
      @NonNull TextView progressPercent) {
    this.rootView = rootView;
    this.body = body;
    this.message = message;
    this.progress = progress;
    this.progressNumber = progressNumber;
    this.progressPercent = progressPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialProgressSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialProgressSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attachment happens through addView, and a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_material_progress_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialProgressSpinnerBinding bind(@NonNull View rootView) {
    // The root layout itself is the "body" view.
    LinearLayout body = (LinearLayout) rootView;

    // The body cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any child view is checked.
    int id;
    // After a break, id names the failed lookup. For example, it holds R.id.progress when message
    // was found but there is no progress indicator.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_number;
      TextView progressNumber = ViewBindings.findChildViewById(rootView, id);
      if (progressNumber == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held in body.
      return new DialogMaterialProgressSpinnerBinding((LinearLayout) rootView, body, message,
          progress, progressNumber, progressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
