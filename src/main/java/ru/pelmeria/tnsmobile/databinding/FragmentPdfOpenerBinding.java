/*
 * Binds the fragment_pdf_opener layout, rooted at a ConstraintLayout, to six required children:
 * two buttons, an ImageView, a TextView, the PDFView from the barteksc pdfviewer library and a
 * nested ConstraintLayout. inflate feeds the new tree to bind. bind checks each child in turn and
 * throws for the first id it cannot find, and the private constructor only stores what bind found.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import ru.pelmeria.tnsmobile.R;

public final class FragmentPdfOpenerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PDFView pdfOpener;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView title;

  /**
   * A second ConstraintLayout, a separate object from rootView. bind locates it by its own id
   * among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout unsuccessfulDownloadLayout;

  private FragmentPdfOpenerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button downloadButton, @NonNull ImageView icon, @NonNull PDFView pdfOpener,
      @NonNull Button shareButton, @NonNull TextView title,
      @NonNull ConstraintLayout unsuccessfulDownloadLayout) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.icon = icon;
    this.pdfOpener = pdfOpener;
    this.shareButton = shareButton;
    this.title = title;
    this.unsuccessfulDownloadLayout = unsuccessfulDownloadLayout;
  }

  /**
   * Typed as ConstraintLayout to match the cast bind applies to the root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfOpenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfOpenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true while parent is null, the following addView call throws
    // NullPointerException after inflation has already happened.
    View root = inflater.inflate(R.layout.fragment_pdf_opener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfOpenerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // icon and title are short, generic ids. The lookup succeeds only if a view with that id
      // sits below rootView, and if several share it, the first match in the child-by-child search
      // is returned.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pdf_opener;
      PDFView pdfOpener = ViewBindings.findChildViewById(rootView, id);
      if (pdfOpener == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unsuccessful_download_layout;
      ConstraintLayout unsuccessfulDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (unsuccessfulDownloadLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children have been found.
      return new FragmentPdfOpenerBinding((ConstraintLayout) rootView, downloadButton, icon,
          pdfOpener, shareButton, title, unsuccessfulDownloadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
