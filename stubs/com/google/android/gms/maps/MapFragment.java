// Stand-in for Google Maps (play services are not served here, and no map is rendered):
// a framework fragment whose view lists, as text, the map's markers and camera.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {
    private OnMapReadyCallback pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return new TextView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        if (pending != null) getMapAsync(pending);
        pending = null;
    }

    /** Hands the callback a map once this fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() == null) pending = callback;
        else callback.onMapReady(new GoogleMap((TextView) getView()));
    }
}
