/*
 * Room data access for post_table: reads every row, and inserts rows, replacing any existing row
 * with the same id.
 */
package com.fenvinex.jennycraigandroid.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PostDao {

    @Query("SELECT * FROM post_table")
    fun getAll(): List<Post>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg users: Post)

}
