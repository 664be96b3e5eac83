/*
 * Binds the fragment_info layout, a LinearLayout root holding one required RecyclerView. inflate
 * creates the tree, attaches it if asked, and hands it to bind, which returns a binding or throws
 * if the list is absent.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentInfoInformation;

  private FragmentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentInfoInformation) {
    // Stored as given. bind has already checked that both values are non-null.
    this.rootView = rootView;
    this.fragmentInfoInformation = fragmentInfoInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, since attachment is done below.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    // If true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to report its resource name.
    int id;
    // The only lookup, so a break always reports fragment_info_information.
    missingId: {
      id = R.id.fragment_info_information;
      RecyclerView fragmentInfoInformation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoInformation == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException for a non-LinearLayout root.
      return new FragmentInfoBinding((LinearLayout) rootView, fragmentInfoInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
