/*
 * Binds the views of the activity_hospital_details layout to typed, final fields, so callers reach
 * each detail row without their own lookups. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up every required child by id in a fixed order and builds the
 * instance only when all of them are found. If any lookup fails, bind throws a
 * NullPointerException naming the first absent id, so an instance never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.ixvadex.moph.R;

public final class ActivityHospitalDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to ConstraintLayout, so a layout whose root is
   * another type fails there with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields come in per-row groups of a LinearLayout, a MaterialDivider and a TextView for
   * cadaster, district, email, fax, full address, governorate, health facility type, landline,
   * name, phone and website, and email and phone each add an ImageView. Each field name matches
   * the view id that bind looks up, so renaming one means renaming the id too.
   */
  @NonNull
  public final LinearLayout cadasterContainerLl;

  @NonNull
  public final MaterialDivider cadasterMd;

  @NonNull
  public final TextView cadasterValueTv;

  @NonNull
  public final LinearLayout districtContainerLl;

  @NonNull
  public final MaterialDivider districtMd;

  @NonNull
  public final TextView districtValueTv;

  @NonNull
  public final LinearLayout emailContainerLl;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final MaterialDivider emailMd;

  @NonNull
  public final TextView emailValueTv;

  @NonNull
  public final LinearLayout faxContainerLl;

  @NonNull
  public final MaterialDivider faxMd;

  @NonNull
  public final TextView faxValueTv;

  @NonNull
  public final LinearLayout fullAddressContainerLl;

  @NonNull
  public final MaterialDivider fullAddressMd;

  @NonNull
  public final TextView fullAddressValueTv;

  @NonNull
  public final LinearLayout governorateContainerLl;

  @NonNull
  public final MaterialDivider governorateMd;

  @NonNull
  public final TextView governorateValueTv;

  @NonNull
  public final LinearLayout healthFacilityTypeLl;

  @NonNull
  public final MaterialDivider healthFacilityTypeMd;

  @NonNull
  public final TextView healthFacilityTypeValuesTv;

  /**
   * landLineMd has a capital L while landlineContainerLl and landlineValueTv do not. Each follows
   * its own id, so the three must be renamed separately.
   */
  @NonNull
  public final MaterialDivider landLineMd;

  @NonNull
  public final LinearLayout landlineContainerLl;

  @NonNull
  public final TextView landlineValueTv;

  /**
   * locationIv stands alone, with no container, divider or value view of its own among these
   * fields.
   */
  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final MaterialDivider nameMd;

  @NonNull
  public final TextView nameValuesTv;

  @NonNull
  public final LinearLayout phoneContainerLl;

  @NonNull
  public final ImageView phoneIv;

  @NonNull
  public final MaterialDivider phoneNumberMd;

  @NonNull
  public final TextView phoneNumbersValuesTv;

  /**
   * titleArabicTv and titleTv are the only TextViews here outside a row group.
   */
  @NonNull
  public final TextView titleArabicTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout websiteContainerLl;

  @NonNull
  public final MaterialDivider websiteMd;

  @NonNull
  public final TextView websiteValueTv;

  /**
   * Private, so an instance is made only through bind, after every view is found. Arguments are
   * positional and many share a type, so a swapped pair of TextViews or LinearLayouts would
   * compile yet wire the wrong views; the order here must match the call in bind.
   */
  private ActivityHospitalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cadasterContainerLl, @NonNull MaterialDivider cadasterMd,
      @NonNull TextView cadasterValueTv, @NonNull LinearLayout districtContainerLl,
      @NonNull MaterialDivider districtMd, @NonNull TextView districtValueTv,
      @NonNull LinearLayout emailContainerLl, @NonNull ImageView emailIv,
      @NonNull MaterialDivider emailMd, @NonNull TextView emailValueTv,
      @NonNull LinearLayout faxContainerLl, @NonNull MaterialDivider faxMd,
      @NonNull TextView faxValueTv, @NonNull LinearLayout fullAddressContainerLl,
      @NonNull MaterialDivider fullAddressMd, @NonNull TextView fullAddressValueTv,
      @NonNull LinearLayout governorateContainerLl, @NonNull MaterialDivider governorateMd,
      @NonNull TextView governorateValueTv, @NonNull LinearLayout healthFacilityTypeLl,
      @NonNull MaterialDivider healthFacilityTypeMd, @NonNull TextView healthFacilityTypeValuesTv,
      @NonNull MaterialDivider landLineMd, @NonNull LinearLayout landlineContainerLl,
      @NonNull TextView landlineValueTv, @NonNull ImageView locationIv,
      @NonNull LinearLayout nameLl, @NonNull MaterialDivider nameMd,
      @NonNull TextView nameValuesTv, @NonNull LinearLayout phoneContainerLl,
      @NonNull ImageView phoneIv, @NonNull MaterialDivider phoneNumberMd,
      @NonNull TextView phoneNumbersValuesTv, @NonNull TextView titleArabicTv,
      @NonNull TextView titleTv, @NonNull LinearLayout websiteContainerLl,
      @NonNull MaterialDivider websiteMd, @NonNull TextView websiteValueTv) {
    this.rootView = rootView;
    this.cadasterContainerLl = cadasterContainerLl;
    this.cadasterMd = cadasterMd;
    this.cadasterValueTv = cadasterValueTv;
    this.districtContainerLl = districtContainerLl;
    this.districtMd = districtMd;
    this.districtValueTv = districtValueTv;
    this.emailContainerLl = emailContainerLl;
    this.emailIv = emailIv;
    this.emailMd = emailMd;
    this.emailValueTv = emailValueTv;
    this.faxContainerLl = faxContainerLl;
    this.faxMd = faxMd;
    this.faxValueTv = faxValueTv;
    this.fullAddressContainerLl = fullAddressContainerLl;
    this.fullAddressMd = fullAddressMd;
    this.fullAddressValueTv = fullAddressValueTv;
    this.governorateContainerLl = governorateContainerLl;
    this.governorateMd = governorateMd;
    this.governorateValueTv = governorateValueTv;
    this.healthFacilityTypeLl = healthFacilityTypeLl;
    this.healthFacilityTypeMd = healthFacilityTypeMd;
    this.healthFacilityTypeValuesTv = healthFacilityTypeValuesTv;
    this.landLineMd = landLineMd;
    this.landlineContainerLl = landlineContainerLl;
    this.landlineValueTv = landlineValueTv;
    this.locationIv = locationIv;
    this.nameLl = nameLl;
    this.nameMd = nameMd;
    this.nameValuesTv = nameValuesTv;
    this.phoneContainerLl = phoneContainerLl;
    this.phoneIv = phoneIv;
    this.phoneNumberMd = phoneNumberMd;
    this.phoneNumbersValuesTv = phoneNumbersValuesTv;
    this.titleArabicTv = titleArabicTv;
    this.titleTv = titleTv;
    this.websiteContainerLl = websiteContainerLl;
    this.websiteMd = websiteMd;
    this.websiteValueTv = websiteValueTv;
  }

  /**
   * Returns the view bind received, already cast to ConstraintLayout, which is the ancestor every
   * bound field was found under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater ignores
   * the root's layout_ attributes, so the returned root has no LayoutParams from the XML.
   */
  @NonNull
  public static ActivityHospitalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView; a
   * null parent there throws NullPointerException.
   */
  @NonNull
  public static ActivityHospitalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from its layout_
    // attributes. Passing false keeps inflate returning the layout's root instead of the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.activity_hospital_details, parent, false);
    // Attaching happens here, after inflation, so the root keeps the LayoutParams built above and
    // bind still receives the root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required id, and when attachToParent is true
    // the root is already in parent by then.
    return bind(root);
  }

  /**
   * Looks up each required child below rootView in field order and returns a binding only when all
   * are present. rootView must be a ConstraintLayout for the final cast, and any View can be
   * passed, not only one from inflate.
   */
  @NonNull
  public static ActivityHospitalDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id before searching, then breaks out on null, skipping the remaining
    // lookups and the return, so only the first absent view is reported. For example, if
    // cadasterContainerLl and cadasterMd are found but cadasterValueTv is not, id is
    // R.id.cadasterValueTv at the break.
    missingId: {
      id = R.id.cadasterContainerLl;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // assignment to a LinearLayout variable is an unchecked cast, so a view of another class
      // with this id fails with ClassCastException.
      LinearLayout cadasterContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (cadasterContainerLl == null) {
        break missingId;
      }

      id = R.id.cadasterMd;
      MaterialDivider cadasterMd = ViewBindings.findChildViewById(rootView, id);
      if (cadasterMd == null) {
        break missingId;
      }

      id = R.id.cadasterValueTv;
      TextView cadasterValueTv = ViewBindings.findChildViewById(rootView, id);
      if (cadasterValueTv == null) {
        break missingId;
      }

      id = R.id.districtContainerLl;
      LinearLayout districtContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (districtContainerLl == null) {
        break missingId;
      }

      id = R.id.districtMd;
      MaterialDivider districtMd = ViewBindings.findChildViewById(rootView, id);
      if (districtMd == null) {
        break missingId;
      }

      id = R.id.districtValueTv;
      TextView districtValueTv = ViewBindings.findChildViewById(rootView, id);
      if (districtValueTv == null) {
        break missingId;
      }

      id = R.id.emailContainerLl;
      LinearLayout emailContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (emailContainerLl == null) {
        break missingId;
      }

      id = R.id.emailIv;
      ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.emailMd;
      MaterialDivider emailMd = ViewBindings.findChildViewById(rootView, id);
      if (emailMd == null) {
        break missingId;
      }

      id = R.id.emailValueTv;
      TextView emailValueTv = ViewBindings.findChildViewById(rootView, id);
      if (emailValueTv == null) {
        break missingId;
      }

      id = R.id.faxContainerLl;
      LinearLayout faxContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (faxContainerLl == null) {
        break missingId;
      }

      id = R.id.faxMd;
      MaterialDivider faxMd = ViewBindings.findChildViewById(rootView, id);
      if (faxMd == null) {
        break missingId;
      }

      id = R.id.faxValueTv;
      TextView faxValueTv = ViewBindings.findChildViewById(rootView, id);
      if (faxValueTv == null) {
        break missingId;
      }

      id = R.id.fullAddressContainerLl;
      LinearLayout fullAddressContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressContainerLl == null) {
        break missingId;
      }

      id = R.id.fullAddressMd;
      MaterialDivider fullAddressMd = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressMd == null) {
        break missingId;
      }

      id = R.id.fullAddressValueTv;
      TextView fullAddressValueTv = ViewBindings.findChildViewById(rootView, id);
      if (fullAddressValueTv == null) {
        break missingId;
      }

      id = R.id.governorateContainerLl;
      LinearLayout governorateContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (governorateContainerLl == null) {
        break missingId;
      }

      id = R.id.governorateMd;
      MaterialDivider governorateMd = ViewBindings.findChildViewById(rootView, id);
      if (governorateMd == null) {
        break missingId;
      }

      id = R.id.governorateValueTv;
      TextView governorateValueTv = ViewBindings.findChildViewById(rootView, id);
      if (governorateValueTv == null) {
        break missingId;
      }

      id = R.id.healthFacilityTypeLl;
      LinearLayout healthFacilityTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (healthFacilityTypeLl == null) {
        break missingId;
      }

      id = R.id.healthFacilityTypeMd;
      MaterialDivider healthFacilityTypeMd = ViewBindings.findChildViewById(rootView, id);
      if (healthFacilityTypeMd == null) {
        break missingId;
      }

      id = R.id.healthFacilityTypeValuesTv;
      TextView healthFacilityTypeValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (healthFacilityTypeValuesTv == null) {
        break missingId;
      }

      // Lookups follow field order, so a layout missing both landLineMd and landlineContainerLl
      // reports landLineMd.
      id = R.id.landLineMd;
      MaterialDivider landLineMd = ViewBindings.findChildViewById(rootView, id);
      if (landLineMd == null) {
        break missingId;
      }

      id = R.id.landlineContainerLl;
      LinearLayout landlineContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (landlineContainerLl == null) {
        break missingId;
      }

      id = R.id.landlineValueTv;
      TextView landlineValueTv = ViewBindings.findChildViewById(rootView, id);
      if (landlineValueTv == null) {
        break missingId;
      }

      id = R.id.locationIv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.nameLl;
      LinearLayout nameLl = ViewBindings.findChildViewById(rootView, id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.nameMd;
      MaterialDivider nameMd = ViewBindings.findChildViewById(rootView, id);
      if (nameMd == null) {
        break missingId;
      }

      id = R.id.nameValuesTv;
      TextView nameValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (nameValuesTv == null) {
        break missingId;
      }

      id = R.id.phoneContainerLl;
      LinearLayout phoneContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainerLl == null) {
        break missingId;
      }

      id = R.id.phoneIv;
      ImageView phoneIv = ViewBindings.findChildViewById(rootView, id);
      if (phoneIv == null) {
        break missingId;
      }

      id = R.id.phoneNumberMd;
      MaterialDivider phoneNumberMd = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberMd == null) {
        break missingId;
      }

      id = R.id.phoneNumbersValuesTv;
      TextView phoneNumbersValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumbersValuesTv == null) {
        break missingId;
      }

      id = R.id.titleArabicTv;
      TextView titleArabicTv = ViewBindings.findChildViewById(rootView, id);
      if (titleArabicTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.websiteContainerLl;
      LinearLayout websiteContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (websiteContainerLl == null) {
        break missingId;
      }

      id = R.id.websiteMd;
      MaterialDivider websiteMd = ViewBindings.findChildViewById(rootView, id);
      if (websiteMd == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 38 child views were found.
      id = R.id.websiteValueTv;
      TextView websiteValueTv = ViewBindings.findChildViewById(rootView, id);
      if (websiteValueTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed, so a missing id is
      // reported before a wrong root type.
      return new ActivityHospitalDetailsBinding((ConstraintLayout) rootView, cadasterContainerLl,
          cadasterMd, cadasterValueTv, districtContainerLl, districtMd, districtValueTv,
          emailContainerLl, emailIv, emailMd, emailValueTv, faxContainerLl, faxMd, faxValueTv,
          fullAddressContainerLl, fullAddressMd, fullAddressValueTv, governorateContainerLl,
          governorateMd, governorateValueTv, healthFacilityTypeLl, healthFacilityTypeMd,
          healthFacilityTypeValuesTv, landLineMd, landlineContainerLl, landlineValueTv, locationIv,
          nameLl, nameMd, nameValuesTv, phoneContainerLl, phoneIv, phoneNumberMd,
          phoneNumbersValuesTv, titleArabicTv, titleTv, websiteContainerLl, websiteMd,
          websiteValueTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, such as one ending in id/cadasterValueTv, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a required view is absent, matching the non-null contract
    // of the fields; callers see it from bind or from either inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
