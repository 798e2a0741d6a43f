package com.calvevia.melvolor.compose

// Every zoom level item shares the same (null) content type.
internal val ZoomLevelItemKey: (Any?) -> Any? = { null }
