/*
 * Room entity for table post_table; rows are keyed by id, so a second row with the same id
 * conflicts.
 */
package com.fenvinex.jennycraigandroid.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "post_table")
data class Post(
        val userId: Int,

        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: Int,
        val title: String,
        val body: String
)
