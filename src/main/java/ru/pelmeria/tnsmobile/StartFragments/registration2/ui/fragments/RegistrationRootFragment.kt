/*
 * The root fragment of the registration flow, which only inflates fragment_registration_root.
 */
package ru.pelmeria.tnsmobile.StartFragments.registration2.ui.fragments

import androidx.fragment.app.Fragment
import ru.pelmeria.tnsmobile.R

class RegistrationRootFragment : Fragment(R.layout.fragment_registration_root) {
}
