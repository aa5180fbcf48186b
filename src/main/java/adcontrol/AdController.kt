package adcontrol

/** The app-open ad's controller is the process's ad holder, which keeps all the placements. */
typealias AdController = app.ads.AdConfigHolder
