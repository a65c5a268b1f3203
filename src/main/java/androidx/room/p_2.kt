package androidx.room

import accessibility.ViewCommand
import android.content.ComponentName
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.sqlite.driver.a_2
import billing.BillingOverrideCallback
import billing.BillingResults
import billing.TestingBillingClient
import bytes.BytesResource
import com.briroria.tappingsolution.services.media.BaseMediaService
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.primitives.ImmutableIntArray
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import database.SqlDatabase
import engine.Resource
import extractor.ExtractorInput
import extractor.ExtractorSupport
import items.Item
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.ref.WeakReference
import java.util.BitSet
import java.util.LinkedHashMap
import kotlinx.serialization.json.internal.d_2
import kotlinx.serialization.json.internal.f_2
import legacyextractor.LegacyExtractorInput
import legacyutil.LegacyScratchBuffer
import app.health.client.ValueMapper
import mediacommon.BitmapLoader
import mediacommon.MimeTypes
import mediacommon.ScratchBuffer
import mediasession.MediaRequest
import memorycache.BitmapEntry
import memorycache.CacheKey
import memorycache.CachedBitmap
import memorycache.WeakBitmapCache
import metadata.MediaMetadata
import options.Options
import scheduling.HeapNode
import session.SessionHandle
import transcode.ResourceTranscoder

