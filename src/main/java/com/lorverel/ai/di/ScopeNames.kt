/*
 * Scope name used both to declare Activity scopes and to create them.
 */
package com.lorverel.ai.di

const val ActivityScope = "Activity"
