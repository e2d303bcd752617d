package com.tellefen.android.tallator.ui.navigation
