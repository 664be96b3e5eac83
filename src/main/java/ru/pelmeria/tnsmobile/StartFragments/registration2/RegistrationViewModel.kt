/*
 * Holds the registration router, interactor, resource holder and command as public constructor
 * properties, and defines no behavior of its own.
 */
package ru.pelmeria.tnsmobile.StartFragments.registration2

import androidx.lifecycle.ViewModel
import ru.pelmeria.tnsmobile.addons.core.Command
import ru.pelmeria.tnsmobile.addons.core.ResourceHolder

class RegistrationViewModel(
    val router: Router,
    val interactor: Interactor,
    val resourceHolder: ResourceHolder,
    val commander: Command
): ViewModel() {

}
