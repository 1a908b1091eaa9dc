/*
 * Binds the loading_item_view layout to typed fields: a FrameLayout holding a progress indicator,
 * an error row, an error message and a retry button. Both inflate overloads end in bind. bind
 * looks up the four children in a fixed order and builds the instance only if all are present;
 * otherwise it throws, naming the first one missing. Each lookup searches under the root as a
 * whole, so errorText and retryButton are found whether or not they sit inside errorLayout.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixvadex.moph.R;

public final class LoadingItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton retryButton;

  private LoadingItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull TextView errorText,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.progressIndicator = progressIndicator;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the FrameLayout root. With attachToParent
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.loading_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched. Suppose the first three lookups succeed and
    // retryButton is absent: the break leaves id at R.id.retryButton, and the message names it.
    missingId: {
      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type ends in ClassCastException.
      return new LoadingItemViewBinding((FrameLayout) rootView, errorLayout, errorText,
          progressIndicator, retryButton);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
