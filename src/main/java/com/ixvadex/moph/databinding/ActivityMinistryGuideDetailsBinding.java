/*
 * Gives typed access to the views of activity_ministry_guide_details: administration,
 * administrator, email, fax and phone sections plus a title, all under one scroll container. The
 * inflate overloads build the tree and hand its root to bind. bind looks up all thirteen children
 * in a fixed order and throws on the first that is missing, so a returned instance never holds a
 * null view. After that the object is read-only: each field is final, and getRoot returns the
 * NestedScrollView at the top.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

/**
 * Binds activity_ministry_guide_details: the department name, the dial and email actions and one section per field.
 */
public final class ActivityMinistryGuideDetailsBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView rather than View, so getRoot gives callers the scroll container
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each section has a LinearLayout container next to its value TextView, so a caller can change
   * the whole section or only its text.
   */
  @NonNull
  public final LinearLayout administrationContainerLl;

  @NonNull
  public final TextView administrationValueTv;

  @NonNull
  public final LinearLayout administratorContainerLl;

  @NonNull
  public final TextView administratorValueTv;

  @NonNull
  public final LinearLayout emailContainerLl;

  /**
   * The email and phone icons are ImageViews separate from their value texts, so they can take
   * their own listeners or images.
   */
  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final TextView emailValueTv;

  @NonNull
  public final LinearLayout faxContainerLl;

  @NonNull
  public final TextView faxValueTv;

  @NonNull
  public final LinearLayout phoneContainerLl;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final TextView phoneNumbersValuesTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Most parameters share a type with another one (six TextViews, five LinearLayouts, two
   * ImageViews), so swapping two still compiles. The order must match the constructor call at the
   * end of bind.
   */
  private ActivityMinistryGuideDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout administrationContainerLl,
      @NonNull TextView administrationValueTv,
      @NonNull LinearLayout administratorContainerLl,
      @NonNull TextView administratorValueTv,
      @NonNull LinearLayout emailContainerLl,
      @NonNull ImageView emailIv,
      @NonNull TextView emailValueTv,
      @NonNull LinearLayout faxContainerLl,
      @NonNull TextView faxValueTv,
      @NonNull LinearLayout phoneContainerLl,
      @NonNull ImageView phoneIv,
      @NonNull TextView phoneNumbersValuesTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.administrationContainerLl = administrationContainerLl;
    this.administrationValueTv = administrationValueTv;
    this.administratorContainerLl = administratorContainerLl;
    this.administratorValueTv = administratorValueTv;
    this.emailContainerLl = emailContainerLl;
    this.emailIv = emailIv;
    this.emailValueTv = emailValueTv;
    this.faxContainerLl = faxContainerLl;
    this.faxValueTv = faxValueTv;
    this.phoneContainerLl = phoneContainerLl;
    this.phoneIv = phoneIv;
    this.phoneNumbersValuesTv = phoneNumbersValuesTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinistryGuideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinistryGuideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params because attach is passed as false. Attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ministry_guide_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinistryGuideDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups writes id before searching below rootView, so breaking out of
    // this block leaves id on the first missing view. For example, if faxContainerLl is absent,
    // the message names faxContainerLl even when later views such as phoneIv are also missing,
    // because those are never searched.
    missingId: {
      id = R.id.administrationContainerLl;
      LinearLayout administrationContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (administrationContainerLl == null) {
        break missingId;
      }

      id = R.id.administrationValueTv;
      TextView administrationValueTv = ViewBindings.findChildViewById(rootView, id);
      if (administrationValueTv == null) {
        break missingId;
      }

      id = R.id.administratorContainerLl;
      LinearLayout administratorContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (administratorContainerLl == null) {
        break missingId;
      }

      id = R.id.administratorValueTv;
      TextView administratorValueTv = ViewBindings.findChildViewById(rootView, id);
      if (administratorValueTv == null) {
        break missingId;
      }

      id = R.id.emailContainerLl;
      LinearLayout emailContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (emailContainerLl == null) {
        break missingId;
      }

      id = R.id.emailIv;
      ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.emailValueTv;
      TextView emailValueTv = ViewBindings.findChildViewById(rootView, id);
      if (emailValueTv == null) {
        break missingId;
      }

      id = R.id.faxContainerLl;
      LinearLayout faxContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (faxContainerLl == null) {
        break missingId;
      }

      id = R.id.faxValueTv;
      TextView faxValueTv = ViewBindings.findChildViewById(rootView, id);
      if (faxValueTv == null) {
        break missingId;
      }

      id = R.id.phoneContainerLl;
      LinearLayout phoneContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainerLl == null) {
        break missingId;
      }

      id = R.id.phoneIv;
      ImageView phoneIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.phoneNumbersValuesTv;
      TextView phoneNumbersValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersValuesTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView, since only the children
      // were checked above.
      return new ActivityMinistryGuideDetailsBinding((NestedScrollView) rootView,
          administrationContainerLl,
          administrationValueTv,
          administratorContainerLl,
          administratorValueTv,
          emailContainerLl,
          emailIv,
          emailValueTv,
          faxContainerLl,
          faxValueTv,
          phoneContainerLl,
          phoneIv,
          phoneNumbersValuesTv,
          titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
