/*
 * Binds the picker_bottom_sheet layout to typed fields: a ConstraintLayout with a title, a search
 * input layout, its edit text and a RecyclerView list. inflate creates the view and passes it to
 * bind. bind resolves the four children in order and returns a binding only when every lookup
 * succeeds; otherwise it throws with the resource name of the first missing id. The fields are
 * final, so one binding always refers to the views found at bind time.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ixvadex.moph.R;

public final class PickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listContainer;

  @NonNull
  public final TextInputLayout searchInput;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final MaterialTextView titleText;

  private PickerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listContainer, @NonNull TextInputLayout searchInput,
      @NonNull TextInputEditText searchText, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.searchInput = searchInput;
    this.searchText = searchText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from the parent while bind
    // still receives the sheet root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one. If searchInput and titleText
    // are both missing, the message names searchInput.
    missingId: {
      id = R.id.listContainer;
      // Each lookup is cast to the declared widget type. A view under R.id.listContainer that is
      // not a RecyclerView throws ClassCastException instead of being reported as missing.
      RecyclerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextInputEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new PickerBottomSheetBinding((ConstraintLayout) rootView, listContainer, searchInput,
          searchText, titleText);
    }
    // Reached only through a break, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
