package camera.usecase

import cameracore.PlaceholderUseCase
import streamsharing.StreamSharing

/**
 * Holds information of calculated use case information.
 */
public data class CalculatedUseCaseInfo(
    val appUseCases: LinkedHashSet<*>,
    val cameraUseCases: ArrayList<*>,
    val cameraUseCasesToAttach: ArrayList<*>,
    val cameraUseCasesToKeep: ArrayList<*>,
    val cameraUseCasesToDetach: ArrayList<*>,
    val streamSharing: StreamSharing?,
    val placeholderForExtensions: PlaceholderUseCase?,
    val useCaseConfigs: HashMap<*, *>,
    val primaryStreamSpecResult: StreamSpecQueryResult,
    val secondaryStreamSpecResult: StreamSpecQueryResult?
) {

}
