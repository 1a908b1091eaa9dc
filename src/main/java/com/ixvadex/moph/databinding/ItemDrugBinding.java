/*
 * Binds a drug list row: a LinearLayout root holding four TextViews for a character, a price and
 * two titles. Both inflate paths inflate the item_drug layout and pass its root to bind, or
 * callers bind an existing view directly. bind requires charTv, priceTv, titleArTv and titleEnTv
 * in that order and returns the holder only if all four exist. The first missing view stops the
 * lookups and its resource name goes into the thrown NullPointerException.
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

import com.ixvadex.moph.R;

public final class ItemDrugBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind needs a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView charTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView titleArTv;

  @NonNull
  public final TextView titleEnTv;

  private ItemDrugBinding(@NonNull LinearLayout rootView, @NonNull TextView charTv,
      @NonNull TextView priceTv, @NonNull TextView titleArTv, @NonNull TextView titleEnTv) {
    this.rootView = rootView;
    this.charTv = charTv;
    this.priceTv = priceTv;
    this.titleArTv = titleArTv;
    this.titleEnTv = titleEnTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is created detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row's own root; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.item_drug, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a missing priceTv, for example, leaves id at
      // priceTv when the break runs.
      id = R.id.charTv;
      TextView charTv = ViewBindings.findChildViewById(rootView, id);
      if (charTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.titleArTv;
      TextView titleArTv = ViewBindings.findChildViewById(rootView, id);
      if (titleArTv == null) {
        break missingId;
      }

      id = R.id.titleEnTv;
      TextView titleEnTv = ViewBindings.findChildViewById(rootView, id);
      if (titleEnTv == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; a root that is not a LinearLayout throws here.
      return new ItemDrugBinding((LinearLayout) rootView, charTv, priceTv, titleArTv, titleEnTv);
    }
    // getResourceName gives the full name of the ID left in id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
