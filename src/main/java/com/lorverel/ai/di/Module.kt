/*
 * Builds a standalone Koin module by running the given DSL block on it.
 */
package com.lorverel.ai.di

import org.koin.core.module.Module

fun module(init: Module.() -> Unit): Module = Module().apply(init)
