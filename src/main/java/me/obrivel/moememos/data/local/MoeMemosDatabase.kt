package me.obrivel.moememos.data.local

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import unnamed.ResourceRepository

/** The local-first store of every account's memos and their attachments. */
abstract class MoeMemosDatabase : RoomDatabase() {
    abstract fun memoDao(): ResourceRepository

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: MoeMemosDatabase? = null

        /** Upgrades from older versions of the schema; version 1 is the first. */
        @JvmField
        val MIGRATIONS = arrayOf<Migration>()
    }
}
