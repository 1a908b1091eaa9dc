/*
 * Gives typed access to the custody list screen: a search field made of a TextInputLayout and a
 * TextInputEditText, a disclaimer TextView and a custody RecyclerView, all under a
 * ConstraintLayout root. inflate builds the layout and bind resolves the four children by id,
 * returning a binding only when all are present.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

public final class ActivityCustodyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView custodyRv;

  @NonNull
  public final TextView disclaimerTv;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final TextInputLayout searchTil;

  private ActivityCustodyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView custodyRv, @NonNull TextView disclaimerTv,
      @NonNull TextInputEditText searchText, @NonNull TextInputLayout searchTil) {
    this.rootView = rootView;
    this.custodyRv = custodyRv;
    this.disclaimerTv = disclaimerTv;
    this.searchText = searchText;
    this.searchTil = searchTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustodyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustodyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually afterwards; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_custody_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustodyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id naming that view; custodyRv is checked first, so a
    // layout missing both custodyRv and searchTil reports custodyRv.
    missingId: {
      id = R.id.custodyRv;
      RecyclerView custodyRv = ViewBindings.findChildViewById(rootView, id);
      if (custodyRv == null) {
        break missingId;
      }

      id = R.id.disclaimerTv;
      TextView disclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTv == null) {
        break missingId;
      }

      id = R.id.searchText;
      // searchText and searchTil are each looked up from the root, not through one another, so
      // both ids must be present.
      TextInputEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.searchTil;
      TextInputLayout searchTil = ViewBindings.findChildViewById(rootView, id);
      if (searchTil == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout, or the cast throws.
      return new ActivityCustodyListBinding((ConstraintLayout) rootView, custodyRv, disclaimerTv,
          searchText, searchTil);
    }
    // Reached only through a break, turning the failed id into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
