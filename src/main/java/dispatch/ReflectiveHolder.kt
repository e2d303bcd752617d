/*
 * Wraps one value with an integer mode, and each method casts that value to the type it needs.
 * Depending on how it was built, a holder acts as a list, a binary heap, an atomic counter, a
 * drawable wrapper, a snapshot factory, an event sink, a telephony handle or a content query
 * source. The secondary constructors and the two createValue helpers pick the mode and build the
 * matching value. Callers must then use only the methods that fit that value, or the cast throws
 * ClassCastException. The reflection helpers in the companion reach hidden telephony methods by
 * name.
 */
package dispatch

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.telecom.TelecomManager
import android.telephony.TelephonyManager

import androidx.compose.runtime.d0_2

import binder.ResultCallbackStub
import binder.ServiceClient
import binder.ServiceProxy

import com.google.android.gms.internal.measurement.a4_2

import compact.CompactMap

import drawable.DrawableResource

import eventlog.EventLogger

import events.EventReceiver

import io.grpc.internal.m1_2

import options.Options

import providers.SnapshotFactory
import providers.ValueSource

import remote.BinderRequest

import resource.Resource

import scheduling.TaskScheduler

import snapshot.SnapshotState
import snapshot.SnapshotWrapper

import tasks.CompletionSource

import transcode.ResourceWrapper

import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * mode selects the behaviour of isNotEmpty, endTelephonyCall and toString; value is the single
 * wrapped object that every method casts.
 */
