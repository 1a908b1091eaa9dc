/*
 * Holds a typed reference to each view with an id in the drug-details layout so callers can use
 * them without their own lookups. The inflate overloads build the view tree from
 * R.layout.activity_drug_details and pass its root to bind. bind searches that tree for 53 child
 * views by id, in alphabetical order, and stops at the first one that is absent, throwing an
 * exception that names it. Only when every lookup succeeds does it cast the root to
 * NestedScrollView and call the private constructor, which copies each reference into a final
 * field. Most fields come in sets that share a prefix, such as agent: a LinearLayout, a
 * MaterialDivider and a TextView.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.ixvadex.moph.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so an instance can only come from bind or from inflate, which calls bind.
 */
public final class ActivityDrugDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to NestedScrollView only after
   * every child lookup has passed.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Part of the agent set with agentMd and agentValuesTv. bind requires all three, so a layout
   * that drops any one of them cannot be bound.
   */
  @NonNull
  public final LinearLayout agentContainerLl;

  @NonNull
  public final MaterialDivider agentMd;

  @NonNull
  public final TextView agentValuesTv;

  @NonNull
  public final LinearLayout atcContainerLl;

  @NonNull
  public final MaterialDivider atcMd;

  @NonNull
  public final TextView atcValuesTv;

  @NonNull
  public final LinearLayout brandGenericContainerLl;

  @NonNull
  public final MaterialDivider brandGenericMd;

  @NonNull
  public final TextView brandGenericValuesTv;

  @NonNull
  public final LinearLayout codeContainerLl;

  @NonNull
  public final MaterialDivider codeMd;

  @NonNull
  public final TextView codeValuesTv;

  @NonNull
  public final LinearLayout countryContainerLl;

  @NonNull
  public final MaterialDivider countryMd;

  @NonNull
  public final TextView countryValuesTv;

  /**
   * Stands alone rather than in a container, divider and value set, but is still required by bind.
   */
  @NonNull
  public final TextView disclaimerTv;

  @NonNull
  public final LinearLayout dosageContainerLl;

  @NonNull
  public final MaterialDivider dosageMd;

  @NonNull
  public final TextView dosageValuesTv;

  @NonNull
  public final LinearLayout formContainerLl;

  @NonNull
  public final MaterialDivider formMd;

  @NonNull
  public final TextView formValuesTv;

  @NonNull
  public final LinearLayout gtinContainerLl;

  @NonNull
  public final MaterialDivider gtinMd;

  @NonNull
  public final TextView gtinValuesTv;

  @NonNull
  public final LinearLayout ingredientsContainerLl;

  @NonNull
  public final MaterialDivider ingredientsMd;

  @NonNull
  public final TextView ingredientsValuesTv;

  @NonNull
  public final LinearLayout manufacturerContainerLl;

  @NonNull
  public final MaterialDivider manufacturerMd;

  @NonNull
  public final TextView manufacturerValuesTv;

  @NonNull
  public final LinearLayout nameContainerLl;

  @NonNull
  public final MaterialDivider nameMd;

  @NonNull
  public final TextView nameValuesTv;

  @NonNull
  public final LinearLayout presentationContainerLl;

  @NonNull
  public final MaterialDivider presentationMd;

  @NonNull
  public final TextView presentationValuesTv;

  /**
   * Another standalone TextView. Like every field here it is non-null once construction finishes.
   */
  @NonNull
  public final TextView priceTv;

  /**
   * The divider's prefix is registration while its container and value are registrationNumber.
   * Alphabetical ordering therefore places it before them, in the fields and in bind.
   */
  @NonNull
  public final MaterialDivider registrationMd;

  @NonNull
  public final LinearLayout registrationNumberContainerLl;

  @NonNull
  public final TextView registrationNumberValuesTv;

  @NonNull
  public final LinearLayout routeContainerLl;

  @NonNull
  public final MaterialDivider routeMd;

  @NonNull
  public final TextView routeValuesTv;

  /**
   * This button and the two fields after it are the only members that do not follow the container,
   * divider and value pattern.
   */
  @NonNull
  public final MaterialButton similarDrugsBtn;

  /**
   * The RecyclerView is stored as found. Nothing in this type assigns it an adapter or a layout
   * manager.
   */
  @NonNull
  public final RecyclerView similarDrugsRv;

  @NonNull
  public final TextView similarDrugsTitleTv;

  @NonNull
  public final LinearLayout stratumContainerLl;

  @NonNull
  public final MaterialDivider stratumMd;

  @NonNull
  public final TextView stratumValuesTv;

  /**
   * The subsidy set has a container and a value but no divider field. bind therefore does not
   * require a subsidy divider.
   */
  @NonNull
  public final LinearLayout subsidyContainerLl;

  @NonNull
  public final TextView subsidyValuesTv;

  /**
   * The last field alphabetically, and so also the last lookup in bind.
   */
  @NonNull
  public final TextView titleTv;

  /**
   * Stores whatever bind passes without checking for null, because bind has already rejected every
   * missing view. Many neighbouring parameters share a type, such as LinearLayout,
   * MaterialDivider, TextView. A swapped pair would still compile but would leave two fields
   * pointing at each other's views, so the argument order in bind must follow this parameter list
   * exactly.
   */
  private ActivityDrugDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout agentContainerLl, @NonNull MaterialDivider agentMd,
      @NonNull TextView agentValuesTv, @NonNull LinearLayout atcContainerLl,
      @NonNull MaterialDivider atcMd, @NonNull TextView atcValuesTv,
      @NonNull LinearLayout brandGenericContainerLl, @NonNull MaterialDivider brandGenericMd,
      @NonNull TextView brandGenericValuesTv, @NonNull LinearLayout codeContainerLl,
      @NonNull MaterialDivider codeMd, @NonNull TextView codeValuesTv,
      @NonNull LinearLayout countryContainerLl, @NonNull MaterialDivider countryMd,
      @NonNull TextView countryValuesTv, @NonNull TextView disclaimerTv,
      @NonNull LinearLayout dosageContainerLl, @NonNull MaterialDivider dosageMd,
      @NonNull TextView dosageValuesTv, @NonNull LinearLayout formContainerLl,
      @NonNull MaterialDivider formMd, @NonNull TextView formValuesTv,
      @NonNull LinearLayout gtinContainerLl, @NonNull MaterialDivider gtinMd,
      @NonNull TextView gtinValuesTv, @NonNull LinearLayout ingredientsContainerLl,
      @NonNull MaterialDivider ingredientsMd, @NonNull TextView ingredientsValuesTv,
      @NonNull LinearLayout manufacturerContainerLl, @NonNull MaterialDivider manufacturerMd,
      @NonNull TextView manufacturerValuesTv, @NonNull LinearLayout nameContainerLl,
      @NonNull MaterialDivider nameMd, @NonNull TextView nameValuesTv,
      @NonNull LinearLayout presentationContainerLl, @NonNull MaterialDivider presentationMd,
      @NonNull TextView presentationValuesTv, @NonNull TextView priceTv,
      @NonNull MaterialDivider registrationMd,
      @NonNull LinearLayout registrationNumberContainerLl,
      @NonNull TextView registrationNumberValuesTv, @NonNull LinearLayout routeContainerLl,
      @NonNull MaterialDivider routeMd, @NonNull TextView routeValuesTv,
      @NonNull MaterialButton similarDrugsBtn, @NonNull RecyclerView similarDrugsRv,
      @NonNull TextView similarDrugsTitleTv, @NonNull LinearLayout stratumContainerLl,
      @NonNull MaterialDivider stratumMd, @NonNull TextView stratumValuesTv,
      @NonNull LinearLayout subsidyContainerLl, @NonNull TextView subsidyValuesTv,
      @NonNull TextView titleTv) {
    // Each argument goes to the field of the same name. Because the fields are final, the
    // references never change after this point.
    this.rootView = rootView;
    this.agentContainerLl = agentContainerLl;
    this.agentMd = agentMd;
    this.agentValuesTv = agentValuesTv;
    this.atcContainerLl = atcContainerLl;
    this.atcMd = atcMd;
    this.atcValuesTv = atcValuesTv;
    this.brandGenericContainerLl = brandGenericContainerLl;
    this.brandGenericMd = brandGenericMd;
    this.brandGenericValuesTv = brandGenericValuesTv;
    this.codeContainerLl = codeContainerLl;
    this.codeMd = codeMd;
    this.codeValuesTv = codeValuesTv;
    this.countryContainerLl = countryContainerLl;
    this.countryMd = countryMd;
    this.countryValuesTv = countryValuesTv;
    this.disclaimerTv = disclaimerTv;
    this.dosageContainerLl = dosageContainerLl;
    this.dosageMd = dosageMd;
    this.dosageValuesTv = dosageValuesTv;
    this.formContainerLl = formContainerLl;
    this.formMd = formMd;
    this.formValuesTv = formValuesTv;
    this.gtinContainerLl = gtinContainerLl;
    this.gtinMd = gtinMd;
    this.gtinValuesTv = gtinValuesTv;
    this.ingredientsContainerLl = ingredientsContainerLl;
    this.ingredientsMd = ingredientsMd;
    this.ingredientsValuesTv = ingredientsValuesTv;
    this.manufacturerContainerLl = manufacturerContainerLl;
    this.manufacturerMd = manufacturerMd;
    this.manufacturerValuesTv = manufacturerValuesTv;
    this.nameContainerLl = nameContainerLl;
    this.nameMd = nameMd;
    this.nameValuesTv = nameValuesTv;
    this.presentationContainerLl = presentationContainerLl;
    this.presentationMd = presentationMd;
    this.presentationValuesTv = presentationValuesTv;
    this.priceTv = priceTv;
    this.registrationMd = registrationMd;
    this.registrationNumberContainerLl = registrationNumberContainerLl;
    this.registrationNumberValuesTv = registrationNumberValuesTv;
    this.routeContainerLl = routeContainerLl;
    this.routeMd = routeMd;
    this.routeValuesTv = routeValuesTv;
    this.similarDrugsBtn = similarDrugsBtn;
    this.similarDrugsRv = similarDrugsRv;
    this.similarDrugsTitleTv = similarDrugsTitleTv;
    this.stratumContainerLl = stratumContainerLl;
    this.stratumMd = stratumMd;
    this.stratumValuesTv = stratumValuesTv;
    this.subsidyContainerLl = subsidyContainerLl;
    this.subsidyValuesTv = subsidyValuesTv;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same NestedScrollView on every call. The narrowed return type lets callers use
   * scroll-view methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the inflated tree is left detached for the
   * caller to place.
   */
  @NonNull
  public static ActivityDrugDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrugDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for attachment. That
    // way it returns the layout's own root instead of the parent, and bind needs that root to
    // search. Passing the parent still lets the root's layout parameters be built for that parent
    // type.
    View root = inflater.inflate(R.layout.activity_drug_details, parent, false);
    // Attachment is done by hand after inflation. A true attachToParent therefore requires a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only beneath the inflated root, so attaching first does not widen the search
    // into the parent's other children.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all the required ids, whether it was inflated here or
   * elsewhere. Every lookup either succeeds or ends the method with an exception, so the result is
   * never a partly filled binding.
   */
  @NonNull
  public static ActivityDrugDetailsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup currently running. When control leaves the block early, it
    // names the view that was not found.
    int id;
    // Each failed check breaks out of this labelled block, skipping the return and reaching the
    // error path below. The block's normal end is the return, so the code after it runs only when
    // some view was missing.
    missingId: {
      // Lookups follow the same alphabetical order as the fields. When several views are missing,
      // only the first in that order is reported. For example, if both agentMd and titleTv are
      // absent, the message names agentMd and titleTv is never searched for.
      id = R.id.agentContainerLl;
      // findChildViewById returns null when no view under the root has this id. Its generic result
      // is cast to the declared type on assignment, so a view of a different class under this id
      // fails here with a ClassCastException rather than taking the null path.
      LinearLayout agentContainerLl = ViewBindings.findChildViewById(rootView, id);
      // If this first lookup fails, id still equals R.id.agentContainerLl. The error message names
      // it and none of the other 52 searches take place.
      if (agentContainerLl == null) {
        break missingId;
      }

      id = R.id.agentMd;
      MaterialDivider agentMd = ViewBindings.findChildViewById(rootView, id);
      if (agentMd == null) {
        break missingId;
      }

      id = R.id.agentValuesTv;
      TextView agentValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (agentValuesTv == null) {
        break missingId;
      }

      id = R.id.atcContainerLl;
      LinearLayout atcContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (atcContainerLl == null) {
        break missingId;
      }

      id = R.id.atcMd;
      MaterialDivider atcMd = ViewBindings.findChildViewById(rootView, id);
      if (atcMd == null) {
        break missingId;
      }

      id = R.id.atcValuesTv;
      TextView atcValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (atcValuesTv == null) {
        break missingId;
      }

      id = R.id.brandGenericContainerLl;
      LinearLayout brandGenericContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (brandGenericContainerLl == null) {
        break missingId;
      }

      id = R.id.brandGenericMd;
      MaterialDivider brandGenericMd = ViewBindings.findChildViewById(rootView, id);
      if (brandGenericMd == null) {
        break missingId;
      }

      id = R.id.brandGenericValuesTv;
      TextView brandGenericValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (brandGenericValuesTv == null) {
        break missingId;
      }

      id = R.id.codeContainerLl;
      LinearLayout codeContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (codeContainerLl == null) {
        break missingId;
      }

      id = R.id.codeMd;
      MaterialDivider codeMd = ViewBindings.findChildViewById(rootView, id);
      if (codeMd == null) {
        break missingId;
      }

      id = R.id.codeValuesTv;
      TextView codeValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (codeValuesTv == null) {
        break missingId;
      }

      id = R.id.countryContainerLl;
      LinearLayout countryContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (countryContainerLl == null) {
        break missingId;
      }

      id = R.id.countryMd;
      MaterialDivider countryMd = ViewBindings.findChildViewById(rootView, id);
      if (countryMd == null) {
        break missingId;
      }

      id = R.id.countryValuesTv;
      TextView countryValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (countryValuesTv == null) {
        break missingId;
      }

      // A single lookup between the country and dosage sets, matching its alphabetical position
      // among the fields.
      id = R.id.disclaimerTv;
      TextView disclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTv == null) {
        break missingId;
      }

      id = R.id.dosageContainerLl;
      LinearLayout dosageContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (dosageContainerLl == null) {
        break missingId;
      }

      id = R.id.dosageMd;
      MaterialDivider dosageMd = ViewBindings.findChildViewById(rootView, id);
      if (dosageMd == null) {
        break missingId;
      }

      id = R.id.dosageValuesTv;
      TextView dosageValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (dosageValuesTv == null) {
        break missingId;
      }

      id = R.id.formContainerLl;
      LinearLayout formContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (formContainerLl == null) {
        break missingId;
      }

      id = R.id.formMd;
      MaterialDivider formMd = ViewBindings.findChildViewById(rootView, id);
      if (formMd == null) {
        break missingId;
      }

      id = R.id.formValuesTv;
      TextView formValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (formValuesTv == null) {
        break missingId;
      }

      id = R.id.gtinContainerLl;
      LinearLayout gtinContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (gtinContainerLl == null) {
        break missingId;
      }

      id = R.id.gtinMd;
      MaterialDivider gtinMd = ViewBindings.findChildViewById(rootView, id);
      if (gtinMd == null) {
        break missingId;
      }

      id = R.id.gtinValuesTv;
      TextView gtinValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (gtinValuesTv == null) {
        break missingId;
      }

      id = R.id.ingredientsContainerLl;
      LinearLayout ingredientsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsContainerLl == null) {
        break missingId;
      }

      id = R.id.ingredientsMd;
      MaterialDivider ingredientsMd = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsMd == null) {
        break missingId;
      }

      id = R.id.ingredientsValuesTv;
      TextView ingredientsValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsValuesTv == null) {
        break missingId;
      }

      id = R.id.manufacturerContainerLl;
      LinearLayout manufacturerContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerContainerLl == null) {
        break missingId;
      }

      id = R.id.manufacturerMd;
      MaterialDivider manufacturerMd = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerMd == null) {
        break missingId;
      }

      id = R.id.manufacturerValuesTv;
      TextView manufacturerValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerValuesTv == null) {
        break missingId;
      }

      id = R.id.nameContainerLl;
      LinearLayout nameContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (nameContainerLl == null) {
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

      id = R.id.presentationContainerLl;
      LinearLayout presentationContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (presentationContainerLl == null) {
        break missingId;
      }

      id = R.id.presentationMd;
      MaterialDivider presentationMd = ViewBindings.findChildViewById(rootView, id);
      if (presentationMd == null) {
        break missingId;
      }

      id = R.id.presentationValuesTv;
      TextView presentationValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (presentationValuesTv == null) {
        break missingId;
      }

      // priceTv is checked like the grouped views. A layout without it fails here even though
      // every earlier set was found.
      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Checked before registrationNumberContainerLl because registrationM sorts ahead of
      // registrationN. An error for this id therefore means no earlier view was missing.
      id = R.id.registrationMd;
      MaterialDivider registrationMd = ViewBindings.findChildViewById(rootView, id);
      if (registrationMd == null) {
        break missingId;
      }

      id = R.id.registrationNumberContainerLl;
      LinearLayout registrationNumberContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberContainerLl == null) {
        break missingId;
      }

      id = R.id.registrationNumberValuesTv;
      TextView registrationNumberValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberValuesTv == null) {
        break missingId;
      }

      id = R.id.routeContainerLl;
      LinearLayout routeContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (routeContainerLl == null) {
        break missingId;
      }

      id = R.id.routeMd;
      MaterialDivider routeMd = ViewBindings.findChildViewById(rootView, id);
      if (routeMd == null) {
        break missingId;
      }

      id = R.id.routeValuesTv;
      TextView routeValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (routeValuesTv == null) {
        break missingId;
      }

      id = R.id.similarDrugsBtn;
      MaterialButton similarDrugsBtn = ViewBindings.findChildViewById(rootView, id);
      if (similarDrugsBtn == null) {
        break missingId;
      }

      // Found like any other view. No adapter or layout manager is assigned to it here.
      id = R.id.similarDrugsRv;
      RecyclerView similarDrugsRv = ViewBindings.findChildViewById(rootView, id);
      if (similarDrugsRv == null) {
        break missingId;
      }

      id = R.id.similarDrugsTitleTv;
      TextView similarDrugsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (similarDrugsTitleTv == null) {
        break missingId;
      }

      id = R.id.stratumContainerLl;
      LinearLayout stratumContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (stratumContainerLl == null) {
        break missingId;
      }

      id = R.id.stratumMd;
      MaterialDivider stratumMd = ViewBindings.findChildViewById(rootView, id);
      if (stratumMd == null) {
        break missingId;
      }

      id = R.id.stratumValuesTv;
      TextView stratumValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (stratumValuesTv == null) {
        break missingId;
      }

      id = R.id.subsidyContainerLl;
      LinearLayout subsidyContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (subsidyContainerLl == null) {
        break missingId;
      }

      // After the subsidy container comes its value TextView directly, with no divider check
      // between them.
      id = R.id.subsidyValuesTv;
      TextView subsidyValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (subsidyValuesTv == null) {
        break missingId;
      }

      // The final lookup. Once it passes, all 53 child references are non-null and construction
      // can go ahead.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast here, after the search, so a root that is not a NestedScrollView fails
      // with a ClassCastException rather than the missing-view error. Arguments are positional and
      // must keep the constructor's order, since a swapped pair of same-typed views would compile.
      return new ActivityDrugDetailsBinding((NestedScrollView) rootView, agentContainerLl, agentMd,
          agentValuesTv, atcContainerLl, atcMd, atcValuesTv, brandGenericContainerLl,
          brandGenericMd, brandGenericValuesTv, codeContainerLl, codeMd, codeValuesTv,
          countryContainerLl, countryMd, countryValuesTv, disclaimerTv, dosageContainerLl, dosageMd,
          dosageValuesTv, formContainerLl, formMd, formValuesTv, gtinContainerLl, gtinMd,
          gtinValuesTv, ingredientsContainerLl, ingredientsMd, ingredientsValuesTv,
          manufacturerContainerLl, manufacturerMd, manufacturerValuesTv, nameContainerLl, nameMd,
          nameValuesTv, presentationContainerLl, presentationMd, presentationValuesTv, priceTv,
          registrationMd, registrationNumberContainerLl, registrationNumberValuesTv,
          routeContainerLl, routeMd, routeValuesTv, similarDrugsBtn, similarDrugsRv,
          similarDrugsTitleTv, stratumContainerLl, stratumMd, stratumValuesTv, subsidyContainerLl,
          subsidyValuesTv, titleTv);
    }
    // Turns the numeric ID into its resource name, for example "com.ixvadex.moph:id/titleTv" when
    // titleTv is absent. This gives a readable message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time reports the missing view at its source. Without this, the failure would
    // surface later as a null field the first time someone used it. The @NonNull markings on every
    // field depend on this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
