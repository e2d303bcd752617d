package com.tellefen.android.tallator.database.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

/** A local bookmark group (table past_year_question_bookmark_groups), kept until it is synced. */
@Entity(tableName = "past_year_question_bookmark_groups")
data class BookmarkGroup(
    @PrimaryKey val groupId: String,
    val title: String?,
    val createdAt: Date,
) : android.os.Parcelable {
    /** How many questions the group holds and their ids; not columns of the local table. */
    @Ignore
    var count: Int = 0

    @Ignore
    var questions: List<String> = emptyList()

    /** Passed to the rename dialog ("group" argument). */
    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(groupId); dest.writeString(title); dest.writeLong(createdAt.time)
        dest.writeInt(count); dest.writeStringList(questions)
    }

    companion object CREATOR : android.os.Parcelable.Creator<BookmarkGroup> {
        override fun createFromParcel(source: android.os.Parcel) =
            BookmarkGroup(source.readString()!!, source.readString(), Date(source.readLong())).apply {
                count = source.readInt(); questions = source.createStringArrayList().orEmpty()
            }

        override fun newArray(size: Int) = arrayOfNulls<BookmarkGroup>(size)
    }
}
