package com.pelnono.move.client

/**
 * Callback interface for registration results.
 */
interface RegistrationCallback {
    /**
     * Neither callback carries details, so callers learn only whether registration succeeded.
     */
    fun onSuccess()
    fun onFailure()
}
