/*
 * Gives typed access to the custody details screen: a header ConstraintLayout with title text and
 * email, location and phone icons, a details RecyclerView and a continue button, all inside a
 * NestedScrollView root. inflate builds the layout and passes its root to bind, which resolves all
 * seven child views by id before constructing the binding, so a binding exists only when every one
 * was found. getRoot() returns the scroll view for use as screen content.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixvadex.moph.R;

public final class ActivityCustodyDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final ConstraintLayout headerCl;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private ActivityCustodyDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton continueBtn, @NonNull RecyclerView detailsRv,
      @NonNull ImageView emailIv, @NonNull ConstraintLayout headerCl, @NonNull ImageView locationIv,
      @NonNull ImageView phoneIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.detailsRv = detailsRv;
    this.emailIv = emailIv;
    this.headerCl = headerCl;
    this.locationIv = locationIv;
    this.phoneIv = phoneIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustodyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for building the layout without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustodyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_custody_details, parent, false);
    // Attaching calls addView on parent, so a null parent fails here; with false the caller
    // attaches getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustodyDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the first missing id breaks out with id still set; if
    // headerCl and titleTv are both absent, the message names headerCl.
    missingId: {
      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.detailsRv;
      RecyclerView detailsRv = ViewBindings.findChildViewById(rootView, id);
      if (detailsRv == null) {
        break missingId;
      }

      id = R.id.emailIv;
      ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.headerCl;
      ConstraintLayout headerCl = ViewBindings.findChildViewById(rootView, id);
      if (headerCl == null) {
        break missingId;
      }

      id = R.id.locationIv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.phoneIv;
      ImageView phoneIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a NestedScrollView; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityCustodyDetailsBinding((NestedScrollView) rootView, continueBtn, detailsRv,
          emailIv, headerCl, locationIv, phoneIv, titleTv);
    }
    // Only reached after a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
