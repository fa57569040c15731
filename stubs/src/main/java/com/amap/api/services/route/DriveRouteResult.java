// Stand-in for the AMap search SDK's DriveRouteResult: a parameter type only; the stand-in plans walking routes alone.
package com.amap.api.services.route;

public class DriveRouteResult {
}
