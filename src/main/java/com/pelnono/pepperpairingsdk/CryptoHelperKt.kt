@file:JvmName("CryptoHelperKt")

package com.pelnono.pepperpairingsdk

const val IV_SIZE = 16
