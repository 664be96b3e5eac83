/*
 * Binds the email settings layout's root FrameLayout and nine child views, including a FieldView,
 * to final fields. Both inflate methods inflate the layout and hand the root to bind. bind looks
 * up each child by id in a fixed order and either builds the instance or throws with the resource
 * name of the first id it could not find. Once built, an instance holds the same views for its
 * whole life.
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
import ru.pelmeria.tnsmobile.addons.FieldView;

/**
 * With a private constructor, every instance comes from bind, so all fields refer to views found
 * under one root.
 */
public final class FragmentOptionsEmailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llOptionsEmail;

    @NonNull
    public final TextView optionsEmailCancelConfirm;

    @NonNull
    public final Button optionsEmailChangeEmailButton;

    @NonNull
    public final TextView optionsEmailDivider;

    /**
     * Typed as the app's FieldView, so the view under this id must be a FieldView or a subclass;
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FieldView optionsEmailFvEmail;

    @NonNull
    public final TextView optionsEmailRequestConfirm;

    @NonNull
    public final TextView optionsEmailTvHeader;

    @NonNull
    public final TextView optionsEmailTvMessage;

    @NonNull
    public final TextView optionsEmailTvNotConfirmed;

    /**
     * Stores the views without checks, because bind has already made sure each argument is not
     * null.
     */
    private FragmentOptionsEmailBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llOptionsEmail,
            @NonNull TextView optionsEmailCancelConfirm,
            @NonNull Button optionsEmailChangeEmailButton,
            @NonNull TextView optionsEmailDivider,
            @NonNull FieldView optionsEmailFvEmail,
            @NonNull TextView optionsEmailRequestConfirm,
            @NonNull TextView optionsEmailTvHeader,
            @NonNull TextView optionsEmailTvMessage,
            @NonNull TextView optionsEmailTvNotConfirmed) {
        this.rootView = rootView;
        this.llOptionsEmail = llOptionsEmail;
        this.optionsEmailCancelConfirm = optionsEmailCancelConfirm;
        this.optionsEmailChangeEmailButton = optionsEmailChangeEmailButton;
        this.optionsEmailDivider = optionsEmailDivider;
        this.optionsEmailFvEmail = optionsEmailFvEmail;
        this.optionsEmailRequestConfirm = optionsEmailRequestConfirm;
        this.optionsEmailTvHeader = optionsEmailTvHeader;
        this.optionsEmailTvMessage = optionsEmailTvMessage;
        this.optionsEmailTvNotConfirmed = optionsEmailTvNotConfirmed;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOptionsEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and without layout
        // parameters derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOptionsEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout root rather than the
        // parent. Attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.fragment_options_email, parent, false);
        // An attachToParent of true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOptionsEmailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.ll_options_email;
            // A null result means no view under rootView carries this id, and breaking out leaves
            // id still set to it for the message below.
            LinearLayout llOptionsEmail = ViewBindings.findChildViewById(rootView, id);
            if (llOptionsEmail == null) {
                break missingId;
            }

            id = R.id.options_email_cancel_confirm;
            TextView optionsEmailCancelConfirm = ViewBindings.findChildViewById(rootView, id);
            if (optionsEmailCancelConfirm == null) {
                break missingId;
            }

            id = R.id.options_email_change_email_button;
            Button optionsEmailChangeEmailButton = ViewBindings.findChildViewById(rootView, id);
            if (optionsEmailChangeEmailButton == null) {
                break missingId;
            }

            id = R.id.options_email_divider;
            TextView optionsEmailDivider = ViewBindings.findChildViewById(rootView, id);
            if (optionsEmailDivider == null) {
                break missingId;
            }

            id = R.id.options_email_fv_email;
            FieldView optionsEmailFvEmail = ViewBindings.findChildViewById(rootView, id);
            if (optionsEmailFvEmail == null) {
                break missingId;
            }

            id = R.id.options_email_request_confirm;
            TextView optionsEmailRequestConfirm = ViewBindings.findChildViewById(rootView, id);
            if (optionsEmailRequestConfirm == null) {
                break missingId;
            }

            id = R.id.options_email_tv_header;
            TextView optionsEmailTvHeader = ViewBindings.findChildViewById(rootView, id);
            if (optionsEmailTvHeader == null) {
                break missingId;
            }

            id = R.id.options_email_tv_message;
            TextView optionsEmailTvMessage = ViewBindings.findChildViewById(rootView, id);
            if (optionsEmailTvMessage == null) {
                break missingId;
            }

            id = R.id.options_email_tv_not_confirmed;
            TextView optionsEmailTvNotConfirmed = ViewBindings.findChildViewById(rootView, id);
            if (optionsEmailTvNotConfirmed == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast needs the root to be a
            // FrameLayout.
            return new FragmentOptionsEmailBinding((FrameLayout) rootView, llOptionsEmail, optionsEmailCancelConfirm, optionsEmailChangeEmailButton, optionsEmailDivider, optionsEmailFvEmail, optionsEmailRequestConfirm, optionsEmailTvHeader, optionsEmailTvMessage, optionsEmailTvNotConfirmed);
        }
        // Converts the numeric id to its resource name, so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
