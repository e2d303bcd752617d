package com.tellefen.android.design.navigation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.google.accompanist.themeadapter.material.MdcTheme

/**
 * Tells the user that a newer version exists: Update opens the store; Skip, offered only when the
 * update isn't required (extra `is_required`), goes on to home.
 */
class UpdateStatusActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isRequired = intent.getBooleanExtra("is_required", false)
        val content = UpdateStatusContent(isRequired, this)
        setContent {
            MdcTheme {
                content()
            }
        }
    }
}
