/*
 * Holds several unrelated roles in one class, and the constructor used decides what the untyped
 * fields b, c, d and e hold and so which methods may be called. Built from a File, it keeps a
 * versioned, hash-checked journal of keyed entries. f writes the journal, g reads it back, c
 * writes only when a_5 marks unsaved changes, and h deletes both files. Built from a call, finder
 * and codec, it passes I/O failures through r, which updates connection state before they are
 * rethrown or forwarded. Built from a root, it routes pointer events through n and resets tracking
 * through o.
 */
package b4

import android.content.Context
import android.util.SparseArray

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.p1_2

import f4.i0_2

import fc.h0_2

import fr.j0_2

import i0.w0_2

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import mr.d0_2

import tr.e0_2

/**
 * Methods cast the shared fields to the types their matching constructor stored, so each method
 * works only on an instance built by that constructor; otherwise the cast throws
 * ClassCastException.
 */
class n_2 : o_2 {
    @JvmField
    val b: Any?

    @JvmField
    val d: Any?

    @JvmField
    var c: Any? = null

    @JvmField
    var e: Any? = null

    /**
     * Depending on the constructor this is the journal's dirty flag, the re-entry guard in n, the
     * run-once flag in i, or the duplex flag set by k.
     */
    @JvmField
    var a_5: Boolean = false

    constructor(context: Context) {
        b = context
        d = i0_2.a
    }

    constructor(context: Context, config: th.b_2, extras: HashMap<*, *>, unitId: String, timeout: Long, flag: Boolean) {
        b = tn.i("GAMNetwork")
        c = AtomicBoolean(false)
        this.d = config
        e = rh.i(context, config, extras, unitId, timeout)
        this.a_5 = flag
    }

    constructor(cache: fr.g_2, editor: ac.c_2) {
        e = cache
        b = editor
        // The sink is kept in c so that i can pass it to gr.a_2.c before calling b() on the
        // editor.
        val sink: e0_2 = editor.n(1)
        c = sink
        d = fr.f_2(cache, this, sink)
    }

    constructor(file: File) {
        // With no cipher in b, g discards any journal whose flags word marks it encrypted.
        b = null
        c = null
        d = u6.k_2(file)
    }

    constructor(call: jr.i, finder: jr.e_2, codec: kr.d_2) {
        b = call
        c = finder
        this.d = codec
        e = codec.connection
    }

    constructor(root: n1.r_2) {
        b = root
        c = h0_2(root.y)
        d = h6.k_2(1)
        e = n1.h_2()
    }

    constructor(flag: Boolean, state: w0_2) {
        this.a_5 = flag
        b = state
        c = v.s_2.a(0.0f)
        d = ArrayList<Any>()
    }

    /**
     * Adding or removing an entry only marks the journal dirty; nothing is written until c or f
     * runs.
     */
    override fun a(entry: l_2) {
        a_5 = true
    }

    /**
     * A backup counts as well, because g restores the journal from it.
     */
    override fun b(): Boolean {
        val atomicFile = d as u6.k_2
        return (atomicFile.c as File).exists() || (atomicFile.d as File).exists()
    }

    @Throws(IOException::class)
    override fun c(entriesMap: HashMap<String, l_2>) {
        // Skips the write when nothing has changed since the last successful f.
        if (!a_5) {
            return
        }
        f(entriesMap)
    }

    override fun d(entry: l_2, updateEvicted: Boolean) {
        a_5 = true
    }

    override fun e(id: Long) {

    }

    @Throws(IOException::class)
    override fun f(entriesMap: HashMap<String, l_2>) {
        val atomicFile = d as u6.k_2
        var output: DataOutputStream? = null
        try {
            val outputStream = atomicFile.j()
            // The wrapper in e is reused across writes by pointing it at the new output stream.
            val bufferedOutput = e as u_2?
            if (bufferedOutput == null) {
                e = u_2(outputStream)
            } else {
                bufferedOutput.b(outputStream)
            }
            output = DataOutputStream(e as u_2)
            // The layout is version 2, a flags word of 0 (not encrypted), the entry count, each
            // entry's id, key and metadata, and then the sum of l(entry, 2), which g recomputes to
            // check the file.
            output.writeInt(2)
            var hashCode = 0
            output.writeInt(0)
            output.writeInt(entriesMap.size)
            for (entry in entriesMap.values) {
                output.writeInt(entry.a)
                output.writeUTF(entry.b)
                p_2.j(entry.e, output)
                // The sum may wrap around under Int arithmetic; g wraps the same way, so the two
                // totals still agree.
                hashCode += l(entry, 2)
            }

            output.writeInt(hashCode)
            // Once the new file is closed, the backup file is deleted so that g will not prefer it
            // over the fresh journal.
            output.close()
            (atomicFile.d as File).delete()
        } catch (t: Throwable) {
            // On failure the stream is closed and the error rethrown, and a_5 stays set, so a
            // later c tries the write again.
            x3.r_2.f(output)
            throw t
        }
        x3.r_2.a
        a_5 = false
    }

