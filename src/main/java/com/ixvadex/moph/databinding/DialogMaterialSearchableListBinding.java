/*
 * Binds a searchable list dialog: a RecyclerView of items and a TextInputLayout search field under
 * a LinearLayout root. bind requires itemsRV and then searchTextLayout, and throws a
 * NullPointerException naming the first one absent. Otherwise it returns a binding with the cast
 * root. No adapter, filter or text listener is attached here.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

public final class DialogMaterialSearchableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemsRV;

  /**
   * This is the TextInputLayout wrapper, not the inner edit field, which is reached through
   * getEditText().
   */
  @NonNull
  public final TextInputLayout searchTextLayout;

  private DialogMaterialSearchableListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemsRV, @NonNull TextInputLayout searchTextLayout) {
    this.rootView = rootView;
    this.itemsRV = itemsRV;
    this.searchTextLayout = searchTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialSearchableListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialSearchableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_material_searchable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialSearchableListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a missing search layout reports R.id.searchTextLayout
    // even though itemsRV was found.
    missingId: {
      id = R.id.itemsRV;
      RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
      if (itemsRV == null) {
        break missingId;
      }

      id = R.id.searchTextLayout;
      TextInputLayout searchTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTextLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogMaterialSearchableListBinding((LinearLayout) rootView, itemsRV,
          searchTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
