/*
 * Declares an activity that adds nothing to what AppCompatActivity already does.
 */
package com.cynorix.nepachannel.feature.movie

import androidx.appcompat.app.AppCompatActivity

class MovieActivity : AppCompatActivity()
