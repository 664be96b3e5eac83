/*
 * Lets the user choose between the login hint and the registration hint. Each button asks the host
 * activity to open that hint, passing true for both.
 */
package ru.pelmeria.tnsmobile.addons.hints

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.TnsActivity
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentHintsFirstBinding

// Выбор подсказки: как войти или как зарегистрироваться
class HintsFirstFragment : Fragment(R.layout.fragment_hints_first) {

    private val binding by viewBinding(FragmentHintsFirstBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a TnsActivity, otherwise the cast throws.
        val activity = requireActivity() as TnsActivity
        binding.fragmentHintsFirstAuthButton.setOnClickListener { activity.openHintFragment(HINT_AUTH, true) }
        binding.fragmentHintsFirstRegButton.setOnClickListener { activity.openHintFragment(HINT_REGISTRATION, true) }
    }

    companion object {
        /**
         * Keys passed to openHintFragment to choose which hint to open.
         */
        const val HINT_AUTH = "auth"
        const val HINT_REGISTRATION = "registration"
    }
}
