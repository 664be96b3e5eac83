/*
 * Binds the fragment_themed_tickets layout, a FrameLayout root holding a single RecyclerView, to
 * typed fields. inflate builds the tree and bind looks up the one child by id. bind either returns
 * a holder with both references or throws if the RecyclerView is absent.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentThemedTicketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragmentThemedTicketsThemesRecyclerView;

  private FragmentThemedTicketsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fragmentThemedTicketsThemesRecyclerView) {
    this.rootView = rootView;
    this.fragmentThemedTicketsThemesRecyclerView = fragmentThemedTicketsThemesRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemedTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemedTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the layout's FrameLayout and not the parent. attachToParent
    // set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_themed_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemedTicketsBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup. If it fails, the break leads straight to the throw with id set to the
    // RecyclerView's id.
    missingId: {
      id = R.id.fragment_themed_tickets_themes_recycler_view;
      RecyclerView fragmentThemedTicketsThemesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentThemedTicketsThemesRecyclerView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root.
      return new FragmentThemedTicketsBinding((FrameLayout) rootView,
          fragmentThemedTicketsThemesRecyclerView);
    }
    // The exception names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
