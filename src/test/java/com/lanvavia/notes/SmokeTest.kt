package com.lanvavia.notes

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun runs() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("com.lanvavia.notes", ctx.packageName)
        val db = android.database.sqlite.SQLiteDatabase.create(null)
        db.execSQL("create table t(a)")
    }
}
