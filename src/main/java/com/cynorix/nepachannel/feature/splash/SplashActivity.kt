/*
 * Plays a bundled raw video on launch and, once playback completes, opens HomeActivity and
 * finishes itself so Back does not return to the splash.
 */
package com.cynorix.nepachannel.feature.splash

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.cynorix.nepachannel.R
import com.cynorix.nepachannel.feature.home.HomeActivity

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Builds an android.resource URI from the package name and the raw resource id, which
        // VideoView can resolve directly.
        val videoPath = "android.resource://" + packageName + "/" + R.raw.np_vdo_man_in_rays

        findViewById<VideoView>(R.id.vdvSplash)?.setVideoURI(Uri.parse(videoPath))
        // The completion listener is attached before start() so the end of playback is always
        // observed.
        findViewById<VideoView>(R.id.vdvSplash)?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                finish()
            }
        })
        findViewById<VideoView>(R.id.vdvSplash)?.start()

    }

}
