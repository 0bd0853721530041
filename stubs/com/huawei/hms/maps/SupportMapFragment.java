// Stand-in for Huawei HMS Map Kit's SupportMapFragment: a plain fragment that hands its HuaweiMap to getMapAsync callers.
package com.huawei.hms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final HuaweiMap map = new HuaweiMap();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
