/*
 * Shows a map with one marker at coordinates passed in the launching intent. onCreate reads those
 * coordinates, sets a toolbar with an up button and the app name, then asks the map fragment for
 * its map. onMapReady later adds the marker and zooms the camera to it.
 */
package com.cynorix.nepachannel.feature.map

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.cynorix.nepachannel.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MapActivity : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var googleMap: GoogleMap

    private lateinit var latLng: LatLng

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        // Must run before getMapAsync, since onMapReady reads the lateinit latLng.
        getArguments()
        setSupportActionBar(findViewById(R.id.toolBar))
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.txtToolbarTitle)?.text = getString(R.string.app_name)

        // MapFragment is a platform fragment, so it is found through fragmentManager rather than
        // supportFragmentManager.
        val mapFragment = fragmentManager.findFragmentById(R.id.mapFragment) as MapFragment
        mapFragment.getMapAsync(this)
    }

    private fun getArguments() {
        // A missing extra falls back to 0.0, e.g. no "lat" gives latitude 0.0.
        val latitude = intent.getDoubleExtra("lat", 0.0)
        val longitude = intent.getDoubleExtra("long", 0.0)

        latLng = LatLng(latitude, longitude)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMapReady(gMap: GoogleMap?) {
        googleMap = gMap!!

        googleMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .title(getString(R.string.app_name))
        )
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f))
    }
}
