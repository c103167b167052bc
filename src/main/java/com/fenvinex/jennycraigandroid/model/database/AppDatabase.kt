/*
 * Declares the Room database with Post as its only entity, at schema version 1.
 */
package com.fenvinex.jennycraigandroid.model.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.fenvinex.jennycraigandroid.model.Post
import com.fenvinex.jennycraigandroid.model.PostDao

@Database(entities = [Post::class], version = 1)
abstract class AppDatabase: RoomDatabase() {
    /**
     * Room supplies this accessor's implementation.
     */
    abstract fun postDao(): PostDao
}
