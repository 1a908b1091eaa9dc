/*
 * Gives typed access to fragment_custody: an ImageView and a RecyclerView under a NestedScrollView
 * root. The inflate overloads build the tree and pass its root to bind, which finds both children
 * by id and throws naming the first missing one. The instance then exposes them through final
 * fields and getRoot.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

/**
 * Binding for fragment_custody: the nurseries header image above the list of tiles.
 */
public final class FragmentCustodyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * dataRv is a RecyclerView inside the NestedScrollView root; the binding only holds it and sets
   * no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ImageView imageIv;

  private FragmentCustodyBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView dataRv, @NonNull ImageView imageIv) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.imageIv = imageIv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only supplies layout params. The addView below attaches
    // the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dataRv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.imageIv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentCustodyBinding((NestedScrollView) rootView, dataRv, imageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