/** A holder whose fields are used differently depending on the constructor that built it. */
internal class p_2 :
  WeakBitmapCache,
  BitmapLoader,
  ViewCommand,
  ResourceTranscoder<Bitmap, ByteArray>,
  zzr,
  ExtractorSupport {
  /** The kind of this holder, chosen by its constructor. */
  @JvmField var a: Int = 0

  /** The primary object payload or container managed by this holder. */
  @JvmField var c: Any? = null

  /** An auxiliary counter or integer value associated with this holder. */
  @JvmField var b: Int = 0

  /** Creates a holder of kind [type] around [payload] with the value [i]. */
  constructor(payload: Any?, i: Int, type: Int) {
    a = type
    c = payload
    b = i
  }

  /** Creates a holder of kind [i]; the character [c] is not stored. */
  constructor(c: Char, i: Int) {
    a = i
  }

  /** Creates a holder of kind [i] with the payload that kind needs. */
  constructor(i: Int, b: Byte) {
    a = i
    // Each kind gets the payload its methods cast c to. Kind 6 starts b at -1 because t treats -1
    // as "no bit set yet". The 8-byte scratch buffers fit the longest integer o and q read: one
    // length byte plus at most seven more.
    when (i) {
      6 -> {
        c = BitSet()
        this.b = -1
      }
      8 -> {
        c = Bitmap.CompressFormat.JPEG
        this.b = 100
      }
      15 -> {
        this.b = 255
        c = null
      }
      11 -> {
        c = ScratchBuffer(8)
      }
      13 -> {
        c = LegacyScratchBuffer(8)
      }
      else -> {
        c = LinkedHashMap<Any, Any>()
      }
    }
  }

  /** Creates a holder of unsupported brands with the major brand [b]. */
  constructor(ints: IntArray?, b: Int) {
    a = 12
    this.b = b
    // A null or empty input both become the empty array. A non-empty input is copied, so later
    // writes to ints do not change it.
    c =
      if (ints == null) {
        ImmutableIntArray.of()
      } else {
        if (ints.isEmpty()) ImmutableIntArray.of() else ImmutableIntArray.copyOf(ints)
      }
  }

  /** Creates a holder for building media button intents for [service]. */
  constructor(service: BaseMediaService) {
    a = 2
    b = 0
    c = service
  }

  /** Creates a holder that forwards migrations to [r]. */
  constructor(r: r_2, b: Int) {
    a = 0
    c = r
    a = 0
    this.b = b
  }

  /** Creates a holder of the [items] array and the value [b]. */
  constructor(b: Int, items: Array<Item>) {
    a = 16
    this.b = b
    c = items
  }

  /** Compresses the bitmap with the stored format and quality. */
  override fun transcode(toTranscode: Resource<Bitmap>, options: Options): Resource<ByteArray> {
    val outputStream = ByteArrayOutputStream()
    val compressFormat = c as Bitmap.CompressFormat
    val quality = b
    toTranscode.get().compress(compressFormat, quality, outputStream)
    // The input resource is released once compressed. The returned bytes do not depend on it.
    toTranscode.recycle()
    return BytesResource(outputStream.toByteArray())
  }

  @Synchronized
  override fun trimMemory(i: Int) {
    // Only levels of 10 and above prune stale entries, except exactly 20.
    if (i >= 10 && i != 20) {
      e()
    }
  }

  /** Returns the first cached bitmap for [key] that is still reachable. */
  @Synchronized
  override fun get(key: CacheKey): CachedBitmap? {
    val bitmapList =
      (c as LinkedHashMap<CacheKey, ArrayList<BitmapEntry>>)[key] ?: return null
    var result: CachedBitmap? = null
    // The first entry whose bitmap is still reachable wins. Cleared entries are skipped here and
    // removed only by e.
    for (j in 0 until bitmapList.size) {
      val bitmapEntry = bitmapList[j]
      val bitmap = bitmapEntry.bitmap.get()
      val cached = if (bitmap != null) CachedBitmap(bitmap, bitmapEntry.extras) else null
      if (cached != null) {
        result = cached
        break
      }
    }
    // b counts cache accesses. The post-increment reaches 10 on the 11th call, so e runs then and
    // resets b to 0.
    if (b++ >= 10) {
      e()
    }
    return result
  }

  override fun perform(view: View): Boolean {
    val behavior = c as BottomSheetBehavior<*>
    val state = b
    behavior.I(state)
    return true
  }

  /** Removes entries whose bitmaps have been collected. */
  fun e() {
    b = 0
    val map = c as LinkedHashMap<CacheKey, ArrayList<BitmapEntry>>
    val iterator = map.values.iterator()
    while (iterator.hasNext()) {
      val list = iterator.next()
      // A list of zero or one entries goes away when it has no live bitmap.
      if (list.size <= 1) {
        if ((list.firstOrNull() as BitmapEntry?)?.bitmap?.get() == null) {
          iterator.remove()
        }
      } else {
        var removedCount = 0
        for (j in list.indices) {
          // removeAt shifts later entries left, so the index is reduced by the number removed so
          // far. After removing index 0, j = 1 reads index 0.
          val index = j - removedCount
          val bitmapEntry = list[index]
          if (bitmapEntry.bitmap.get() == null) {
            list.removeAt(index)
            removedCount++
          }
        }

        if (list.isEmpty()) {
          iterator.remove()
        }
      }
    }
  }

  /** Grows the character buffer so that [additional] more characters fit after [i]. */
  fun g(i: Int, additional: Int) {
    val requiredCapacity = additional + i
    val chars = c as CharArray
    // The check is strict, so a buffer exactly as large as required still grows.
    if (chars.size > requiredCapacity) {
      return
    }

    // Capacity at least doubles the used length. For i = 10 and additional = 3, the new size is
    // 20. For additional = 30, it is 40.
    val defaultCapacity = i * 2
    val newCapacity =
      if (requiredCapacity < defaultCapacity) {
        defaultCapacity
      } else {
        requiredCapacity
      }
    c = chars.copyOf(newCapacity)
  }

  /** Builds an [Intent] for a media button event. */
  fun h(session: MediaRequest, keyCode: Int): Intent {
    val mediaButton = Intent("android.intent.action.MEDIA_BUTTON")
    val mediaInfo = session.details
    mediaButton.data = mediaInfo.uri
    val service = c as BaseMediaService
    // An explicit component delivers the intent to this service's own class.
    mediaButton.component = ComponentName(service, service::class.java)
    mediaButton.putExtra("android.intent.extra.KEY_EVENT", KeyEvent(0, keyCode))
    return mediaButton
  }

  /** Loads a bitmap from [uri] through the wrapped loader and maps the result. */
  override fun loadBitmap(uri: Uri): ListenableFuture<Bitmap> {
    val listenableFuture = (c as BitmapLoader).loadBitmap(uri)
    // The mapping runs on whichever thread completes the loader's future.
    return Futures.transform(listenableFuture, ValueMapper(this, 1), MoreExecutors.directExecutor())
  }

  /** Adds or replaces a weakly held [bitmap] for [key], keeping each list ordered by size. */
  @Synchronized
  override fun set(key: CacheKey, bitmap: Bitmap, map: Map<*, *>, i: Int) {
    val cache = c as LinkedHashMap<CacheKey, ArrayList<BitmapEntry>>
    val list = cache.getOrPut(key) { ArrayList() }
    val identityHashCode = System.identityHashCode(bitmap)
    val entry = BitmapEntry(identityHashCode, WeakReference(bitmap), map, i)

    var left = 0
    var inserted = false
    while (true) {
      if (left >= list.size) {
        break
      }

      val existingEntry = list[left]
      // Lists are kept in descending size order. The new entry goes before the first entry whose
      // size is at or below i.
      if (i < existingEntry.size) {
        left++
        continue
      }

      // The identity hash is a quick filter. Reference equality is still required because hashes
      // can collide.
      if (existingEntry.identityHashCode == identityHashCode && existingEntry.bitmap.get() === bitmap) {
        list[left] = entry
        inserted = true
      } else {
        list.add(left, entry)
        inserted = true
      }
      break
    }

    if (!inserted) {
      list.add(entry)
    }

    if (b++ >= 10) {
      e()
    }
  }

  /** Decodes a bitmap from [bs] through the wrapped loader and maps the result. */
  override fun decodeBitmap(bs: ByteArray): ListenableFuture<Bitmap> {
    val listenableFuture = (c as BitmapLoader).decodeBitmap(bs)
    return Futures.transform(listenableFuture, ValueMapper(this, 1), MoreExecutors.directExecutor())
  }

  fun l(): Boolean {
    return (c as SessionHandle?) != null
  }

  /** Restores the heap property by moving [node] up from [index]. */
  fun m(index: Int, node: HeapNode) {
    var child = index
    val heap = c as Array<HeapNode?>
    while (true) {
      // The heap is 1-based with slot 0 unused, so the parent of slot k is k/2 and the climb stops
      // at slot 1. Slot 5's parent is 2.
      val parentIndex = child shr 1
      if (parentIndex == 0) break

      val parent = heap[parentIndex]
      val diff = node.time - parent!!.time

      if (diff < 0L) {
        parent.index = child
        heap[child] = parent
        child = parentIndex
      } else {
        break
      }
    }
    // Parents are shifted down during the climb, and the node is written once into its final slot.
    heap[child] = node
    node.index = child
  }

  /** Forwards a schema migration of [db] to the wrapped [r_2]. */
  fun n(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
    (c as r_2).k(a_2(db), oldVersion, newVersion)
  }

  /** Reads an unsigned variable-length integer, or [Long.MIN_VALUE] when the first byte is zero. */
  fun o(input: LegacyExtractorInput): Long {
    val holder = c as LegacyScratchBuffer
    val variableLengthInterger = holder.data
    input.readFully(variableLengthInterger, 0, 1, false)
    val segmentIdentifier = holder.data[0].toInt() and 0xFF
    // A zero byte has no length bit, so the loop below would never end. Long.MIN_VALUE marks this
    // case instead.
    if (segmentIdentifier == 0) return Long.MIN_VALUE

    var prefixMask = 128
    var len = 0
    // The count of leading zero bits is the number of extra bytes. Bytes 0x41 0x02 give len 1 and
    // value (1 shl 8) + 2 = 258.
    while ((segmentIdentifier and prefixMask) == 0) {
      prefixMask = prefixMask shr 1
      len++
    }

    var number = prefixMask.inv() and segmentIdentifier
    input.readFully(holder.data, 1, len, false)

    for (i in 0 until len) {
      val byte = holder.data[i + 1].toInt() and 0xFF
      number = (number shl 8) + byte
    }
    // b accumulates the total bytes consumed, here 2 for a two-byte integer.
    b += len + 1
    return number.toLong()
  }

  /** Loads the artwork of [metadata] through the wrapped loader, or returns null if it has none. */
  override fun loadBitmapFromMetadata(metadata: MediaMetadata): ListenableFuture<Bitmap>? {
    val bitmapFuture = (c as BitmapLoader).loadBitmapFromMetadata(metadata) ?: return null
    return Futures.transform(bitmapFuture, ValueMapper(this, 1), MoreExecutors.directExecutor())
  }

  /** Reads an unsigned variable-length integer, or [Long.MIN_VALUE] when the first byte is zero. */
  fun q(input: ExtractorInput): Long {
    val holder = c as ScratchBuffer
    val variableLengthInterger = holder.data
    input.readFully(variableLengthInterger, 0, 1, false)
    val segmentIdentifier = holder.data[0].toInt() and 0xFF
    // Same decoding as o, over a ScratchBuffer.
    if (segmentIdentifier == 0) return Long.MIN_VALUE

    var prefixMask = 128
    var len = 0
    while ((segmentIdentifier and prefixMask) == 0) {
      prefixMask = prefixMask shr 1
      len++
    }

    var number = prefixMask.inv() and segmentIdentifier
    input.readFully(holder.data, 1, len, false)

    for (i in 0 until len) {
      val byte = holder.data[i + 1].toInt() and 0xFF
      number = (number shl 8) + byte
    }
    b += len + 1
    return number.toLong()
  }

  /** Returns the character buffer to the shared pool if the pool has room for it. */
  fun r() {
    val pool = f_2.c
    val chars = c as CharArray
    synchronized(pool) {
      val total = pool.a_3
      // The buffer is kept only while the pool total stays strictly below d_2.a. Otherwise it is
      // dropped.
      if (chars.size + total < d_2.a) {
        pool.a_3 = total + chars.size
        (pool.b as ArrayDeque<CharArray>).addLast(chars)
      }
    }
  }

  /** Removes the specified node from the heap and maintains the min property. */
  fun s(node: HeapNode) {
    // An index of -1 marks a node that is not in the heap.
    require(node.index != -1)

    var index = node.index
    val heap = c as Array<HeapNode?>
    // b is the index of the last occupied slot, which equals the element count.
    val lastIndex = b
    val last = heap[lastIndex]!!
    node.index = -1
    heap[lastIndex] = null
    b = lastIndex - 1

    // Removing the last slot leaves nothing to move.
    if (node === last) {
      return
    }
    val diff = last.time - node.time
    // compare is negative when last is later than the removed node, so last sinks. It is positive
    // when last is earlier, so last rises through m. Equal times keep the slot.
    val compare = 0L.compareTo(diff)
    if (compare == 0) {
      heap[index] = last
      last.index = index
    } else if (compare < 0) {
      // Move the last node down while one of its children comes before it.
      while (true) {
        val leftIndex = index shl 1
        val rightIndex = leftIndex + 1
        val size = b

        val child =
          if (rightIndex <= size) {
            val left = heap[leftIndex]!!
            val right = heap[rightIndex]!!
            // The earlier child is chosen, and on equal times the right one.
            if (0L >= right.time - left.time) right else left
          } else {
            if (leftIndex > size) {
              break
            }
            heap[leftIndex]!!
          }

        val diff2 = child.time - last.time
        if (diff2 < 0L) {
          val childIndex = child.index
          child.index = index
          heap[index] = child
          index = childIndex
        } else {
          break
        }
      }
      heap[index] = last
      last.index = index
    } else {
      m(index, last)
    }
  }

  /** Sets bit [index], also filling a single-bit gap after the previously set bit. */
  fun t(index: Int) {
    val mask = c as BitSet
    if (index < 0) {
      return
    }
    val currentPos = b

    // A one-slot gap is filled. Setting 5 right after 3 also sets 4. Negative indexes are ignored.
    if (currentPos != -1 && index == currentPos + 2) {
      mask.set(currentPos + 1)
    }
    mask.set(index)
    b = index
  }

  override fun toString(): String {
    when (a) {
      10 -> {
        val chars = c as CharArray
        // Only the first b characters are in use.
        return String(chars, 0, b)
      }
      12 -> {
        val compatibleBrands = c as ImmutableIntArray
        val arrayList = ArrayList<String>(compatibleBrands.length())
        for (i in 0 until compatibleBrands.length()) {
          val integer = compatibleBrands[i]
          val fourCcString = MimeTypes.formatFourCc(integer)
          arrayList.add(fourCcString)
        }

        val brandToString = MimeTypes.formatFourCc(b)
        return "UnsupportedBrands{major=$brandToString, compatible=$arrayList}"
      }
      else -> {
        return super.toString()
      }
    }
  }

  /** Appends [text] to the character buffer. */
  fun u(text: String) {
    val length = text.length
    if (length == 0) {
      return
    }
    // Capacity is ensured before copying at offset b.
    g(b, length)
    val chars = c as CharArray
    text.toCharArray(chars, b, 0, text.length)
    b += length
  }

  /** Asks the billing override service for an override of the operation selected by [b]. */
  override fun zza(callback: zzp): Any {
    val client = c as TestingBillingClient
    val b = this.b
    try {
      // A missing service takes the same reporting path as a failed call.
      val service = client.billingOverrideService ?: throw NullPointerException()
      // Values of b other than 2 to 6 select QUERY_PRODUCT_DETAILS_ASYNC.
      service.zza(
        client.context.packageName,
        when (b) {
          2 -> "LAUNCH_BILLING_FLOW"
          3 -> "ACKNOWLEDGE_PURCHASE"
          4 -> "CONSUME_ASYNC"
          5 -> "IS_FEATURE_SUPPORTED"
          6 -> "START_CONNECTION"
          else -> "QUERY_PRODUCT_DETAILS_ASYNC"
        },
        BillingOverrideCallback(callback),
      )
    } catch (e: Exception) {
      client.reportError(
        28,
        zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION,
        BillingResults.BILLING_OVERRIDE_ERROR,
      )
      zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", e)
      // The callback is still answered with 0 when no override could be obtained.
      callback.zzb(0)
    }
    return "billingOverrideService.getBillingOverride"
  }

  companion object {
    /** Deletes the database file at [s] unless it is an in-memory or blank name. */
    @JvmStatic
    fun f(s: String) {
      // ":memory:" and blank names have no file to delete. The trim drops every character at or
      // below a space.
      if (!s.equals(":memory:", ignoreCase = true)) {
        if (s.trim { it <= ' ' }.length == 0) {
          return
        }
        Log.w("SupportSQLite", "deleting the database file: $s")
        try {
          // A failed deletion is logged and not rethrown.
          SQLiteDatabase.deleteDatabase(File(s))
        } catch (e: Exception) {
          Log.w("SupportSQLite", "delete failed: ", e)
        }
      }
    }
  }
}
