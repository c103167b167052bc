package com.fenvinex.jennycraigandroid.model.database

import androidx.room.RoomDatabase

import com.fenvinex.jennycraigandroid.model.PostDao

/**
 * Kept abstract so Room can supply the concrete implementation; postDao is its only DAO.
 */
abstract class AppDatabase: RoomDatabase() {
    abstract fun postDao(): PostDao
}
