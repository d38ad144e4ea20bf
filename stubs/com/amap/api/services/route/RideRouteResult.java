// Stand-in for Amap's ride route result (com.amap.api.services.route.RideRouteResult): the app asks for bus routes only.
package com.amap.api.services.route;

public class RideRouteResult {
}
