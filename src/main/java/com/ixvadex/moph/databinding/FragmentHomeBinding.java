/*
 * Holds direct references to the home screen's views so callers need no repeated lookups. inflate
 * creates the tree from R.layout.fragment_home and hands its root to bind, and a caller that
 * already has that tree can call bind directly. bind resolves eight required children by id in a
 * fixed order. It then either builds the object through the private constructor or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the top element
 * typed as NestedScrollView, so the layout's root must be one.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixvadex.moph.R;

/**
 * Binds fragment_home: the home cards, the news pager and the nurseries image.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot, which returns it
   * already narrowed to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView medTrackCV;

  @NonNull
  public final MaterialCardView medicineListCV;

  @NonNull
  public final MaterialButton medicinesWithoutBarcodeBtn;

  @NonNull
  public final MaterialCardView nearestHospitalCV;

  @NonNull
  public final LinearLayout newsMoreLl;

  @NonNull
  public final ViewPager2 newsPagerVP;

  @NonNull
  public final ImageView nurseryImage;

  @NonNull
  public final MaterialButton scanBarcodeBtn;

  /**
   * Private, so bind is the only path to an instance, and every field is non-null once an instance
   * exists.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView medTrackCV,
      @NonNull MaterialCardView medicineListCV,
      @NonNull MaterialButton medicinesWithoutBarcodeBtn,
      @NonNull MaterialCardView nearestHospitalCV,
      @NonNull LinearLayout newsMoreLl,
      @NonNull ViewPager2 newsPagerVP,
      @NonNull ImageView nurseryImage,
      @NonNull MaterialButton scanBarcodeBtn) {
    this.rootView = rootView;
    this.medTrackCV = medTrackCV;
    this.medicineListCV = medicineListCV;
    this.medicinesWithoutBarcodeBtn = medicinesWithoutBarcodeBtn;
    this.nearestHospitalCV = nearestHospitalCV;
    this.newsMoreLl = newsMoreLl;
    this.newsPagerVP = newsPagerVP;
    this.nurseryImage = nurseryImage;
    this.scanBarcodeBtn = scanBarcodeBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container;
    // use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's root instead of the
    // parent; a non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below only when a required view is missing.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed:
      // with medTrackCV present and medicineListCV absent, id is R.id.medicineListCV at the throw.
      id = R.id.medTrackCV;
      // The result's type is inferred from the variable, so a view with this id but of another
      // class ends in ClassCastException rather than null.
      MaterialCardView medTrackCV = ViewBindings.findChildViewById(rootView, id);
      if (medTrackCV == null) {
        break missingId;
      }

      id = R.id.medicineListCV;
      MaterialCardView medicineListCV = ViewBindings.findChildViewById(rootView, id);
      if (medicineListCV == null) {
        break missingId;
      }

      id = R.id.medicinesWithoutBarcodeBtn;
      MaterialButton medicinesWithoutBarcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (medicinesWithoutBarcodeBtn == null) {
        break missingId;
      }

      id = R.id.nearestHospitalCV;
      MaterialCardView nearestHospitalCV = ViewBindings.findChildViewById(rootView, id);
      if (nearestHospitalCV == null) {
        break missingId;
      }

      id = R.id.newsMoreLl;
      LinearLayout newsMoreLl = ViewBindings.findChildViewById(rootView, id);
      if (newsMoreLl == null) {
        break missingId;
      }

      id = R.id.newsPagerVP;
      ViewPager2 newsPagerVP = ViewBindings.findChildViewById(rootView, id);
      if (newsPagerVP == null) {
        break missingId;
      }

      id = R.id.nurseryImage;
      ImageView nurseryImage = ViewBindings.findChildViewById(rootView, id);
      if (nurseryImage == null) {
        break missingId;
      }

      id = R.id.scanBarcodeBtn;
      MaterialButton scanBarcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBarcodeBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; it runs only after all eight children
      // were found.
      return new FragmentHomeBinding((NestedScrollView) rootView,
          medTrackCV,
          medicineListCV,
          medicinesWithoutBarcodeBtn,
          nearestHospitalCV,
          newsMoreLl,
          newsPagerVP,
          nurseryImage,
          scanBarcodeBtn);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in the form
    // package:id/medicineListCV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
