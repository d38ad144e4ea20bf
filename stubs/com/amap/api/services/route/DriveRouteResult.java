// Stand-in for Amap's drive route result (com.amap.api.services.route.DriveRouteResult): the app asks for bus routes only.
package com.amap.api.services.route;

public class DriveRouteResult {
}
