/*
 * Gives typed access to the item_type_custody layout: its arrow and checkbox images, its max, min
 * and no-score text views, and its score row. Both inflate overloads end in bind. bind resolves
 * all six children by id and builds the instance only when every one is found; otherwise it
 * throws, naming the first id that is absent. Callers either inflate a fresh layout or pass bind a
 * view already inflated from this layout.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

public final class ItemTypeCustodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView checkboxIv;

  @NonNull
  public final TextView maxScoreTv;

  @NonNull
  public final TextView minScoreTv;

  @NonNull
  public final TextView noScoreTv;

  @NonNull
  public final LinearLayout scoreLl;

  private ItemTypeCustodyBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ImageView checkboxIv, @NonNull TextView maxScoreTv, @NonNull TextView minScoreTv,
      @NonNull TextView noScoreTv, @NonNull LinearLayout scoreLl) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.checkboxIv = checkboxIv;
    this.maxScoreTv = maxScoreTv;
    this.minScoreTv = minScoreTv;
    this.noScoreTv = noScoreTv;
    this.scoreLl = scoreLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeCustodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeCustodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the inflater build layout params from
    // the parent. It also keeps the return value the item root rather than the parent, so bind
    // always receives the root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_type_custody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeCustodyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. If
    // both checkboxIv and scoreLl are absent, the message names checkboxIv.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.checkboxIv;
      ImageView checkboxIv = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIv == null) {
        break missingId;
      }

      id = R.id.maxScoreTv;
      TextView maxScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (maxScoreTv == null) {
        break missingId;
      }

      id = R.id.minScoreTv;
      TextView minScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (minScoreTv == null) {
        break missingId;
      }

      id = R.id.noScoreTv;
      TextView noScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (noScoreTv == null) {
        break missingId;
      }

      id = R.id.scoreLl;
      LinearLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLl == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemTypeCustodyBinding((LinearLayout) rootView, arrowIv, checkboxIv, maxScoreTv,
          minScoreTv, noScoreTv, scoreLl);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
