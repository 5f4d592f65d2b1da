// Stand-in for android.arch.core:runtime, which no registry serves: what Room 1.1.1 calls of it.
package android.arch.core.executor

import android.os.Looper
import java.util.concurrent.Executors

object ArchTaskExecutor {
    private val diskIO = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun getInstance() = this

    fun executeOnDiskIO(runnable: Runnable) = diskIO.execute(runnable)

    fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()
}
