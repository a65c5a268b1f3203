/*
 * Reads the app's Java heap, native heap and device memory figures into a MemoryStats in whole
 * megabytes, plus the used share of the maximum heap as a 0–1 fraction. logMemoryUsage logs those
 * figures and, above 85% usage, passes them to reportMemoryPressure. That method sets Crashlytics
 * custom keys and records a non-fatal exception carrying the reason and percentage. One
 * ActivityManager.MemoryInfo is reused, so each read overwrites the previous device figures.
 */
package com.briroria.tappingsolution.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Advanced memory monitoring and debugging tools
 */
class MemoryMonitor(
    context: Context,
    private val crashlytics: FirebaseCrashlytics
) {
    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val memoryInfo = ActivityManager.MemoryInfo()
    
    /** The current figures, as the memory-aware cache asks for them. */
    fun getStats(): MemoryStats = readMemoryStats()

    /**
     * Get detailed memory information
     */
    fun readMemoryStats(): MemoryStats {
        activityManager.getMemoryInfo(memoryInfo)
        val runtime = Runtime.getRuntime()
        
        // Used heap is allocated minus free within the current heap; the available figure below is
        // measured against maxMemory, the ceiling the heap may grow to.
        val usedMemory = runtime.totalMemory() - runtime.freeMemory()
        val maxMemory = runtime.maxMemory()
        val nativeHeapSize = Debug.getNativeHeapSize()
        val nativeHeapAllocated = Debug.getNativeHeapAllocatedSize()
        val nativeHeapFree = Debug.getNativeHeapFreeSize()
        
        // A Long divided by this Int truncates, so 52,900,000 bytes gives 50MB.
        val mb = 1024 * 1024 // Helper for MB conversion
        
        // The arguments are positional, so their order must match the MemoryStats constructor. The
        // usage fraction uses raw bytes, not the truncated MB values.
        return MemoryStats(
            usedMemory / mb,
            maxMemory / mb,
            (maxMemory - usedMemory) / mb,
            memoryInfo.availMem / mb,
            memoryInfo.totalMem / mb,
            nativeHeapSize / mb,
            nativeHeapAllocated / mb,
            nativeHeapFree / mb,
            memoryInfo.lowMemory,
            usedMemory.toFloat() / maxMemory.toFloat()
        )
    }
    
    /**
     * Log detailed memory stats
     */
    fun logMemoryUsage(tag: String) {
        val stats = readMemoryStats()
        
        val message = """
            Memory Usage Report:
            - Used: ${stats.usedMemoryMB}MB / ${stats.maxMemoryMB}MB (${String.format("%.1f", stats.memoryUsagePercentage * 100)}%)
            - Available: ${stats.availableMemoryMB}MB
            - System Available: ${stats.systemAvailableMemoryMB}MB / ${stats.systemTotalMemoryMB}MB
            - Native Heap: ${stats.nativeHeapAllocatedMB}MB / ${stats.nativeHeapSizeMB}MB
            - Low Memory: ${stats.isLowMemory}
        """.trimIndent()
        
        Log.d(tag, message)
        
        // Log based on severity
        when {
            // The first matching branch wins, so 0.97 is reported once as critical, not also as a
            // warning.
            stats.memoryUsagePercentage > 0.95f -> {
                Log.e(tag, "CRITICAL: Memory usage above 95%!")
                reportMemoryPressure("Critical memory usage", stats)
            }
            stats.memoryUsagePercentage > 0.85f -> {
                Log.w(tag, "WARNING: Memory usage above 85%")
                reportMemoryPressure("High memory usage", stats)
            }
            else -> { }
        }
    }
    
    /**
     * Report memory pressure to Crashlytics
     */
    fun reportMemoryPressure(reason: String, stats: MemoryStats) {
        crashlytics.apply {
            // The keys are set before recordException so they are attached to the report it
            // creates.
            setCustomKey("memory_used_mb", stats.usedMemoryMB.toString())
            setCustomKey("memory_max_mb", stats.maxMemoryMB.toString())
            setCustomKey("memory_usage_percent", stats.memoryUsagePercentage.toString())
            setCustomKey("system_low_memory", stats.isLowMemory.toString())
        }
        
        crashlytics.recordException(MemoryPressureException(reason, stats))
    }
    
    /**
     * Custom exception for memory pressure events
     */
    class MemoryPressureException(reason: String, stats: MemoryStats) : 
        Exception("Memory pressure: $reason - Usage: ${stats.memoryUsagePercentage * 100}%")
}