    /**
     * Loads the journal into the given maps; an unreadable, unsupported or corrupt journal is discarded.
     */
    override fun g(entriesMap: HashMap<String, l_2>, idToKey: SparseArray<String>) {
        x3.b_2.h(!a_5)
        val cipher = b as Cipher?
        val atomicFile = d as u6.k_2
        val journalFile = atomicFile.c as File
        val journalBackupFile = atomicFile.d as File
        if (!journalFile.exists() && !journalBackupFile.exists()) {
            return
        }
        var input: DataInputStream? = null
        var succeeded = false
        try {
            // A backup that still exists is taken as the good copy: the main file is deleted and
            // the backup is renamed over it.
            if (journalBackupFile.exists()) {
                journalFile.delete()
                journalBackupFile.renameTo(journalFile)
            }
            val inputStream = BufferedInputStream(FileInputStream(journalFile))
            try {
                // do-while(false) lets each failed check break out with succeeded still false,
                // which leads to the discard step below.
                do {
                    var dataInput = DataInputStream(inputStream)
                    input = dataInput
                    val version: Int = dataInput.readInt()
                    // Versions 0 to 2 are accepted; for example, a file that starts with 3 is
                    // discarded.
                    if (version < 0 || version > 2) {
                        break
                    }

                    // Bit 1 of the flags word marks an encrypted body: a 16-byte IV follows, and
                    // everything after it is read through the cipher using the key in c.
                    if (dataInput.readInt() and 1 != 0) {
                        if (cipher == null) {
                            break
                        }
                        val initializationVector = ByteArray(16)
                        dataInput.readFully(initializationVector)
                        val ivParameterSpec = IvParameterSpec(initializationVector)
                        try {
                            val key = c as SecretKeySpec
                            x3.r_2.a
                            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec)
                        } catch (e: InvalidKeyException) {
                            // Key and IV failures become IllegalStateException, which the
                            // IOException handler below does not catch, so they propagate and skip
                            // the discard step.
                            throw IllegalStateException(e)
                        } catch (e: InvalidAlgorithmParameterException) {
                            throw IllegalStateException(e)
                        }

                        dataInput = DataInputStream(CipherInputStream(inputStream, cipher))
                        input = dataInput
                    }

                    val count = dataInput.readInt()
                    var hashCode = 0
                    // Entries go into both maps as they are read; if a later check fails, the
                    // clear below removes the partial data.
                    for (i in 0 until count) {
                        val entry: l_2 = p(version, dataInput)
                        entriesMap.put(entry.b, entry)
                        idToKey.put(entry.a, entry.b)
                        hashCode += l(entry, version)
                    }

                    val fileHashCode = dataInput.readInt()
                    // Any byte after the hash counts as trailing data, so the file is rejected
                    // even when the hash matches.
                    val eof = dataInput.read() == -1

                    if (fileHashCode != hashCode || !eof) {
                        break
                    }
                    succeeded = true
                } while (false)
            } finally {
                if (input != null) {
                    x3.r_2.f(input)
                }
            }
        } catch (ignored: IOException) {
            // A journal that cannot be read is discarded below.
        }
        // Clearing both maps and deleting both files keeps a bad journal from being read again.
        if (!succeeded) {
            entriesMap.clear()
            idToKey.clear()
            journalFile.delete()
            journalBackupFile.delete()
        }
    }

    override fun h() {
        val atomicFile = d as u6.k_2
        (atomicFile.c as File).delete()
        (atomicFile.d as File).delete()
    }

    fun i() {
        // The lock on the object in e makes the work below run at most once, even under concurrent
        // calls.
        synchronized(e as fr.g_2) {
            if (a_5) {
                return
            }
            a_5 = true
        }
        gr.a_2.c(c as e0_2)
        try {
            (b as ac.c_2).b()
        } catch (ignored: IOException) {
        }
    }

    /**
     * A non-null exception first updates connection state through r, and the call then decides
     * which exception to return.
     */
    fun j(responseDone: Boolean, requestDone: Boolean, exception: IOException?): IOException? {
        val call = b as jr.i
        if (exception != null) {
            r(exception)
        }
        return call.f(this, requestDone, responseDone, exception)
    }

    fun k(request: fr.e0_2, isDuplex: Boolean): jr.c_2 {
        this.a_5 = isDuplex
        // The request must carry a body, since !! throws on null; its length goes to both the
        // codec and the returned wrapper.
        val body: fr.i0_2 = request.d!!
        val contentLength = body.contentLength()
        val sink: e0_2 = (this.d as kr.d_2).b(request, contentLength)
        return jr.c_2(this, sink, contentLength)
    }

    /**
     * The result is a bit set: 1 when tracker.H reports dispatch, and 2 for the moved case
     * computed below, so both together give 3.
     */
    fun n(pointerEvent: c7.c_2, view: AndroidComposeView, inBounds: Boolean): Int {
        val tracker = c as h0_2
        val hitResult = e as n1.h_2
        if (a_5) {
            return 0
        }
        try {
            // a_5 blocks re-entry, so a nested call returns 0; both the normal path and the catch
            // clear it, so a thrown error does not block later events.
            a_5 = true
            val internalEvent = (d as h6.k_2).b(pointerEvent, view)
            @Suppress("UNCHECKED_CAST")
            val changes = internalEvent.c as LinkedHashMap<*, j1.m_2>
            val anyDown = changes.values.any { it.d || it.g }
            for (change in changes.values) {
                // When any change has d or g set, only the changes for which a.a_2.n holds are
                // hit-tested; otherwise every change is.
                if (anyDown && !a.a_2.n(change)) {
                    continue
                }
                val isTouch = change.h == 1
                val root = b as n1.r_2
                val position = change.c
                root.m(position, e as n1.h_2, isTouch, true)
                if (!hitResult.isEmpty()) {
                    // Each change's hits go to the tracker under its id, and the shared result
                    // list is then cleared for the next change.
                    tracker.C(change.a, hitResult)
                    hitResult.clear()
                }
            }
            (tracker.d as j1.g_2).d()
            val dispatched = if (tracker.H(internalEvent, inBounds)) 1 else 0
            // Flags a pointer that moved while no event was consumed
            val moved = if (!internalEvent.d && changes.values.any {
                    !x0.d_2.a(x0.d_2.e(it.c, it.f), x0.d_2.b) && it.b()
                }) 2 else 0
            val result = dispatched or moved
            a_5 = false
            return result
        } catch (t: Throwable) {
            a_5 = false
            throw t
        }
    }

    /**
     * Clears the converter's map, calls e() on each child of the dispatcher, and then calls e() on
     * the child list itself.
     */
    fun o() {
        (this.d as h6.k_2).a.clear()
        val dispatcher = (c as h0_2).d as j1.g_2
        val children = dispatcher.a_5
        val size = children.d
        if (size > 0) {
            val content = children.b
            var index = 0
            do {
                (content[index] as j1.f_2).e()
            } while (++index < size)
        }
        dispatcher.a_5.e()
    }

    fun q(expectContinue: Boolean): j0_2? {
        try {
            val builder: j0_2? = (d as kr.d_2).readResponseHeaders(expectContinue)
            // A null builder is returned as is; otherwise it is linked back to this object. Read
            // failures pass through r before being rethrown.
            if (builder == null) {
                return builder
            }
            builder.m = this
            return builder
        } catch (e: IOException) {
            r(e)
            throw e
        }
    }

    fun r(e: IOException) {
        (c as jr.e_2).c(e)
        val connection: jr.l_2 = (d as kr.d_2).connection
        val call = b as jr.i
        synchronized(connection) {
            if (e is d0_2) {
                if (e.b == mr.b_2.REFUSED_STREAM) {
                    // The first refused stream on a connection is tolerated; the second and later
                    // ones set j and increment l.
                    if (++connection.n > 1) {
                        connection.j = true
                        connection.l++
                    }
                } else if (e.b != mr.b_2.CANCEL || !call.o) {
                    connection.j = true
                    connection.l++
                }
            } else if (connection.g == null || e is mr.a_2) {
                connection.j = true
                if (connection.m == 0) {
                    jr.l_2.d(call.b, connection.b, e)
                    connection.l++
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun l(entry: l_2, version: Int): Int {
            // The hash depends on the version: below 2 it uses the stored length, and at version 2
            // it hashes the whole metadata. f always writes version 2.
            var result = 31 * entry.a + entry.b.hashCode()
            if (version < 2) {
                val length = a1.d_2.n(entry.e)
                // The Long length is folded by xoring its high and low halves; for example, 5
                // folds to 5.
                result = 31 * result + (length xor (length ushr 32)).toInt()
            } else {
                result = 31 * result + entry.e.hashCode()
            }
            return result
        }

        @JvmStatic
        fun m(holder: rh.c_2, loader: rh.l_2?, event: tn.a_2) {
            // Any throw from the loader is swallowed, so the event still reaches V on holder.a.
            if (loader != null) {
                try {
                    val state = loader.f
                    loader.a(state != 0 && v.e_2.d(state) >= 4)
                } catch (ignored: Throwable) {
                }
            }
            (holder.a as p1_2).V(event)
        }

        /**
         * Reads an entry; versions below 2 store only the content length instead of full metadata.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun p(version: Int, input: DataInputStream): l_2 {
            // Fields are read in the same order that f writes them: id, key, then metadata.
            val id = input.readInt()
            val key = input.readUTF()
            val metadata: r_2
            if (version < 2) {
                val length = input.readLong()
                val mutations = h_2()
                mutations.a(length, "exo_len")
                metadata = r_2.c.a(mutations)
            } else {
                metadata = p_2.i(input)
            }
            return l_2(id, key, metadata)
        }
    }
}
