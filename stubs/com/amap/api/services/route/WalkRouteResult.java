// Stand-in for Amap's walk route result (com.amap.api.services.route.WalkRouteResult): the app asks for bus routes only.
package com.amap.api.services.route;

public class WalkRouteResult {
}
