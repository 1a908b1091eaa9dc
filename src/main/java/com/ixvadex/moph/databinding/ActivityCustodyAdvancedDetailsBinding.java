/*
 * Gives typed access to the advanced custody details layout: a RecyclerView of details, a
 * disclaimer TextView and an external link button inside a NestedScrollView root. inflate creates
 * the view tree and bind resolves the three children by id, throwing with the resource name of the
 * first one that is absent.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixvadex.moph.R;

public final class ActivityCustodyAdvancedDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final TextView disclaimerTv;

  @NonNull
  public final MaterialButton externalLinkBtn;

  private ActivityCustodyAdvancedDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView detailsRv, @NonNull TextView disclaimerTv,
      @NonNull MaterialButton externalLinkBtn) {
    this.rootView = rootView;
    this.detailsRv = detailsRv;
    this.disclaimerTv = disclaimerTv;
    this.externalLinkBtn = externalLinkBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustodyAdvancedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustodyAdvancedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custody_advanced_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustodyAdvancedDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup control leaves the block with id set to that view's id, so the
    // error reports detailsRv before disclaimerTv before externalLinkBtn.
    missingId: {
      id = R.id.detailsRv;
      RecyclerView detailsRv = ViewBindings.findChildViewById(rootView, id);
      if (detailsRv == null) {
        break missingId;
      }

      id = R.id.disclaimerTv;
      TextView disclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTv == null) {
        break missingId;
      }

      id = R.id.externalLinkBtn;
      MaterialButton externalLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkBtn == null) {
        break missingId;
      }

      return new ActivityCustodyAdvancedDetailsBinding((NestedScrollView) rootView, detailsRv,
          disclaimerTv, externalLinkBtn);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
