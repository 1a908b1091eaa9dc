/*
 * Binds the picker_popup_searchable_bottom_sheet layout to typed fields: a ConstraintLayout
 * holding a ListView, a search input layout, its edit text, a search icon and a title. Both
 * inflate overloads funnel into bind. bind looks up the five children in a fixed order and builds
 * the binding only when all are found; on the first miss it throws with that id's resource name.
 * The fields are final, so each binding keeps the exact views found when bind ran.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ixvadex.moph.R;

public final class PickerPopupSearchableBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listContainer;

  @NonNull
  public final TextInputEditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextInputLayout searchInput;

  @NonNull
  public final MaterialTextView titleText;

  private PickerPopupSearchableBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listContainer, @NonNull TextInputEditText searchEdit,
      @NonNull ImageView searchIcon, @NonNull TextInputLayout searchInput,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPopupSearchableBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPopupSearchableBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent-derived layout params apply while bind
    // receives the sheet root. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.picker_popup_searchable_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPopupSearchableBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the missing view. With the
    // first four found and titleText absent, the message names titleText.
    missingId: {
      id = R.id.listContainer;
      // Each lookup is cast to its declared type. A view under this id that is not a ListView
      // throws ClassCastException, not the missing-view exception.
      ListView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new PickerPopupSearchableBottomSheetBinding((ConstraintLayout) rootView, listContainer,
          searchEdit, searchIcon, searchInput, titleText);
    }
    // Reached only by a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
