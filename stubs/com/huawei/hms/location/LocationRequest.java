// Stand-in for Huawei HMS Location's LocationRequest: only its type is named by the code.
package com.huawei.hms.location;

public class LocationRequest {
}
