/*
 * Gives typed access to the custody filter layout: a governorate group and a score group, each
 * made of a LinearLayout, an arrow ImageView and a RecyclerView, plus a remove-fields TextView and
 * an OK button under a NestedScrollView root. inflate creates the tree and bind looks up all eight
 * children by id, building the binding only when none is missing and otherwise throwing with the
 * name of the first absent id. Callers read the public fields to fill the lists and wire up
 * clicks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixvadex.moph.R;

public final class ActivityCustodyFilterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView governorateArrowIv;

  @NonNull
  public final LinearLayout governorateLl;

  @NonNull
  public final RecyclerView governorateRv;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final TextView removeFieldsTv;

  @NonNull
  public final ImageView scoreArrowIv;

  @NonNull
  public final LinearLayout scoreLl;

  @NonNull
  public final RecyclerView scoreRv;

  private ActivityCustodyFilterBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView governorateArrowIv, @NonNull LinearLayout governorateLl,
      @NonNull RecyclerView governorateRv, @NonNull MaterialButton okBtn,
      @NonNull TextView removeFieldsTv, @NonNull ImageView scoreArrowIv,
      @NonNull LinearLayout scoreLl, @NonNull RecyclerView scoreRv) {
    this.rootView = rootView;
    this.governorateArrowIv = governorateArrowIv;
    this.governorateLl = governorateLl;
    this.governorateRv = governorateRv;
    this.okBtn = okBtn;
    this.removeFieldsTv = removeFieldsTv;
    this.scoreArrowIv = scoreArrowIv;
    this.scoreLl = scoreLl;
    this.scoreRv = scoreRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustodyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no container layout parameters are used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustodyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; when attachToParent is true the view is added just
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_custody_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustodyFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching so that, on a null result, the break leaves the block
    // with id naming the view that was not found. Views are checked in alphabetical order of their
    // ids, so if only scoreRv is missing, all seven earlier lookups succeed before the failure.
    missingId: {
      id = R.id.governorateArrowIv;
      ImageView governorateArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (governorateArrowIv == null) {
        break missingId;
      }

      id = R.id.governorateLl;
      LinearLayout governorateLl = ViewBindings.findChildViewById(rootView, id);
      if (governorateLl == null) {
        break missingId;
      }

      id = R.id.governorateRv;
      RecyclerView governorateRv = ViewBindings.findChildViewById(rootView, id);
      if (governorateRv == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.removeFieldsTv;
      TextView removeFieldsTv = ViewBindings.findChildViewById(rootView, id);
      if (removeFieldsTv == null) {
        break missingId;
      }

      id = R.id.scoreArrowIv;
      ImageView scoreArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (scoreArrowIv == null) {
        break missingId;
      }

      id = R.id.scoreLl;
      LinearLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLl == null) {
        break missingId;
      }

      id = R.id.scoreRv;
      RecyclerView scoreRv = ViewBindings.findChildViewById(rootView, id);
      if (scoreRv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a NestedScrollView.
      return new ActivityCustodyFilterBinding((NestedScrollView) rootView, governorateArrowIv,
          governorateLl, governorateRv, okBtn, removeFieldsTv, scoreArrowIv, scoreLl, scoreRv);
    }
    // Runs only after a break; getResourceName converts the int id into a package-qualified name
    // for the message, for example ending in id/okBtn when the OK button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
