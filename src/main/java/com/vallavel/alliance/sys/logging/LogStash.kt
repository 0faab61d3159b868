/*
 * Sends each log call at one of five levels to two outputs: the planted Timber trees, and a remote
 * logger controlled by a flag set once at first use and a level threshold that can change at
 * runtime. Every public method follows the same sequence. It builds a tag from file and function,
 * builds one text message from the context fields, and then forwards the raw fields to the remote
 * logger. The two private helpers hold the tag and message layout that all five levels share.
 */
package com.vallavel.alliance.sys.logging

import com.vallavel.alliance.sys.bootstrap.CoreModule
import timber.log.Timber

/** Utility that gives log output a consistent tag and message layout.
 * Messages go to Timber and, when enabled, to the remote Logz.io logger.
 * Tags take the form `myFile#myMethod`.
 */
object LogStash {

  /**
   * Fallback tag used whenever no file name is given, even when a function name is.
   */
  private const val DEFAULT_LOG_TAG = "LogStash"
  /**
   * Upper bound on tag length, so a longer file#function tag is cut to its first 200 characters.
   */
  private const val MAX_LOG_TAG_LENGTH = 200

  /**
   * Lowest level sent remotely. Each public method compares it to its own literal level, so by
   * default only calls whose literal is at or above ERROR.levelInt go remote.
   */
  private var remoteLoggingLevelInt = LoggingVerbosity.ERROR.levelInt
  /**
   * Set only in init, and no method changes it later, so remote output depends on the environment
   * read at first use.
   */
  private var remoteLoggingEnabled = false

  /**
   * Runs once, the first time any member of the object is used, so CoreModule.env must be ready
   * before the first log call.
   */
  init {
    if (CoreModule.env.includes.logz) {
      remoteLoggingEnabled = true
      LogzIoRemoteLogger.start()
    }
  }

  /**
   * Changes only the remote threshold and leaves Timber output alone. For example, a level whose
   * levelInt is 4 lets i, w and e go remote and drops v and d.
   */
  fun setRemoteLoggingLevel(remoteLoggingVerbosity: LoggingVerbosity) {
    remoteLoggingLevelInt = remoteLoggingVerbosity.levelInt
  }

  /**
   * Logs at verbose level. Every argument besides message is optional context that shapes the
   * local tag and text and is passed unchanged to the remote logger.
   */
  fun v(
    message: String,
    file: String? = null,
    function: String? = null,
    service: String? = null,
    event: String? = null,
    contextTag: String? = null,
    componentLookupKey: String? = null,
    componentId: String? = null,
    throwable: Throwable? = null,
    extraData: Map<String, Any?> = emptyMap()
  ) {
    // Skips building the tag and message when no Timber tree is planted, so the string work is
    // done only when something will print.
    if (Timber.treeCount > 0) {
      // Timber keeps this tag only for the next log call on the same thread, so it must be set
      // right before Timber.v on every call.
      Timber.tag(getTimberLogTag(file, function))
      // The throwable is also passed as a trailing format argument so the %-escaped message is
      // still run through formatting.
      Timber.v(
          throwable,
          generateTimberLogMessage(
              message,
              file,
              function,
              service,
              event,
              contextTag,
              componentLookupKey,
              componentId,
              extraData
          ),
          throwable
      )
    }

    // 2 == verbose level
    if (remoteLoggingEnabled && remoteLoggingLevelInt <= 2) {
      // The remote logger gets the raw message and fields, not the formatted and %-escaped text.
      LogzIoRemoteLogger.log(
          LoggingVerbosity.VERBOSE.level,
          message,
          file,
          function,
          service,
          event,
          contextTag,
          componentLookupKey,
          componentId,
          throwable,
          extraData
      )
    }
  }

  /**
   * Same sequence as v at debug level, with remote output passing when the threshold is 3 or
   * lower.
   */
  fun d(
    message: String,
    file: String? = null,
    function: String? = null,
    service: String? = null,
    event: String? = null,
    contextTag: String? = null,
    componentLookupKey: String? = null,
    componentId: String? = null,
    throwable: Throwable? = null,
    extraData: Map<String, Any?> = emptyMap()
  ) {

    if (Timber.treeCount > 0) {
      Timber.tag(getTimberLogTag(file, function))
      Timber.d(
          throwable,
          generateTimberLogMessage(
              message,
              file,
              function,
              service,
              event,
              contextTag,
              componentLookupKey,
              componentId,
              extraData
          ),
          throwable)
    }

    // 3 == debug level
    if (remoteLoggingEnabled && remoteLoggingLevelInt <= 3) {
      LogzIoRemoteLogger.log(
          LoggingVerbosity.DEBUG.level,
          message,
          file,
          function,
          service,
          event,
          contextTag,
          componentLookupKey,
          componentId,
          throwable,
          extraData
      )
    }
  }

