package app.drive

class NetworkCheck(
    private val driveProvider: DriveProvider
) {
    suspend fun invoke() {
        println("DriveProvider init  :::: hastNetwork :::: ${NoteComposables.isNetworkConnected(driveProvider.context)}")

        // Offline, nothing is collected; otherwise collecting the state flow never completes on
        // its own.
        if (NoteComposables.isNetworkConnected(driveProvider.context)) {
            driveProvider.signInProvider.accountFlow.collect(AccountCollector(driveProvider))
        }
    }
}
