package com.lorverel.ai.logger

import co.touchlab.kermit.Logger

// Wraps a Kermit Logger instance as an AppLogger
fun kermitAppLogger(kermitLogger: Logger): AppLogger {
    // Each call wraps the given Kermit logger, and the tag comes from that logger.
    return object : KermitAppLogger {
        override val logger: Logger = kermitLogger
    }
}
