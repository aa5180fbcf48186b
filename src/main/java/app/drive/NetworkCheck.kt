package app.drive

class NetworkCheck(
    private val driveProvider: DriveProvider
) {
    suspend fun invoke() {
        println("DriveProvider init  :::: hastNetwork :::: ${driveProvider.context.hasNetwork()}")

        // Offline, nothing is collected; otherwise collecting the state flow never completes on
        // its own.
        if (driveProvider.context.hasNetwork()) {
            driveProvider.signInProvider.accountFlow.collect(AccountCollector(driveProvider))
        }
    }
}
