/*
 * Koin definition functions, one object per view model. Each ignores scope and parameters and
 * builds a new instance. The Feedback and Weather view models each get their own new
 * RemoteApiRepository rather than one shared through Koin, while Home and Settings take no
 * arguments.
 */
package com.app.di

import com.ixrefen.viewmodel.FeedbackViewModel
import com.ixrefen.viewmodel.HomeViewModel
import com.ixrefen.viewmodel.SettingsViewModel
import com.ixrefen.viewmodel.WeatherViewModel
import com.valvimex.uwtwtxass.nxyetws.RemoteApiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Objects implementing the function type let the module pass each definition by name.
 */
internal object FeedbackViewModelDefinition : (Scope, ParametersHolder) -> FeedbackViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = FeedbackViewModel(RemoteApiRepository())
}

internal object HomeViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = HomeViewModel()
}

internal object SettingsViewModelDefinition : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = SettingsViewModel()
}

internal object WeatherViewModelDefinition : (Scope, ParametersHolder) -> WeatherViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = WeatherViewModel(RemoteApiRepository())
}
