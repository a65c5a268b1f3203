/*
 * Listens for system memory callbacks and, on a low-memory or trim event, logs a report that
 * combines the process and heap figures from MemoryMonitor with the entry counts and size from
 * MemoryAwareCache. The callbacks only log the event and launch the report on an IO coroutine, so
 * they return without waiting for it. getMemoryRecommendations reads the same two sources and
 * turns threshold checks into a list of advice strings. That list is never empty, because a
 * healthy message is added when no check fires. Both the report and the recommendations read fresh
 * figures on each call.
 */
package com.briroria.tappingsolution.utils

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.briroria.tappingsolution.services.MemoryAwareCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Advanced memory debugging and optimization tools
 */
class MemoryDebugger(
    context: Context,
    private val memoryMonitor: MemoryMonitor,
    private val memoryAwareCache: MemoryAwareCache
) : ComponentCallbacks2 {
    
    /**
     * Every launch in this class runs on this scope's IO dispatcher, off the thread that delivered
     * the callback.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    
    /**
     * Implementation of ComponentCallbacks2 low memory warning
     */
    override fun onLowMemory() {
        Log.e("MemoryDebugger", "🆘 LOW MEMORY WARNING!")
        scope.launch {
            logDetailedMemoryInfo()
        }
    }
    
    /**
     * Implementation of ComponentCallbacks2 trim memory
     */
    override fun onTrimMemory(level: Int) {
        // Levels not listed here, such as TRIM_MEMORY_BACKGROUND, are logged as UNKNOWN with their
        // raw number.
        val levelName = when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> "RUNNING_MODERATE"
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> "RUNNING_LOW"
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> "RUNNING_CRITICAL"
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> "UI_HIDDEN"
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> "COMPLETE"
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> "MODERATE"
            else -> "UNKNOWN($level)"
        }
        
        Log.w("MemoryDebugger", "🔥 Memory trim requested: $levelName")
        
        scope.launch {
            logDetailedMemoryInfo()
        }
    }
    
    /**
     * Implementation of ComponentCallbacks2 configuration changed
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Nothing to do on configuration changes
    }
    
    /**
     * Build a comprehensive memory report
     */
    suspend fun logDetailedMemoryInfo() {
        val stats = memoryMonitor.readMemoryStats()
        val cacheStats = memoryAwareCache.getStats()
        
        // memoryUsagePercentage is a 0–1 fraction, so it is scaled by 100 before formatting; the
        // cache size is shown in whole KB by integer division.
        val report = """
            📊 MEMORY REPORT 📊
            ═══════════════════════════════════════
            🔹 App Memory:
               • Used: ${stats.usedMemoryMB}MB / ${stats.maxMemoryMB}MB
               • Usage: ${"%.1f".format(stats.memoryUsagePercentage * 100)}%
               • Available: ${stats.availableMemoryMB}MB
            
            🔹 System Memory:
               • Available: ${stats.systemAvailableMemoryMB}MB / ${stats.systemTotalMemoryMB}MB
               • Low Memory: ${stats.isLowMemory}
            
            🔹 Native Heap:
               • Allocated: ${stats.nativeHeapAllocatedMB}MB
               • Size: ${stats.nativeHeapSizeMB}MB
               • Free: ${stats.nativeHeapFreeMB}MB
            
            🔹 Cache Stats:
               • Entries: ${cacheStats.totalEntries}
               • Expired: ${cacheStats.expiredEntries}
               • Est. Size: ${cacheStats.estimatedSizeBytes / 1024}KB
            ═══════════════════════════════════════
        """.trimIndent()
        
        Log.i("MemoryDebugger", report)
        
        // Check for potential issues
        if (stats.memoryUsagePercentage > 0.8f) {
            // Fires above 80% of the maximum heap, so a usage of 0.82 logs this warning after the
            // report.
            Log.w("MemoryDebugger", "⚠️  HIGH MEMORY USAGE DETECTED! Consider optimizing.")
        }
    }
    
    /**
     * Identify potential memory optimization opportunities
     */
    suspend fun getMemoryRecommendations(): List<String> {
        val recommendations = mutableListOf<String>()
        val stats = memoryMonitor.readMemoryStats()
        val cacheStats = memoryAwareCache.getStats()
        
        // High memory usage
        if (stats.memoryUsagePercentage > 0.85f) {
            // The two usage checks are independent, so a usage of 0.9 adds both this and the 70%
            // message.
            recommendations.add("🚨 Critical: Memory usage above 85%. Consider reducing singleton dependencies.")
        }
        if (stats.memoryUsagePercentage > 0.7f) {
            recommendations.add("⚠️  High memory usage. Review large object retention.")
        }
        
        // Cache optimization
        if (cacheStats.expiredEntries > cacheStats.totalEntries * 0.3) {
            // Added when expired entries exceed 30% of all entries: with 10 entries, 4 expired
            // passes (4 > 3.0) and 3 does not.
            recommendations.add("🧹 Many expired cache entries. Consider more frequent cleanup.")
        }
        
        if (cacheStats.estimatedSizeBytes > 10 * 1024 * 1024) { // 10MB
            // The threshold is 10,485,760 bytes; the size in the message is truncated to whole MB,
            // so 15.9 MB shows as 15MB.
            recommendations.add("💾 Cache size is large (${cacheStats.estimatedSizeBytes / 1024 / 1024}MB). Consider size limits.")
        }
        
        // Native heap issues
        if (stats.nativeHeapAllocatedMB > stats.nativeHeapSizeMB * 0.8) {
            // Compares allocated native heap against 80% of its current size, both in whole MB as
            // MemoryMonitor truncates them.
            recommendations.add("🏗️  Native heap usage high. Check for native memory leaks.")
        }
        
        // General recommendations
        if (recommendations.isEmpty()) {
            recommendations.add("✅ Memory usage looks healthy!")
        }
        
        return recommendations
    }
}
