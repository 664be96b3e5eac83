/*
 * Binds the views of the layout fragment_close_contract_attach_docs_step3 to typed fields, so
 * callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds eighteen children by ID, checks that each one is present,
 * and passes them with the root to the private constructor. The resulting object only holds these
 * references and does no work after construction. If any required child is missing, bind throws
 * instead of returning a partial binding.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.FilesListRecyclerView;
import ru.pelmeria.tnsmobile.addons.LoadButton;
import ru.pelmeria.tnsmobile.addons.SpoilerView;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. The constructor is
 * private, so instances come only from bind, and every field is final, so a binding never changes
 * after it is built.
 */
public final class FragmentCloseContractAttachDocsStep3Binding implements ViewBinding {
  /**
   * Holds the root of the inflated layout. bind casts the passed view to LinearLayout, so a root
   * of any other type fails with ClassCastException there and never reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once bind returns, because bind leaves by exception on the
   * first child it cannot find. All of these fields refer to views inside the same tree as
   * getRoot().
   */
  @NonNull
  public final LoadButton fragmentCloseContractAttachDocksContinueLoadButton;

  @NonNull
  public final LinearLayout fragmentCloseContractAttachDocksCopeContractAndActFrameLayout;

  @NonNull
  public final SpoilerView fragmentCloseContractAttachDocksNoteSpoilerView;

  @NonNull
  public final LinearLayout fragmentCloseContractAttachDocksPassportAndBillsLinearLayout;

  @NonNull
  public final LinearLayout fragmentCloseContractAttachDocksPassportFrameLayoutMain;

  @NonNull
  public final SpoilerView fragmentCloseContractAttachDocksRuleSpoilerView;

  /**
   * Four text views, four attach buttons and four file lists follow, one of each for Act, Bills,
   * CopeContract and Passport as the names go. The binding itself only stores them and links none
   * of them together.
   */
  @NonNull
  public final TextView fragmentCloseContractAttachDocksStep3ActTextView;

  @NonNull
  public final TextView fragmentCloseContractAttachDocksStep3BillsTextView;

  @NonNull
  public final TextView fragmentCloseContractAttachDocksStep3CopeContractTextView;

  @NonNull
  public final TextView fragmentCloseContractAttachDocksStep3PassportTextView;

  @NonNull
  public final Button fragmentCloseContractStep3AttachActButton;

  @NonNull
  public final Button fragmentCloseContractStep3AttachBillsButton;

  @NonNull
  public final Button fragmentCloseContractStep3AttachCopeContractButton;

  @NonNull
  public final Button fragmentCloseContractStep3AttachPassportButton;

  @NonNull
  public final FilesListRecyclerView fragmentCloseContractStep3ListDocsActRecyclerView;

  @NonNull
  public final FilesListRecyclerView fragmentCloseContractStep3ListDocsBillsRecyclerView;

  @NonNull
  public final FilesListRecyclerView fragmentCloseContractStep3ListDocsCopeContractRecyclerView;

  @NonNull
  public final FilesListRecyclerView fragmentCloseContractStep3ListDocsPassportRecyclerView;

