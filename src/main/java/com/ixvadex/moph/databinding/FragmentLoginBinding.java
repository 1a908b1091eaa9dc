/*
 * Gives typed access to the login form's button and its two text input layouts. inflate builds the
 * tree from R.layout.fragment_login and passes it to bind, which looks the three views up in
 * declaration order and throws on the first one missing.
 */
package com.ixvadex.moph.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;
import com.ixvadex.moph.ui.button.LoadingProgressButton;

/**
 * Every instance comes from bind, so the three public fields are always set; the root must be a
 * LinearLayout.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingProgressButton loginButton;

  /**
   * Both inputs are TextInputLayout wrappers; the typed text lives in the EditText each one
   * contains.
   */
  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout username;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull LoadingProgressButton loginButton, @NonNull TextInputLayout password, @NonNull TextInputLayout username) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and only on
    // request.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loginButton;
      // The view with this id must be a LoadingProgressButton or a subclass, or the assignment
      // throws ClassCastException.
      LoadingProgressButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputLayout username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, loginButton, password, username);
    }
    // Reached only after a break; with the button present and no password field, id is
    // R.id.password and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
