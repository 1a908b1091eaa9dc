/*
 * Binds a horizontal progress dialog body: a linear progress indicator plus two TextViews for a
 * count and a percentage, inside a RelativeLayout root. inflate builds the tree and passes it to
 * bind. bind requires progress, progress_number and progress_percent in that order and throws a
 * NullPointerException naming the first absent one. The binding only exposes the views and sets no
 * progress values.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixvadex.moph.R;

public final class DialogLayoutMaterialProgressHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * Field names are camel case while the layout IDs use underscores; for example, progress_number
   * is stored in progressNumber by bind.
   */
  @NonNull
  public final TextView progressNumber;

  @NonNull
  public final TextView progressPercent;

  private DialogLayoutMaterialProgressHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator progress, @NonNull TextView progressNumber,
      @NonNull TextView progressPercent) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressNumber = progressNumber;
    this.progressPercent = progressPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMaterialProgressHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMaterialProgressHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params. With attachToParent true, it must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_layout_material_progress_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMaterialProgressHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break reports exactly the view that failed. For example, it
    // reports R.id.progress_percent when the first two were found.
    missingId: {
      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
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

      // A root of any type other than RelativeLayout causes a ClassCastException here.
      return new DialogLayoutMaterialProgressHorizontalBinding((RelativeLayout) rootView, progress,
          progressNumber, progressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
