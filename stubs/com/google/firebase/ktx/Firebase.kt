// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), which the
// analytics extension hangs on.
package com.google.firebase.ktx

object Firebase
