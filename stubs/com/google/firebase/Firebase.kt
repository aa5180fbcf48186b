// Stand-in for com.google.firebase.Firebase (Firebase Kotlin extensions): the receiver of the
// service extension properties such as Firebase.crashlytics.
package com.google.firebase

object Firebase
