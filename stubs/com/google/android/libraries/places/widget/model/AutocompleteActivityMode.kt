// Stand-in for the Places SDK's autocomplete modes, which no registry serves here.
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { FULLSCREEN, OVERLAY }
