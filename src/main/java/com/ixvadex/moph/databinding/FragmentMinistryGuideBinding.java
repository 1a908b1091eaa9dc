/*
 * Wraps the ministry guide screen, whose only bound child is a RecyclerView inside a FrameLayout
 * root. inflate creates the tree from R.layout.fragment_ministry_guide, and bind resolves the list
 * or throws a NullPointerException with its resource name if it is absent.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvadex.moph.R;

/**
 * Binds fragment_ministry_guide: the list of departments.
 */
public final class FragmentMinistryGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shows nothing until a caller attaches an adapter to it.
   */
  @NonNull
  public final RecyclerView ministryGuideRv;

  private FragmentMinistryGuideBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView ministryGuideRv) {
    this.rootView = rootView;
    this.ministryGuideRv = ministryGuideRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinistryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinistryGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ministry_guide, parent, false);
    // Pass a non-null parent when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinistryGuideBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id at the throw is always R.id.ministryGuideRv.
    missingId: {
      id = R.id.ministryGuideRv;
      RecyclerView ministryGuideRv = ViewBindings.findChildViewById(rootView, id);
      if (ministryGuideRv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMinistryGuideBinding((FrameLayout) rootView,
          ministryGuideRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
