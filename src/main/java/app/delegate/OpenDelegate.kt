package app.delegate

import androidx.room.RoomOpenDelegate

typealias OpenDelegate = RoomOpenDelegate

typealias ValidationResult = RoomOpenDelegate.ValidationResult
