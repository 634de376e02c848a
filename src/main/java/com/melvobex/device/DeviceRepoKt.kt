/*
 * Cache key under which DeviceRepo writes and reads the current device.
 */
@file:JvmName("DeviceRepoKt")

package com.melvobex.device

const val KEY_DEVICE = "KEY_DEVICE"
