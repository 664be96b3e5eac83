/*
 * Binds the password settings layout's root FrameLayout and six child views, among them the app's
 * CardCheckNewPassword and FieldView, to final fields. The inflate methods inflate the layout and
 * defer to bind. bind finds each child by id in order and builds the instance only when all of
 * them are present; otherwise it throws with the name of the first missing id.
 */
package ru.pelmeria.tnsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.CardCheckNewPassword;
import ru.pelmeria.tnsmobile.addons.FieldView;

/**
 * Instances come only from bind, so each field points at a view found under the stored root.
 */
public final class FragmentOptionsPasswordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout fragmentOptionsPasswordLayout;

    /**
     * Looked up by the id options_email_change_email_button within this layout; the field name
     * follows that id.
     */
    @NonNull
    public final Button optionsEmailChangeEmailButton;

    /**
     * The view must be a CardCheckNewPassword or a subclass in the layout, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final CardCheckNewPassword optionsPasswordDelegationCardNewPassword;

    @NonNull
    public final TextView optionsPasswordDelegationWarnBody;

    @NonNull
    public final TextView optionsPasswordDelegationWarnTitle;

    @NonNull
    public final FieldView optionsPasswordOld;

    private FragmentOptionsPasswordBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout fragmentOptionsPasswordLayout,
            @NonNull Button optionsEmailChangeEmailButton,
            @NonNull CardCheckNewPassword optionsPasswordDelegationCardNewPassword,
            @NonNull TextView optionsPasswordDelegationWarnBody,
            @NonNull TextView optionsPasswordDelegationWarnTitle,
            @NonNull FieldView optionsPasswordOld) {
        this.rootView = rootView;
        this.fragmentOptionsPasswordLayout = fragmentOptionsPasswordLayout;
        this.optionsEmailChangeEmailButton = optionsEmailChangeEmailButton;
        this.optionsPasswordDelegationCardNewPassword = optionsPasswordDelegationCardNewPassword;
        this.optionsPasswordDelegationWarnBody = optionsPasswordDelegationWarnBody;
        this.optionsPasswordDelegationWarnTitle = optionsPasswordDelegationWarnTitle;
        this.optionsPasswordOld = optionsPasswordOld;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOptionsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must add the returned root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOptionsPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout root bind
        // expects; attaching happens next if requested.
        View root = inflater.inflate(R.layout.fragment_options_password, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOptionsPasswordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Example: with the layout and the button present but the card missing, id ends as
        // options_password_delegation_card_new_password and the last three lookups are skipped.
        missingId: {
            id = R.id.fragment_options_password_layout;
            LinearLayout fragmentOptionsPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentOptionsPasswordLayout == null) {
                break missingId;
            }

            id = R.id.options_email_change_email_button;
            Button optionsEmailChangeEmailButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsEmailChangeEmailButton == null) {
                break missingId;
            }

            id = R.id.options_password_delegation_card_new_password;
            CardCheckNewPassword optionsPasswordDelegationCardNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (optionsPasswordDelegationCardNewPassword == null) {
                break missingId;
            }

            id = R.id.options_password_delegation_warn_body;
            TextView optionsPasswordDelegationWarnBody = ViewBindings.findChildViewById(rootView, id);
            if (optionsPasswordDelegationWarnBody == null) {
                break missingId;
            }

            id = R.id.options_password_delegation_warn_title;
            TextView optionsPasswordDelegationWarnTitle = ViewBindings.findChildViewById(rootView, id);
            if (optionsPasswordDelegationWarnTitle == null) {
                break missingId;
            }

            id = R.id.options_password_old;
            FieldView optionsPasswordOld = ViewBindings.findChildViewById(rootView, id);
            if (optionsPasswordOld == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; the FrameLayout cast throws
            // ClassCastException for any other root type.
            return new FragmentOptionsPasswordBinding((FrameLayout) rootView, fragmentOptionsPasswordLayout, optionsEmailChangeEmailButton, optionsPasswordDelegationCardNewPassword, optionsPasswordDelegationWarnBody, optionsPasswordDelegationWarnTitle, optionsPasswordOld);
        }
        // getResourceName gives the readable entry name used in the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
