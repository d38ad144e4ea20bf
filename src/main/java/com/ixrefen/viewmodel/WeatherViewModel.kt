/*
 * Fetches weather data from the repository on the IO dispatcher inside a coroutine started by
 * launchUI. Each outcome goes to a LiveData typed as Any, so observers get either the data or an
 * exception. The two fetch methods run the same logic but write to separate fields, so two
 * requests can be observed independently.
 */
package com.ixrefen.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalvelia.plsiowux.ApiResult
import com.domain.repository.WeatherRepository
import com.ixrefen.viewmodel.base.BaseViewModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherViewModel(private val weatherRepository: WeatherRepository) : BaseViewModel(){

    /**
     * Holds either the fetched payload or an exception, so observers must check the runtime type
     * before using it.
     */
    val weather = MutableLiveData<Any>()

    fun getWeatherInfo(headers: Map<String, Any>, map: Map<String, Any>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            weatherRepository.getWeatherInfo(headers, map)
        }
        if (result is ApiResult.Success) {
            // A success that carries null data becomes an IOException, so observers still see it
            // as a failure.
            if (result.data == null) {
                weather.value = IOException("Failed to get data")
            } else {
                weather.value = result.data
            }
        } else if (result is ApiResult.Error) {
            weather.value = result.exception
        }
    }


    val weather2 = MutableLiveData<Any>()

    fun getWeatherInfo2(headers: Map<String, Any>, map: Map<String, Any>) = launchUI {
        val result = withContext(Dispatchers.IO) {
            weatherRepository.getWeatherInfo(headers, map)
        }
        if (result is ApiResult.Success) {
            if (result.data == null) {
                weather2.value = IOException("Failed to get data")
            } else {
                weather2.value = result.data
            }
        } else if (result is ApiResult.Error) {
            // A result that is neither Success nor Error leaves weather2 at its previous value.
            weather2.value = result.exception
        }
    }
}
