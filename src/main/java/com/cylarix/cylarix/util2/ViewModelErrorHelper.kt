/*
 * Turns an exception caught in a view model into one Error event for LoggingHelper. handleError
 * gathers three things: the exception's message and stack trace, Retrofit response details when
 * the exception is an HttpException, and the file, class, method and line of handleError's caller,
 * found by walking the current thread's stack. These are passed to dispatchEvent and then folded
 * into the event's detail text. Each extractor catches its own failures and returns fallback
 * values instead of throwing.
 */
package com.cylarix.cylarix.util2

import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDateTime
import retrofit2.HttpException
import timber.log.Timber

object ViewModelErrorHelper {

    fun handleError(ex: Exception) {
        val originalErrorInfo = extractOriginalErrorInfo(ex)
        val apiInfo = (ex as? HttpException)?.let {
            extractApiInfo(it)
        }
        // Must stay a direct call from handleError, because the stack walk counts frames from the
        // helper's own frame; calling it through another method would report the wrong frame.
        val catchLocationInfo = ___8drrd3148796d_Xaf()

        dispatchEvent(originalErrorInfo,apiInfo, catchLocationInfo)

        var loggingEventMessage = "(${catchLocationInfo.fileName}.${catchLocationInfo.className}.${catchLocationInfo.methodName} at line ${catchLocationInfo.lineNumber})"
        // The API suffix is added only for an HttpException; a null message is rendered by the
        // template as the text "null".
        loggingEventMessage += if (apiInfo==null) {
            " ${ex.message}"
        } else {
            " ${ex.message} ---- API: ${apiInfo.responseCode} ${apiInfo.uri} - ${apiInfo.responseMessage}"
        }

        LoggingHelper.addEvent(
            Event(
                type = LoggingEventType.Error,
                time = LocalDateTime.now(),
                title = "ViewModel Error: ${ex.message}",
                detail = loggingEventMessage
            )
        )


    }

    // The name of this function is searched for in the stack trace; the caller of handleError
    // sits two entries below it.
    private fun ___8drrd3148796d_Xaf(): OriginalCatchLocationInfo {
        val stackTraceElements = Thread.currentThread().stackTrace

        var seenMethodName = false
        // Number of frames to skip after the helper's own frame; with 1, the handleError frame is
        // skipped and the frame after it is returned.
        var deleteNextEntry = 1
        for (stackTraceElement in stackTraceElements) {
            val currentMethodName = stackTraceElement.methodName

            val currentLineNumber = stackTraceElement.lineNumber

            // Trace: the stack-trace call's own frames come first, then ___8drrd3148796d_Xaf,
            // handleError and the caller. The helper's frame only sets seenMethodName below this
            // check, handleError's frame drops deleteNextEntry from 1 to 0, and the caller's frame
            // is returned.
            if (seenMethodName) {
                if (deleteNextEntry==0) {
                    return OriginalCatchLocationInfo(
                        fileName = stackTraceElement.fileName,
                        className = stackTraceElement.className,
                        methodName = currentMethodName,
                        lineNumber = currentLineNumber
                    )
                } else {
                    deleteNextEntry--
                }
            }

            // Check to see if we found the method
            if (currentMethodName=="___8drrd3148796d_Xaf") {
                seenMethodName = true
            }
        }

        // Backup in case we somehow miss what we were looking for
        return OriginalCatchLocationInfo(
            "??",
            "??",
            "??",
            -1
        )
    }

    private fun dispatchEvent(
        originalErrorInfo: OriginalErrorInfo,
        apiInfo: ApiInfo?,
        catchLocationInfo: OriginalCatchLocationInfo
    ) {
    }


    /**
     * The URL is taken from the request of the raw OkHttp response and stays "??" when there is no
     * response; any exception while reading yields code -1 instead of propagating.
     */
    private fun extractApiInfo(ex: HttpException) : ApiInfo {
        return try {
            val origResponseCode = ex.code()
            val apiMessage = ex.message()
            var apiUri = "??"
            if (ex.response()==null) {
                Timber.d("Hmm")
            } else {
                apiUri = ex.response()!!.raw().request.url.toString()
            }
            Timber.d("")


            ApiInfo(
                responseCode = origResponseCode,
                responseMessage = apiMessage,
                uri = apiUri
            )

        } catch (ex: Exception) {
            ApiInfo(
                responseCode = -1,
                responseMessage = "extractApiInfo error",
                uri = "??"
            )
        }

    }

    /**
     * stackTraceToString renders the full trace including causes; if building the info throws,
     * both fields fall back to "??".
     */
    private fun extractOriginalErrorInfo(ex: Exception) : OriginalErrorInfo {
        return try {
            OriginalErrorInfo(
                message = ex.message,
                stackTrace1 = ex.stackTraceToString()
            )
        } catch (ex: Exception) {
            OriginalErrorInfo(
                message = "??",
                stackTrace1 = "??"
            )
        }
    }

}
