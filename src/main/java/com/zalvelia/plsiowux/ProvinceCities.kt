/*
 * A CityBase that also carries an optional list of AreaNode children.
 */
package com.zalvelia.plsiowux

class ProvinceCities : CityBase() {
    var cityList: List<AreaNode>? = null
}
