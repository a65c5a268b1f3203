/*
 * Growable list of primitive long values, backed by a LongArray that is reallocated larger when it
 * fills. Mode 1 makes add skip values already present and leaves the array unallocated until the
 * first add. Other modes append without checking and rely on the array existing from construction.
 * contains and remove scan only the first size slots, and remove shifts later elements left to
 * keep their order.
 */
package app.util

/**
 * 存放原始`long`值的轻量级列表。
 *
 * 数据存储在按需增长的内部数组中。当[mode]为集合模式时，[add]会跳过已存在的值。
 */
public class LongList {
    /**
     * 集合中的元素数量。
     */
    public var size: Int = 0

    /**
     * 1 selects set behaviour in add, and the capacity constructor always uses 2.
     */
    private val mode: Int

    internal var data: LongArray? = null

    public constructor(mode: Int, flag: Byte) {
        this.mode = mode
        // 集合模式下不预先分配数组
        if (mode != modeSet) {
            data = LongArray(32)
        }
    }

    /**
     * 创建一个指定初始容量的[LongList]。
     *
     * @param initialCapacity 列表的初始容量
     */
    public constructor(initialCapacity: Int) {
        mode = 2
        data = LongArray(initialCapacity)
    }

    /**
     * 将元素[l]追加到列表的末尾；集合模式下若[l]已存在则不添加。
     *
     * 此方法在容量不足时自动扩大内部数组。
     *
     * @param l 要添加的元素
     */
    public fun add(l: Long) {
        when (mode) {
            modeSet -> {
                if (!contains(l)) {
                    val index = size
                    var values = data ?: LongArray(0)
                    if (index >= values.size) {
                        // Grows to index + 1 or double the old length, whichever is larger:
                        // lengths go 0, 1, 2, 4.
                        values = values.copyOf(maxOf(index + 1, values.size * 2))
                        data = values
                    }
                    values[index] = l
                    if (index >= size) {
                        size = index + 1
                    }
                }
            }
            else -> {
                val values = data!!
                if (size == values.size) {
                    // maxOf with 1 lets a zero-capacity list grow at all: capacities go 0, 1, 2,
                    // 4.
                    data = values.copyOf(maxOf(size * 2, 1))
                }
                data!![size++] = l
            }
        }
    }

    /**
     * 将给定[ls]数组的元素追加到列表的末尾。
     *
     * 此方法在容量不足时自动扩大内部数组。
     *
     * @param ls 要添加的元素数组
     */
    public fun addAll(ls: LongArray) {
        val newSize = size + ls.size
        val values = data ?: LongArray(0)
        if (newSize > values.size) {
            // For example, capacity 4 and size 3 plus 6 values give newSize 9, so the array grows
            // to max(8, 9) = 9. Set mode is not checked here, so duplicates can be added.
            data = values.copyOf(maxOf(values.size * 2, newSize))
        }
        ls.copyInto(data!!, size)
        size = newSize
    }

    /**
     * 如果[l]是集合的元素，则返回`true`；否则返回`false`。
     *
     * @param l 要检查的元素
     *
     * @return 如果指定元素是此列表的元素，则返回`true`，否则返回`false`
     */
    public operator fun contains(l: Long): Boolean {
        for (i in 0 until size) {
            if (data!![i] == l) return true
        }
        return false
    }

    /**
     * 返回指定位置的元素。
     *
     * @param index 要检索的索引
     *
     * @return 指定位置的元素
     *
     * @throws IndexOutOfBoundsException 如果[index]超出集合的边界
     */
    public operator fun get(index: Int): Long {
        checkIndex(index)
        return data!![index]
    }

    /**
     * 移除集合中[l]的第一次出现。
     *
     * @param l 要移除的元素
     */
    public fun remove(l: Long) {
        for (i in 0 until size) {
            if (l == data!![i]) {
                // The freed last slot keeps its old value, but it falls outside size and get
                // rejects it.
                for (j in i until size - 1) {
                    data!![j] = data!![j + 1]
                }
                size--
                return
            }
        }
    }

    private fun checkIndex(index: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
    }

    private companion object {
        private const val modeSet = 1
    }
}
