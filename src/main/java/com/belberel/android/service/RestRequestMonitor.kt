/*
 * Retries failed REST requests from two stores: rows in a local database, read, saved and deleted
 * through coreUseCases, and an in-memory blocking queue. Each push or flush starts a pass, under a
 * shared mutex, that resends the stored rows in order and stops at the first failure. If no row
 * failed, a second pass resends the in-memory queue. Either way, any requests still in memory when
 * the pass chain ends are saved to the database for the next pass. sendToServer routes each
 * request by its url, read as an EventCode name, to a use case and reports the outcome through a
 * per-pass MutableState flag.
 */
package com.belberel.android.service

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.belberel.android.core.data.local.entities.RestRequestCache
import com.belberel.android.core.domain.use_case.CoreUseCases
import com.belberel.android.core.exception.SendToServerException
import com.belberel.android.core.util.EventCode
import com.belberel.android.core.util.Log
import com.belberel.android.core.util.Resource
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

/**
 *  @Description	:	Manager for failed rest api requests with two storage options:
 *                  persistent storage using Room DB and in-memory storage using a blocking queue
 *
 *                  When a Rest api call fails, calling RestRequestMonitor.pushToQueue method puts the request
 *                  in an in-memory blocking queue and monitors the Room DB using coreUseCases.getRestRequestCacheListUseCase.
 *                  If there are any records in the db, retry those requests first, and delete those after retry succeeds, otherwise
 *                  move to process the in-memory queue.
 *
 *  @Companion properties:
 *              LOG_TAG
 */