  /**
   * Same sequence at info level, where remote output needs a threshold of 4 or lower.
   */
  fun i(
    message: String,
    file: String? = null,
    function: String? = null,
    service: String? = null,
    event: String? = null,
    contextTag: String? = null,
    componentLookupKey: String? = null,
    componentId: String? = null,
    throwable: Throwable? = null,
    extraData: Map<String, Any?> = emptyMap()
  ) {

    if (Timber.treeCount > 0) {
      Timber.tag(getTimberLogTag(file, function))
      Timber.i(
          throwable,
          generateTimberLogMessage(
              message,
              file,
              function,
              service,
              event,
              contextTag,
              componentLookupKey,
              componentId,
              extraData
          ),
          throwable)
    }

    // 4 == info level
    if (remoteLoggingEnabled && remoteLoggingLevelInt <= 4) {
      LogzIoRemoteLogger.log(
          LoggingVerbosity.INFO.level,
          message,
          file,
          function,
          service,
          event,
          contextTag,
          componentLookupKey,
          componentId,
          throwable,
          extraData
      )
    }
  }

  /**
   * Same sequence at warning level, where remote output needs a threshold of 5 or lower.
   */
  fun w(
    message: String,
    file: String? = null,
    function: String? = null,
    service: String? = null,
    event: String? = null,
    contextTag: String? = null,
    componentLookupKey: String? = null,
    componentId: String? = null,
    throwable: Throwable? = null,
    extraData: Map<String, Any?> = emptyMap()
  ) {
    if (Timber.treeCount > 0) {
      Timber.tag(getTimberLogTag(file, function))
      Timber.w(
          throwable,
          generateTimberLogMessage(
              message,
              file,
              function,
              service,
              event,
              contextTag,
              componentLookupKey,
              componentId,
              extraData
          ),
          throwable
      )
    }

    // 5 == warning level
    if (remoteLoggingEnabled && remoteLoggingLevelInt <= 5) {
      LogzIoRemoteLogger.log(
          LoggingVerbosity.WARNING.level,
          message,
          file,
          function,
          service,
          event,
          contextTag,
          componentLookupKey,
          componentId,
          throwable,
          extraData
      )
    }
  }

  /**
   * Same sequence at error level. Its literal 6 is the highest of the five, so it goes remote
   * under any threshold up to 6.
   */
  fun e(
    message: String,
    file: String? = null,
    function: String? = null,
    service: String? = null,
    event: String? = null,
    contextTag: String? = null,
    componentLookupKey: String? = null,
    componentId: String? = null,
    throwable: Throwable? = null,
    extraData: Map<String, Any?> = emptyMap()
  ) {

    if (Timber.treeCount > 0) {
      Timber.tag(getTimberLogTag(file, function))
      Timber.e(
          throwable,
          generateTimberLogMessage(
              message,
              file,
              function,
              service,
              event,
              contextTag,
              componentLookupKey,
              componentId,
              extraData
          ),
          throwable
      )
    }

    // 6 == error level
    if (remoteLoggingEnabled && remoteLoggingLevelInt <= 6) {
      LogzIoRemoteLogger.log(
          LoggingVerbosity.ERROR.level,
          message,
          file,
          function,
          service,
          event,
          contextTag,
          componentLookupKey,
          componentId,
          throwable,
          extraData
      )
    }
  }

  /**
   * Builds the tag as file#function, or file alone when function is null. For example, file "Cart"
   * and function "load" give "Cart#load".
   */
  private fun getTimberLogTag(file: String?, function: String?): String {
    if (file != null) {
      // take keeps at most MAX_LOG_TAG_LENGTH characters, so a long tag is truncated rather than
      // rejected.
      return StringBuilder(file).apply { if (function != null) append("#$function") }.toString()
          .take(MAX_LOG_TAG_LENGTH)
    }
    // A function name given without a file is dropped here.
    return DEFAULT_LOG_TAG
  }

  /**
   * Assembles the local log text. Null context values print as the word null rather than being
   * left out.
   */
  private fun generateTimberLogMessage(
    message: String,
    file: String? = null,
    function: String? = null,
    service: String? = null,
    event: String? = null,
    contextTag: String? = null,
    componentLookupKey: String? = null,
    componentId: String? = null,
    extraData: Map<String, Any?> = emptyMap()
  ): String {
    // The return inside the trailing apply exits this function with the escaped copy, so the plain
    // string from the chain is thrown away. For example, "50%" comes out as "50%%", and Timber's
    // format pass turns it back into "50%".
    StringBuilder()
        .apply {
          // Example: message "hi" with service "api" and the other fields null gives "hi", a new
          // line, then "context_tag=null service=api event=null".
          append("$message\n" + "context_tag=$contextTag service=$service event=$event")
          // add component info if present
          if (componentLookupKey != null) {
            // componentId appears only together with a lookup key, and a key with a null id prints
            // component_id=null.
            append(" component=$componentLookupKey component_id=$componentId")
          }
          // add extra data if present
          if (!extraData.isEmpty()) {
            // Appends the map's toString form on its own line, for example {count=3}.
            append("\n$extraData")
          }
        }
        .toString()
        .apply {
          // Escape any special characters (e.g. %) so they are not interpreted in string formatting
          return this.replace("%", "%%")
        }
  }
}
