/*
 * Binds the picker_popup_searchable_alert layout to typed fields: a ConstraintLayout with a search
 * input layout, its edit text, a search icon and a ListView. inflate builds the view and passes it
 * to bind. bind resolves the four children in order and throws, naming the first one absent, so a
 * binding is returned only when all are present. The list here is a ListView, so callers must give
 * it a ListAdapter.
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
import com.ixvadex.moph.R;

public final class PickerPopupSearchableAlertBinding implements ViewBinding {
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

  private PickerPopupSearchableAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listContainer, @NonNull TextInputEditText searchEdit,
      @NonNull ImageView searchIcon, @NonNull TextInputLayout searchInput) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPopupSearchableAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPopupSearchableAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root, not the parent. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.picker_popup_searchable_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPopupSearchableAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id naming the missing view. If
    // only searchIcon is missing, lookups stop there and searchInput is never searched.
    missingId: {
      id = R.id.listContainer;
      // The result is cast to the declared widget type. A view under this id that is not a
      // ListView raises ClassCastException rather than the missing-view exception.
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

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new PickerPopupSearchableAlertBinding((ConstraintLayout) rootView, listContainer,
          searchEdit, searchIcon, searchInput);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
