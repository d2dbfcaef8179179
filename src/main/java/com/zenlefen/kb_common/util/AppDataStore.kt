/*
 * Declares the single preferences DataStore on Context, plus two accessors with JVM names so that
 * Java callers can reach it.
 */
package com.zenlefen.kb_common.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one Preferences DataStore, the file behind DataStoreUtil. */
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_data_store")

/**
 * The delegate keeps one instance per process for this file name, whichever Context is passed.
 */
@JvmName("appDataStoreOf")
fun getAppDataStore(context: Context): DataStore<Preferences> = context.appDataStore

@JvmName("appDataStoreOfReceiver")
fun Context.getAppDataStore(): DataStore<Preferences> = appDataStore
