/*
 * Binds the settings screen layout to typed view references: a scrolling root, four LinearLayout
 * rows and one RecyclerView. Callers either inflate the layout through one of the two inflate
 * overloads, both of which finish in bind, or pass an already inflated view straight to bind. bind
 * looks up each required child in a fixed order and builds the immutable holder only when all five
 * are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout aboutUsLl;

  @NonNull
  public final LinearLayout contactUsLl;

  @NonNull
  public final LinearLayout jobsLl;

  @NonNull
  public final RecyclerView socialMediaRv;

  @NonNull
  public final LinearLayout termsLl;

  private FragmentSettingsBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout aboutUsLl,
      @NonNull LinearLayout contactUsLl, @NonNull LinearLayout jobsLl,
      @NonNull RecyclerView socialMediaRv, @NonNull LinearLayout termsLl) {
    this.rootView = rootView;
    this.aboutUsLl = aboutUsLl;
    this.contactUsLl = contactUsLl;
    this.jobsLl = jobsLl;
    this.socialMediaRv = socialMediaRv;
    this.termsLl = termsLl;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout parameters apply to the root. Attaching is done
    // explicitly below, so bind always receives this layout's own root rather than the parent the
    // inflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the first null breaks out with id still
    // naming that view. For example, a layout with aboutUsLl but no contactUsLl reports
    // contactUsLl, and jobsLl onward are never checked.
    missingId: {
      id = R.id.aboutUsLl;
      LinearLayout aboutUsLl = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLl == null) {
        break missingId;
      }

      id = R.id.contactUsLl;
      LinearLayout contactUsLl = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLl == null) {
        break missingId;
      }

      id = R.id.jobsLl;
      LinearLayout jobsLl = ViewBindings.findChildViewById(rootView, id);
      if (jobsLl == null) {
        break missingId;
      }

      id = R.id.socialMediaRv;
      RecyclerView socialMediaRv = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaRv == null) {
        break missingId;
      }

      id = R.id.termsLl;
      LinearLayout termsLl = ViewBindings.findChildViewById(rootView, id);
      if (termsLl == null) {
        break missingId;
      }

      // The cast requires the given view to be a NestedScrollView; any other root class throws
      // ClassCastException here.
      return new FragmentSettingsBinding((NestedScrollView) rootView, aboutUsLl, contactUsLl,
          jobsLl, socialMediaRv, termsLl);
    }
    // getResourceName turns the numeric ID left in id into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