class RestRequestMonitor(
    private val gson: Gson,
    private val coreUseCases: CoreUseCases,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Unbounded, so put never blocks the caller. It holds requests not yet sent or saved, and it
     * is emptied into the database when an in-memory pass or a failed database pass ends.
     */
    private val inMemoryQueue: BlockingQueue<RestRequestCache> = LinkedBlockingQueue()
    // One pass at a time, in the order they were started, so no request is sent twice or skipped.
    private val passLock = Mutex()

    /**
     * Queues the request in memory only. It reaches the database if a pass fails before sending it
     * or ends with it still queued.
     */
    fun pushToQueue(restRequestCache: RestRequestCache) {
        Timber.tag(LOG_TAG).i("pushToQueue() called, restRequestCache: ${restRequestCache}")

        inMemoryQueue.put(restRequestCache)
        // Each push starts a new pass over the DB first, so older persisted requests are retried
        // before newer in-memory ones; passes launched by rapid pushes run one after another.
        monitorPersistentQueue()
    }

    /**
     * Starts a pass without adding anything, so requests already in the database or in memory get
     * another try.
     */
    fun flushQueue() {
        Timber.tag(LOG_TAG).i("flushQueue() called.")
        monitorPersistentQueue()
    }

    private fun monitorPersistentQueue() {
        Timber.tag(LOG_TAG).i("monitorPersistentQueue() called.")

        coroutineScope.launch { passLock.withLock {
            // Starts true and is read after every send. An event code that sendToServer ignores
            // leaves it untouched, so that request counts as sent and its row is deleted.
            val persistentStoreMonitor = mutableStateOf(true)
            // The list is read once when the pass starts, so rows saved during this pass wait for
            // the next one.
            getPersistentQueue().asFlow()
                .onEach {
                    sendToServer(persistentStoreMonitor, it)
                    if (!persistentStoreMonitor.value) {
                        // Throwing ends the flow at the first failed row, leaving it and every
                        // later row in the database; catch below logs the exception so the
                        // launched coroutine does not fail.
                        throw SendToServerException("Send to server error, " +
                                "stop processing the remaining requests in persistent queue.")
                    } else {
                        coreUseCases.deleteRestRequestCacheUseCase.invoke(it)
                    }
                }
                .catch { ex ->
                    Timber.tag(LOG_TAG).e(ex)
                }
                .onCompletion {
                    if (persistentStoreMonitor.value) {
                        // The in-memory pass is launched here and waits until this pass releases
                        // passLock, behind any passes already waiting.
                        monitorInMemoryQueue()
                    } else {
                        // After a failed row, queued memory requests are saved rather than tried,
                        // so the next pass retries them after the older rows.
                        persistAndClearInMemoryQueue()
                    }
                }
                .collect {}
        } }
    }

    private suspend fun persistAndClearInMemoryQueue() {
        val list = mutableListOf<RestRequestCache>()
        // drainTo moves all queued items in one step; items pushed during the saves stay queued
        // for the pass their push started.
        inMemoryQueue.drainTo(list)
        list.forEach { coreUseCases.saveRestRequestCacheUseCase.invoke(it) }
    }

    private suspend fun getPersistentQueue(): List<RestRequestCache> =
        coreUseCases.getRestRequestCacheListUseCase.invoke()

    private fun monitorInMemoryQueue() {
        Timber.tag(LOG_TAG).i("monitorInMemoryQueue() called.")

        coroutineScope.launch { passLock.withLock {
            val inMemoryStoreMonitor = mutableStateOf(true)
            // The iterator walks the live queue, so requests pushed while this pass runs may also
            // be sent in this pass.
            inMemoryQueue.asFlow()
                .onEach {
                    sendToServer(inMemoryStoreMonitor, it)
                    if (!inMemoryStoreMonitor.value) {
                        coreUseCases.saveRestRequestCacheUseCase.invoke(it)
                        // take removes the head, which is the request just sent, because items
                        // leave the queue only under passLock and in queue order. Without it the
                        // request would be saved here and saved again by the drain in
                        // onCompletion.
                        inMemoryQueue.take()
                        throw SendToServerException("Send to server error, " +
                                "stop processing the remaining requests in memory queue.")
                    } else {
                        inMemoryQueue.take()
                    }
                }
                .flowOn(Dispatchers.IO)
                .catch { ex ->
                    Timber.tag(LOG_TAG).e(ex)
                }
                .onCompletion {
                    // Saves whatever is left in memory: the unsent tail after a failure, or, after
                    // success, only requests the iterator did not reach.
                    persistAndClearInMemoryQueue()
                }
                .collect {}
        } }
    }

    private suspend fun sendToServer(
        successMonitor: MutableState<Boolean>,
        restRequestCache: RestRequestCache,
    ) {
        Timber.tag(LOG_TAG).i("sendToServer() called, event: $restRequestCache")

        // url holds an EventCode name. A value matching no constant makes valueOf throw, which
        // ends the calling pass through its catch without changing the flag.
        when (EventCode.valueOf(restRequestCache.url)) {
            // collect suspends until the use case flow completes, so the flag ends at the last
            // Success or Error emitted; for example, Loading then Error leaves it false.
            EventCode.USER_LOCATION_REPORT -> coreUseCases.reportLocationUseCase.invoke(gson.fromJson(restRequestCache.payload, JsonObject::class.java))
                .onEach {
                    when (it) {
                        is Resource.Success -> {
                            coreUseCases.deleteRestRequestCacheUseCase.invoke(restRequestCache)
                            successMonitor.value = true
                        }
                        is Resource.Error -> {
                            successMonitor.value = false
                        }
                        is Resource.Loading -> {}
                    }
                }
                .collect {}

            EventCode.EQUIPMENT_TAG_SCAN -> coreUseCases.scanTagUseCase.invoke(gson.fromJson(restRequestCache.payload, JsonObject::class.java))
                .onEach {
                    when (it) {
                        is Resource.Success -> {
                            coreUseCases.deleteRestRequestCacheUseCase.invoke(restRequestCache)
                            successMonitor.value = true
                        }
                        is Resource.Error -> {
                            successMonitor.value = false
                        }
                        is Resource.Loading -> {}
                    }
                }
                .collect {}

            EventCode.USER_AUDIT -> coreUseCases.auditUseCase.invoke(gson.fromJson(restRequestCache.payload, JsonObject::class.java))
                .onEach {
                    when (it) {
                        is Resource.Success -> {
                            coreUseCases.deleteRestRequestCacheUseCase.invoke(restRequestCache)
                            successMonitor.value = true
                        }
                        is Resource.Error -> {
                            successMonitor.value = false
                        }
                        is Resource.Loading -> {}
                    }
                }
                .collect {}

            // Same handling as the branches above; collect() with no action just runs the flow to
            // completion.
            EventCode.USER_LOCATION_SHARING_STATUS -> coreUseCases.reportLocationSharingStatusUseCase.invoke(gson.fromJson(restRequestCache.payload, JsonObject::class.java))
                .onEach {
                    when (it) {
                        is Resource.Success -> {
                            coreUseCases.deleteRestRequestCacheUseCase.invoke(restRequestCache)
                            successMonitor.value = true
                        }
                        is Resource.Error -> {
                            successMonitor.value = false
                        }
                        is Resource.Loading -> {}
                    }
                }
                .collect()

            else -> {}
        }

    }

    companion object {
        private val LOG_TAG = Log.tag(RestRequestMonitor::class.java.simpleName)
    }
}
