/*
 * Gives typed access to the registration form: six TextInputLayout fields and a submit button
 * under a ScrollView root. inflate builds the tree from R.layout.fragment_register and hands it to
 * bind. bind resolves the seven views one by one and either constructs the binding or throws for
 * the first missing id. The lookups run in field order, so that order also decides which id an
 * error names.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

/**
 * Instances exist only through bind, so all seven input and button fields are set when a caller
 * receives one.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each input is the TextInputLayout wrapper: its entered text sits in the inner EditText, and
   * the wrapper is where an error message can be shown.
   */
  @NonNull
  public final TextInputLayout countryCodeInput;

  @NonNull
  public final TextInputLayout dob;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout phoneInput;

  @NonNull
  public final MaterialButton registerButton;

  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout countryCodeInput, @NonNull TextInputLayout dob, @NonNull TextInputLayout email, @NonNull TextInputLayout name, @NonNull TextInputLayout password, @NonNull TextInputLayout phoneInput, @NonNull MaterialButton registerButton) {
    this.rootView = rootView;
    this.countryCodeInput = countryCodeInput;
    this.dob = dob;
    this.email = email;
    this.name = name;
    this.password = password;
    this.phoneInput = phoneInput;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ScrollView root, not the parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block via break; falling through to the return means all seven
    // views were found.
    missingId: {
      id = R.id.countryCodeInput;
      TextInputLayout countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.dob;
      TextInputLayout dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // If every earlier field exists but phoneInput does not, id is R.id.phoneInput and the
      // message ends in id/phoneInput.
      id = R.id.phoneInput;
      TextInputLayout phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The root must be a ScrollView; this cast runs only after every child lookup succeeded.
      return new FragmentRegisterBinding((ScrollView) rootView, countryCodeInput, dob, email, name, password, phoneInput, registerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