  /**
   * Stores the references as given and does no lookup or validation itself. bind is the only
   * caller, and it has already rejected null for every argument.
   */
  private FragmentCloseContractAttachDocsStep3Binding(@NonNull LinearLayout rootView,
      @NonNull LoadButton fragmentCloseContractAttachDocksContinueLoadButton,
      @NonNull LinearLayout fragmentCloseContractAttachDocksCopeContractAndActFrameLayout,
      @NonNull SpoilerView fragmentCloseContractAttachDocksNoteSpoilerView,
      @NonNull LinearLayout fragmentCloseContractAttachDocksPassportAndBillsLinearLayout,
      @NonNull LinearLayout fragmentCloseContractAttachDocksPassportFrameLayoutMain,
      @NonNull SpoilerView fragmentCloseContractAttachDocksRuleSpoilerView,
      @NonNull TextView fragmentCloseContractAttachDocksStep3ActTextView,
      @NonNull TextView fragmentCloseContractAttachDocksStep3BillsTextView,
      @NonNull TextView fragmentCloseContractAttachDocksStep3CopeContractTextView,
      @NonNull TextView fragmentCloseContractAttachDocksStep3PassportTextView,
      @NonNull Button fragmentCloseContractStep3AttachActButton,
      @NonNull Button fragmentCloseContractStep3AttachBillsButton,
      @NonNull Button fragmentCloseContractStep3AttachCopeContractButton,
      @NonNull Button fragmentCloseContractStep3AttachPassportButton,
      @NonNull FilesListRecyclerView fragmentCloseContractStep3ListDocsActRecyclerView,
      @NonNull FilesListRecyclerView fragmentCloseContractStep3ListDocsBillsRecyclerView,
      @NonNull FilesListRecyclerView fragmentCloseContractStep3ListDocsCopeContractRecyclerView,
      @NonNull FilesListRecyclerView fragmentCloseContractStep3ListDocsPassportRecyclerView) {
    this.rootView = rootView;
    this.fragmentCloseContractAttachDocksContinueLoadButton = fragmentCloseContractAttachDocksContinueLoadButton;
    this.fragmentCloseContractAttachDocksCopeContractAndActFrameLayout = fragmentCloseContractAttachDocksCopeContractAndActFrameLayout;
    this.fragmentCloseContractAttachDocksNoteSpoilerView = fragmentCloseContractAttachDocksNoteSpoilerView;
    this.fragmentCloseContractAttachDocksPassportAndBillsLinearLayout = fragmentCloseContractAttachDocksPassportAndBillsLinearLayout;
    this.fragmentCloseContractAttachDocksPassportFrameLayoutMain = fragmentCloseContractAttachDocksPassportFrameLayoutMain;
    this.fragmentCloseContractAttachDocksRuleSpoilerView = fragmentCloseContractAttachDocksRuleSpoilerView;
    this.fragmentCloseContractAttachDocksStep3ActTextView = fragmentCloseContractAttachDocksStep3ActTextView;
    this.fragmentCloseContractAttachDocksStep3BillsTextView = fragmentCloseContractAttachDocksStep3BillsTextView;
    this.fragmentCloseContractAttachDocksStep3CopeContractTextView = fragmentCloseContractAttachDocksStep3CopeContractTextView;
    this.fragmentCloseContractAttachDocksStep3PassportTextView = fragmentCloseContractAttachDocksStep3PassportTextView;
    this.fragmentCloseContractStep3AttachActButton = fragmentCloseContractStep3AttachActButton;
    this.fragmentCloseContractStep3AttachBillsButton = fragmentCloseContractStep3AttachBillsButton;
    this.fragmentCloseContractStep3AttachCopeContractButton = fragmentCloseContractStep3AttachCopeContractButton;
    this.fragmentCloseContractStep3AttachPassportButton = fragmentCloseContractStep3AttachPassportButton;
    this.fragmentCloseContractStep3ListDocsActRecyclerView = fragmentCloseContractStep3ListDocsActRecyclerView;
    this.fragmentCloseContractStep3ListDocsBillsRecyclerView = fragmentCloseContractStep3ListDocsBillsRecyclerView;
    this.fragmentCloseContractStep3ListDocsCopeContractRecyclerView = fragmentCloseContractStep3ListDocsCopeContractRecyclerView;
    this.fragmentCloseContractStep3ListDocsPassportRecyclerView = fragmentCloseContractStep3ListDocsPassportRecyclerView;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to place in a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to produce layout
   * params and nothing is attached. The caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentCloseContractAttachDocsStep3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the layout params for the root even though the root is not
   * attached at inflation. attachToParent true needs a non-null parent, because parent.addView is
   * called directly.
   */
  @NonNull
  public static FragmentCloseContractAttachDocsStep3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent, and
    // bind needs that root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_close_contract_attach_docs_step3, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so it is already in the parent when bind runs.
      // bind searches only below the root, so attaching it does not change what bind finds.
      parent.addView(root);
    }
    // bind gets the inflated root, never the parent, so the lookups stay inside this layout even
    // when the parent holds other views with the same IDs.
    return bind(root);
  }

  /**
   * Also works on a view already inflated from this layout elsewhere. rootView must be a
   * LinearLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static FragmentCloseContractAttachDocsStep3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block. Because id is assigned just before
    // each lookup, after the break it still holds the ID that was not found. Only a complete set
    // of views reaches the return inside the block.
    missingId: {
      id = R.id.fragment_close_contract_attach_docks_continue_load_button;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the ID. The result is cast to the declared type on assignment, so a
      // wrong element type shows up as ClassCastException rather than as a missing view.
      LoadButton fragmentCloseContractAttachDocksContinueLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksContinueLoadButton == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_attach_docks_cope_contract_and_act_frame_layout;
      LinearLayout fragmentCloseContractAttachDocksCopeContractAndActFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksCopeContractAndActFrameLayout == null) {
        break missingId;
      }

      // Example: if the layout lacks the note spoiler view, the first two lookups succeed. id is
      // then set to the note spoiler's ID, the lookup returns null, and control jumps past the
      // block with id still holding that value. The message therefore names the note spoiler, and
      // no later child is checked.
      id = R.id.fragment_close_contract_attach_docks_note_spoiler_view;
      SpoilerView fragmentCloseContractAttachDocksNoteSpoilerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksNoteSpoilerView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_attach_docks_passport_and_bills_linear_layout;
      LinearLayout fragmentCloseContractAttachDocksPassportAndBillsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksPassportAndBillsLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_attach_docks_passport_frame_layout_main;
      LinearLayout fragmentCloseContractAttachDocksPassportFrameLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksPassportFrameLayoutMain == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_attach_docks_rule_spoiler_view;
      SpoilerView fragmentCloseContractAttachDocksRuleSpoilerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksRuleSpoilerView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_attach_docks_step_3_act_text_view;
      TextView fragmentCloseContractAttachDocksStep3ActTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksStep3ActTextView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_attach_docks_step_3_bills_text_view;
      TextView fragmentCloseContractAttachDocksStep3BillsTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksStep3BillsTextView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_attach_docks_step_3_cope_contract_text_view;
      TextView fragmentCloseContractAttachDocksStep3CopeContractTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksStep3CopeContractTextView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_attach_docks_step_3_passport_text_view;
      TextView fragmentCloseContractAttachDocksStep3PassportTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractAttachDocksStep3PassportTextView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_step_3_attach_act_button;
      Button fragmentCloseContractStep3AttachActButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractStep3AttachActButton == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_step_3_attach_bills_button;
      Button fragmentCloseContractStep3AttachBillsButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractStep3AttachBillsButton == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_step_3_attach_cope_contract_button;
      Button fragmentCloseContractStep3AttachCopeContractButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractStep3AttachCopeContractButton == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_step_3_attach_passport_button;
      Button fragmentCloseContractStep3AttachPassportButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractStep3AttachPassportButton == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_step_3_list_docs_act_recycler_view;
      FilesListRecyclerView fragmentCloseContractStep3ListDocsActRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractStep3ListDocsActRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_step_3_list_docs_bills_recycler_view;
      FilesListRecyclerView fragmentCloseContractStep3ListDocsBillsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractStep3ListDocsBillsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_step_3_list_docs_cope_contract_recycler_view;
      FilesListRecyclerView fragmentCloseContractStep3ListDocsCopeContractRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractStep3ListDocsCopeContractRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_close_contract_step_3_list_docs_passport_recycler_view;
      FilesListRecyclerView fragmentCloseContractStep3ListDocsPassportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCloseContractStep3ListDocsPassportRecyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all eighteen lookups succeed, so a missing child
      // is reported before a wrong root type would be.
      return new FragmentCloseContractAttachDocsStep3Binding((LinearLayout) rootView,
          fragmentCloseContractAttachDocksContinueLoadButton,
          fragmentCloseContractAttachDocksCopeContractAndActFrameLayout,
          fragmentCloseContractAttachDocksNoteSpoilerView,
          fragmentCloseContractAttachDocksPassportAndBillsLinearLayout,
          fragmentCloseContractAttachDocksPassportFrameLayoutMain,
          fragmentCloseContractAttachDocksRuleSpoilerView,
          fragmentCloseContractAttachDocksStep3ActTextView,
          fragmentCloseContractAttachDocksStep3BillsTextView,
          fragmentCloseContractAttachDocksStep3CopeContractTextView,
          fragmentCloseContractAttachDocksStep3PassportTextView,
          fragmentCloseContractStep3AttachActButton,
          fragmentCloseContractStep3AttachBillsButton,
          fragmentCloseContractStep3AttachCopeContractButton,
          fragmentCloseContractStep3AttachPassportButton,
          fragmentCloseContractStep3ListDocsActRecyclerView,
          fragmentCloseContractStep3ListDocsBillsRecyclerView,
          fragmentCloseContractStep3ListDocsCopeContractRecyclerView,
          fragmentCloseContractStep3ListDocsPassportRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a binding with absent views;
    // an incomplete layout stops at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
