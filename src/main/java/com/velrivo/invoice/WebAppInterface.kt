package com.velrivo.invoice

import android.content.Context

/** The object page scripts reach as "Android"; the pages the app shows call none of its methods. */
class WebAppInterface(val context: Context)
