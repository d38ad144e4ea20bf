package com.app.di

import com.ixrefen.viewmodel.FeedbackViewModel
import com.ixrefen.viewmodel.HomeViewModel
import com.ixrefen.viewmodel.SettingsViewModel
import com.ixrefen.viewmodel.WeatherViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object RWIZKXHSZPViewModelModuleClosure : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.viewModel<FeedbackViewModel>(definition = RWIZKXHSZPViewModelModuleClosure1x1)
        module.viewModel<HomeViewModel>(definition = RWIZKXHSZPViewModelModuleClosure1x2)
        module.viewModel<SettingsViewModel>(definition = RWIZKXHSZPViewModelModuleClosure1x3)
        module.viewModel<WeatherViewModel>(definition = RWIZKXHSZPViewModelModuleClosure1x4)
    }
}