class ReflectiveHolder(
    var mode: Int,
    val value: Any?,
) :
    ResourceWrapper, BinderRequest, SnapshotFactory, EventReceiver, m1_2 {
    /**
     * Builds a k_2 with the shared TaskScheduler and the given unit, then hands it to the pool
     * constructor, so the holder ends up in mode 17.
     */
    constructor(timeUnit: TimeUnit) : this(okhttp3.internal.connection.k_2(TaskScheduler.shared, timeUnit))

    constructor(pool: okhttp3.internal.connection.k_2) : this(17, pool)

    /**
     * The argument is not used: the holder always starts in mode 1 with a counter at 0.
     */
    constructor(i: Int) : this(1, AtomicInteger(0))

    constructor() : this(ArrayList<Any?>())

    constructor(list: List<*>) : this(2, list)

    /**
     * The second argument is ignored. The first is both the mode and the key createValue uses, so
     * (16, x) holds a fresh AtomicLong in mode 16.
     */
    constructor(i: Int, i1: Int) : this(i, createValue(i))

    constructor(resources: Resources?) : this(6, resources)

    /**
     * The mode also picks the system object: 14 gives a TelecomManager, 15 a weak reference to the
     * context, and any other value a TelephonyManager.
     */
    constructor(context: Context, i: Int) : this(i, createValue(context, i))

    /**
     * Requires value to be an AtomicLong, as created for mode 16, and adds one to it atomically.
     */
    override fun a() {
        (value as AtomicLong).getAndAdd(1L)
    }

    override fun buildSnapshot(): Any {
        val state = (value as ValueSource).provide()
        return SnapshotWrapper(state as SnapshotState)
    }

    /**
     * A null resource yields null; otherwise the resource is wrapped with the held Resources into
     * a DrawableResource. options is not read.
     */
    override fun wrapResource(
        resource: Resource?,
        options: Options?,
    ): Resource? {
        val resources = value as Resources
        return if (resource == null) null else DrawableResource(resources, resource)
    }

    /**
     * Adds i to a list kept as a max-heap, where every parent is at least as large as its
     * children. A value equal to the root or to the last slot is skipped, but duplicates deeper in
     * the list are still inserted.
     */
    fun insertHeap(i: Int) {
        val heap = value as MutableList<Any?>
        if (!heap.isEmpty()) {
            if ((heap[0] as Number).toInt() == i) {
                return
            }
            if ((heap[heap.size - 1] as Number).toInt() == i) {
                return
            }
        }
        var index = heap.size
        heap.add(i)
        // sift the new value up while it is larger than its parent
        while (index > 0) {
            // For positive index, ((index + 1) ushr 1) - 1 equals (index - 1) / 2: indices 1 and 2
            // map to 0, and indices 3 and 4 map to 1.
            val parentIndex = ((index + 1) ushr 1) - 1
            val parent = (heap[parentIndex] as Number).toInt()
            if (i <= parent) {
                break
            }
            heap[index] = parent
            index = parentIndex
        }
        // Smaller parents were each moved down one level, so the new value lands in the last
        // vacated slot.
        heap[index] = i
    }

    override fun sendBinderRequest(
        client: com.google.android.gms.common.api.a_2.e_2,
        callback: CompletionSource<Any?>,
    ) {
        // The client's proxy supplies the interface descriptor and carries the transaction with
        // code 1.
        val proxy = (client as ServiceClient).x() as ServiceProxy
        // The stub wraps the completion source and is written as a strong binder, so the receiving
        // process gets a binder reference to it.
        val stub = ResultCallbackStub(callback, 1)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        parcel.writeStrongBinder(stub)
        proxy.transact(parcel, 1)
    }

    override fun logEvent(bundle: Bundle?) {
        (value as EventLogger).log("clx", "_ae", bundle)
    }

    fun getLayer(): androidx.compose.ui.graphics.c_2 = value as androidx.compose.ui.graphics.c_2

    /**
     * Mode 2 accepts any List as value; every other mode requires an ArrayList.
     */
    fun isNotEmpty(): Boolean {
        when (mode) {
            2 -> return !(value as List<*>).isEmpty()
            else -> return !(value as ArrayList<*>).isEmpty()
        }
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, because the index size - 1 is then -1.
     */
    fun removeLast(): Any? {
        val arrayList = value as ArrayList<Any?>
        return arrayList.removeAt(arrayList.size - 1)
    }

    fun addItem(any: Any?) {
        (value as ArrayList<Any?>).add(any)
    }

    /**
     * Returns whether hanging up went through without an exception. Mode 13 uses hidden
     * TelephonyManager methods through reflection. Any other mode calls TelecomManager.endCall and
     * turns any exception into false.
     */
    fun endTelephonyCall(): Boolean {
        var ended = false
        when (mode) {
            13 -> {
                try {
                    val telephony = invokeMethod(value as TelephonyManager, "getITelephony")
                    if (telephony != null) {
                        invokeMethod(telephony, "endCall")
                    }
                    // Set even when getITelephony returned null and endCall was never invoked.
                    ended = true
                } catch (e: Exception) {
                    // Fallback through getITelephonyMSim. It tries endCall with argument 0, and
                    // tries 1 only if the first call returned exactly false; a null or true result
                    // stops there.
                    try {
                        val msimTelephony = invokeMethod(value as TelephonyManager, "getITelephonyMSim")
                        if (msimTelephony != null) {
                            if (invokeEndCall(msimTelephony, 0) == false) {
                                invokeEndCall(msimTelephony, 1)
                            }
                            // Set whenever the multi-SIM object exists, whatever the endCall calls
                            // returned; if either throws, the empty catch leaves ended false.
                            ended = true
                        }
                    } catch (ignored: Exception) {
                    }
                }
                return ended
            }

            else -> {
                try {
                    return (value as TelecomManager).endCall()
                } catch (ignored: Exception) {
                    return false
                }
            }
        }
    }

    /**
     * Removes and returns the root of the heap built by insertHeap, which is its largest value.
     * Every copy of that value is removed, because the loop repeats while the root still equals
     * it: heap [5, 5, 3] returns 5 and leaves [3]. An empty list calls d0_2.c and then throws
     * NullPointerException.
     */
    fun pollMin(): Int {
        val arrayList = value as MutableList<Any?>
        if (arrayList.size <= 0) {
            d0_2.c("Set is empty")
            throw NullPointerException()
        }
        val minEl = (arrayList[0] as Number).toInt()
        while (arrayList.isNotEmpty() && (arrayList[0] as Number).toInt() == minEl) {
            arrayList[0] = arrayList.last()
            arrayList.removeAt(arrayList.size - 1)
            val size = arrayList.size
            // Only indices below size / 2 have a left child, so sifting stops there.
            val half = arrayList.size ushr 1
            var index = 0
            // sift the moved element down towards the larger child
            while (index < half) {
                val current = (arrayList[index] as Number).toInt()
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = (arrayList[left] as Number).toInt()
                // The right child is used only when it exists and is strictly larger than the
                // left; on a tie the left child is compared instead.
                if (right < size) {
                    val rightValue = (arrayList[right] as Number).toInt()
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            arrayList[index] = rightValue
                            arrayList[right] = current
                            index = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= current) {
                    break
                }
                arrayList[index] = leftValue
                arrayList[left] = current
                index = left
            }
        }
        return minEl
    }

    /**
     * Queries the source's a with its b and the projection a4_2.i, reading column 0 as key and
     * column 1 as value. A later row with the same key overwrites an earlier one. A null cursor or
     * zero rows give an immutable empty map.
     */
    fun queryToMap(): Any {
        val source = value as a4_2
        val cursor = source.a.query(source.b, a4_2.i, null, null, null)
        if (cursor == null) {
            return Collections.emptyMap<Any?, Any?>()
        }
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.emptyMap<Any?, Any?>()
            }
            // Up to 256 rows go into a CompactMap sized to the count. Larger results use a HashMap
            // with capacity count and load factor 1.0.
            val map: MutableMap<String?, String?> =
                if (count <= 256) {
                    CompactMap(count)
                } else {
                    HashMap(
                        count,
                        1.0f,
                    )
                }
            while (cursor.moveToNext()) {
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            cursor.close()
        }
    }

    /**
     * Mode 12 holds a reflective Field and prints that; all other modes use the default Object
     * string.
     */
    override fun toString(): String {
        when (mode) {
            12 -> return (value as Field).toString()
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Maps a mode to a fresh value: 3 gives an ArrayList, 4 a c_2, 16 an AtomicLong, and 17 a
         * k_2 in minutes. Any other mode gets an ArrayDeque.
         */
        private fun createValue(i: Int): Any {
            when (i) {
                3 -> {
                    return ArrayList<Any?>()
                }

                4 -> {
                    return androidx.compose.ui.graphics
                        .c_2()
                }

                17 -> {
                    return okhttp3.internal.connection.k_2(TaskScheduler.shared, TimeUnit.MINUTES)
                }

                16 -> {
                    return AtomicLong()
                }

                else -> return ArrayDeque<Any?>()
            }
        }

        private fun createValue(
            context: Context,
            i: Int,
        ): Any {
            return when (i) {
                14 -> context.getSystemService("telecom") as TelecomManager
                15 -> WeakReference(context)
                else -> context.getSystemService("phone") as TelephonyManager
            }
        }

        /**
         * Finds a no-argument method declared directly on the target's runtime class (inherited
         * methods are not found), makes it accessible and calls it. A missing method or a failure
         * inside the call surfaces as an exception, which endTelephonyCall relies on to choose its
         * fallback.
         */
        @JvmStatic
        fun invokeMethod(
            target: Any,
            name: String,
        ): Any? {
            val cls: Class<*> = target.javaClass
            val method: Method = cls.getDeclaredMethod(name)
            method.setAccessible(true)
            return method.invoke(target)
        }

        /**
         * Parameter types come from the runtime classes of args, so an Int argument is looked up
         * as java.lang.Integer. As in invokeMethod, only methods declared on the target's own
         * class are found.
         */
        @JvmStatic
        fun invokeEndCall(
            target: Any,
            vararg args: Any,
        ): Any? {
            val cls: Class<*> = target.javaClass
            val argTypes = java.util.ArrayList<Class<*>>(args.size)
            val it = args.iterator()
            while (it.hasNext()) {
                argTypes.add(it.next().javaClass)
            }
            val method: Method = cls.getDeclaredMethod(
                "endCall",
                *argTypes.toTypedArray()
            )
            method.setAccessible(true)
            return method.invoke(target, *args)
        }
    }
}
