package com.tellefen.app.common

import androidx.appcompat.app.AppCompatActivity

/** The app's shell, opened once the start's checks pass. */
open class HomeActivity : AppCompatActivity()
