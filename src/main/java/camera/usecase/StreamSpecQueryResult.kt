package camera.usecase

/**
 * Holds the streamSpec query information.
 */
public data class StreamSpecQueryResult(
    val streamSpecs: Map<*, *>,
    val maxSupportedFrameRate: Int,
) {

}
