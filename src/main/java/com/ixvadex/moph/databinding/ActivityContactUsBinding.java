/*
 * Gives typed access to the views of the contact form layout: email, subject and message input
 * rows and a send button under a LinearLayout root. inflate builds the layout and hands the root
 * to bind, which finds every required child by id and fails at once, naming the first one it
 * cannot find. Callers use getRoot() as the screen content and the public fields to read input or
 * attach listeners.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvadex.moph.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailLl;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final LinearLayout messageLl;

  @NonNull
  public final TextInputLayout messageTil;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final LinearLayout subjectLl;

  @NonNull
  public final TextInputLayout subjectTil;

  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emailLl,
      @NonNull TextInputLayout emailTil, @NonNull LinearLayout messageLl,
      @NonNull TextInputLayout messageTil, @NonNull MaterialButton sendBtn,
      @NonNull LinearLayout subjectLl, @NonNull TextInputLayout subjectTil) {
    this.rootView = rootView;
    this.emailLl = emailLl;
    this.emailTil = emailTil;
    this.messageLl = messageLl;
    this.messageTil = messageTil;
    this.sendBtn = sendBtn;
    this.subjectLl = subjectLl;
    this.subjectTil = subjectTil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment as a separate step while the parent still supplies layout
    // parameters; attachToParent true requires a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any missing view jump straight to the error path with id still
    // holding that view's id; views are checked in this order, so if both emailLl and sendBtn are
    // absent the message names emailLl.
    missingId: {
      id = R.id.emailLl;
      LinearLayout emailLl = ViewBindings.findChildViewById(rootView, id);
      if (emailLl == null) {
        break missingId;
      }

      id = R.id.emailTil;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      id = R.id.messageLl;
      LinearLayout messageLl = ViewBindings.findChildViewById(rootView, id);
      if (messageLl == null) {
        break missingId;
      }

      id = R.id.messageTil;
      TextInputLayout messageTil = ViewBindings.findChildViewById(rootView, id);
      if (messageTil == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.subjectLl;
      LinearLayout subjectLl = ViewBindings.findChildViewById(rootView, id);
      if (subjectLl == null) {
        break missingId;
      }

      id = R.id.subjectTil;
      TextInputLayout subjectTil = ViewBindings.findChildViewById(rootView, id);
      if (subjectTil == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityContactUsBinding((LinearLayout) rootView, emailLl, emailTil, messageLl,
          messageTil, sendBtn, subjectLl, subjectTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
