/*
 * Holds unrelated top-level helpers for UI and Room code: float bit packing, rounding, FTS trigger
 * cleanup, a constraint calculation on packed Long values, NavController lookup, a per-view tag
 * cache, cursor copying, a mode label and a Gson TreeSet constructor. They share no state with one
 * another.
 */
package ui.interop

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Build
import android.view.View
import androidx.compose.foundation.text.c1_2
import androidx.compose.ui.text.style.q_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.i_2
import androidx.navigation.l0_2
import androidx.room.r_2
import androidx.room.v_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.tellefen.jeemainpreparation.app.R
import com.google.gson.internal.ObjectConstructor
import constraints.ConstraintsFactory
import constraints.LayoutConstraints
import factories.InstanceFactory
import geometry.Bounds
import geometry.Dimensions
import geometry.Positions
import pooling.ListenerHolder
import ranges.RangeUtils
import resources.StringResources
import scopes.LifecycleScopes
import java.util.TreeSet
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Packs two floats into one long, [x] in the high 32 bits and [y] in the low 32 bits.
 */
public inline fun packOffset(x: Float, y: Float): Long {
    val xInt = x.toBits().toLong()
    val yInt = y.toBits().toLong()
    // The mask is needed because toLong sign-extends: for a negative y such as -1f, bit 31 is set
    // and would fill the high half, overwriting x.
    return (xInt shl Float.SIZE_BITS) or (yInt and 0xffffffffL)
}

/**
 * Rounds the float away from zero and returns the negated result.
 */
public inline fun Float.roundAwayFromZeroNegated(): Int = (if (this >= 0) {
    ceil(this)
} else {
    floor(this)
}).toInt() * -1

/**
 * Drops every trigger whose name starts with Room's FTS content sync prefix.
 */
fun FrameworkSQLiteDatabase.dropFtsSyncTriggers() {
    // Names are gathered first and triggers dropped only after the cursor is closed, so the schema
    // is not changed mid-query.
    val existingTriggers = mutableListOf<String>()
    query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
        while (cursor.moveToNext()) {
            existingTriggers.add(cursor.getString(0))
        }
    }
    for (trigger in existingTriggers) {
        if (trigger.startsWith("room_fts_content_sync_")) {
            execSQL("DROP TRIGGER IF EXISTS $trigger")
        }
    }
}

fun areEqual(a: Int, b: Int): Boolean = a == b

fun resolveTextUnit(
    textUnit: Long,
    areLineHeightsEqual: Boolean,
    includeFontPadding: Int,
    density: Float,
): Long {
    // The ceiling is the maximum width of textUnit only when that width is bounded and either
    // areLineHeightsEqual is true or q_2.a(includeFontPadding, 2) is true; otherwise it is
    // Int.MAX_VALUE.
    val leadingTextUnit =
        if ((areLineHeightsEqual || q_2.a(includeFontPadding, 2)) && LayoutConstraints.hasBoundedWidth(textUnit)) {
            LayoutConstraints.maxWidth(textUnit)
        } else {
            Int.MAX_VALUE
        }

    // If the minimum width already equals the ceiling it is used as is; otherwise c1_2.a(density)
    // is passed to RangeUtils.clamp with the minimum width and the ceiling.
    val bottomTextUnit =
        if (LayoutConstraints.minWidth(textUnit) != leadingTextUnit) {
            RangeUtils.clamp(c1_2.a(density), LayoutConstraints.minWidth(textUnit), leadingTextUnit)
        } else {
            leadingTextUnit
        }

    val result =
        ConstraintsFactory.create(bottomTextUnit, LayoutConstraints.maxHeight(textUnit), 5)
    return result
}

public fun Fragment.findNavController(): i_2 {
    // Walks up through parentFragment, returning the controller of the first NavHostFragment met
    // as the fragment itself or as y of its parentFragmentManager.
    var findFragment: Fragment? = this
    while (findFragment != null) {
        if (findFragment is NavHostFragment) {
            return findFragment.navController
        }
        val primaryNavFragment = findFragment.parentFragmentManager.y
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.navController
        }
        findFragment = findFragment.parentFragment
    }

    // Reached only when the chain has no NavHostFragment: l0_2.a is tried on this fragment's view,
    // or on the dialog's decor view for a DialogFragment without one; with neither it throws.
    val fragmentView = view
    val navController = if (fragmentView != null) {
        l0_2.a(fragmentView)
    } else {
        val decorView = (this as? DialogFragment)?.dialog?.window?.decorView
            ?: throw IllegalStateException("Fragment $this does not have a NavController set")
        l0_2.a(decorView)
    }

    return navController
}

/**
 * Both values are halved before packing, so width 200 and height 100 give the point 100, 50.
 */
fun Long.centerOf(): Long = LifecycleScopes.packOffset(Dimensions.width(this) / 2f, Dimensions.height(this) / 2f)

val View.poolingContainerListenerHolder: ListenerHolder
    get() {
        // Created on first read and stored under a fixed tag id, so later reads on the same view
        // return that same holder.
        var holder = getTag(R.id.pooling_container_listener_holder_tag) as ListenerHolder?
        if (holder == null) {
            holder = ListenerHolder()
            setTag(
                R.id.pooling_container_listener_holder_tag, holder
            )
        }
        return holder
    }

/**
 * Runs the query. If [returnPseudoCountForEmptyDB] is set and the result is a windowed cursor,
 * its rows are copied into an in-memory [MatrixCursor] when the window does not hold every row
 * or the API level is below 23.
 */
fun queryCopyingWindowedCursor(
    db: r_2,
    sqLiteQuery: v_2,
    returnPseudoCountForEmptyDB: Boolean,
): Cursor {
    val original = db.m(sqLiteQuery, null)
    if (returnPseudoCountForEmptyDB && original is AbstractWindowedCursor) {
        val resultCount = original.count
        // Rows the current window holds; with no window the full count is used, so only the API
        // level can force a copy.
        val viewCount = if (original.hasWindow()) original.window.numRows else resultCount
        if (Build.VERSION.SDK_INT < 23 || viewCount < resultCount) {
            // use closes the original once copying finishes; the in-memory copy is returned in its
            // place.
            return original.use { cursor ->
                val copy = MatrixCursor(cursor.columnNames, cursor.count)
                while (cursor.moveToNext()) {
                    val row = arrayOfNulls<Any>(cursor.columnCount)
                    val columnCount = cursor.columnCount
                    for (column in 0 until columnCount) {
                        // Each value is read by its column type, so integers arrive as Long and
                        // floats as Double in the copy.
                        row[column] = when (cursor.getType(column)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(column)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(column)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(column)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(column)
                            else -> throw IllegalStateException()
                        }
                    }
                    copy.addRow(row)
                }
                copy
            }
        }
    }
    return original
}

fun sizeToBounds(size: Long): Bounds = StringResources.boundsOf(Positions.ORIGIN, size)

/**
 * Any value other than 0, 1 or 2, such as 7, gives Invalid(value=7).
 */
fun Int.describeMode(): String {
    return when {
        areEqual(this, 0) -> "Blocking"
        areEqual(this, 1) -> "Optional"
        areEqual(this, 2) -> "Async"
        else -> "Invalid(value=$this)"
    }
}

/** Creates a new empty [TreeSet] on each call. */
class TreeSetConstructor : ObjectConstructor<Any>, InstanceFactory {
    override fun construct(): Any = TreeSet<Any>()
}
