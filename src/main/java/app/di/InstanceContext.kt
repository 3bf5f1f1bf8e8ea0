/*
 * Bundles the logger, scope and optional parameters handed to instance factories.
 */
package app.di

import logging.Logger
import parameter.ParameterList
import scope.KoinScope

class InstanceContext(
    val logger: Logger,
    val scope: KoinScope,
    val params: ParameterList?
)
