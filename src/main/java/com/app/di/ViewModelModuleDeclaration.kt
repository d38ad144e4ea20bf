/*
 * Module body that registers the four view models with Koin's viewModel DSL, each built by its
 * definition object.
 */
package com.app.di

import com.ixrefen.viewmodel.FeedbackViewModel
import com.ixrefen.viewmodel.HomeViewModel
import com.ixrefen.viewmodel.SettingsViewModel
import com.ixrefen.viewmodel.WeatherViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * MainApplication passes this object as moduleDeclaration to module() when it starts Koin.
 */
internal object ViewModelModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel<FeedbackViewModel>(definition = FeedbackViewModelDefinition)
        module.viewModel<HomeViewModel>(definition = HomeViewModelDefinition)
        module.viewModel<SettingsViewModel>(definition = SettingsViewModelDefinition)
        module.viewModel<WeatherViewModel>(definition = WeatherViewModelDefinition)
    }
}
