package com.fentavio.peltedor.config

import android.graphics.Typeface

/** How the full-screen stories look: the typeface of their interactive layers (buttons...). */
class StoryStyling(val interactiveTypeface: Typeface = Typeface.DEFAULT)
