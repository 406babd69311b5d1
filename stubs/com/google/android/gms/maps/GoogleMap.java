// Stand-in for Google Maps (not served here, no map is rendered): shows each marker's
// title and position and the camera's target and zoom as the text of the map's view.
package com.google.android.gms.maps;

import android.widget.TextView;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final TextView view;
    private final StringBuilder markers = new StringBuilder();
    private String camera = "";

    GoogleMap(TextView view) {
        this.view = view;
    }

    /**
     * Returns no Marker, unlike the real addMarker, and only rewrites the view's text.
     */
    public void addMarker(MarkerOptions options) {
        markers.append("Marker ").append(options.getTitle()).append(" at ").append(options.getPosition()).append('\n');
        view.setText(markers + camera);
    }

    public void animateCamera(CameraUpdate update) {
        camera = "Camera at " + update.target + ", zoom " + update.zoom;
        view.setText(markers + camera);
    }
}
