/*
 * Holds the archive bill row header layout, whose LinearLayout root contains a single required
 * text view. Either inflate overload builds the tree from the layout resource and passes its root
 * to bind. bind finds the text view by id and stores it with the root. Callers read the public
 * field and place getRoot wherever the row is shown.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;

public final class FragmentArchiveBillRowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentArchiveBillRowHeader;

  private FragmentArchiveBillRowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentArchiveBillRowHeader) {
    this.rootView = rootView;
    this.fragmentArchiveBillRowHeader = fragmentArchiveBillRowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveBillRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveBillRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here. Attaching happens below and
    // only when the flag is set, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_archive_bill_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveBillRowHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.fragment_archive_bill_row_header;
      TextView fragmentArchiveBillRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArchiveBillRowHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing bind a view of any other type throws
      // ClassCastException after the child was found.
      return new FragmentArchiveBillRowHeaderBinding((LinearLayout) rootView,
          fragmentArchiveBillRowHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
