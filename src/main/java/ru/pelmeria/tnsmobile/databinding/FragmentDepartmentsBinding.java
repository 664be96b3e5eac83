/*
 * Binds the fragment_departments layout, whose FrameLayout root holds a LoadBlock and a
 * NestedScrollView. inflate creates the tree, and bind resolves both children by id before
 * constructing the binding. If either child is absent, bind throws NullPointerException naming the
 * missing id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.LoadBlock;

public final class FragmentDepartmentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadBlock loadBlock;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentDepartmentsBinding(@NonNull FrameLayout rootView, @NonNull LoadBlock loadBlock,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.loadBlock = loadBlock;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for layout params; addView below attaches,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepartmentsBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error names it.
    int id;
    // load_block is checked before scroll_view, so a layout lacking both reports load_block.
    missingId: {
      id = R.id.load_block;
      LoadBlock loadBlock = ViewBindings.findChildViewById(rootView, id);
      if (loadBlock == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root class throws ClassCastException here.
      return new FragmentDepartmentsBinding((FrameLayout) rootView, loadBlock, scrollView);
    }
    // id holds whichever lookup failed, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
