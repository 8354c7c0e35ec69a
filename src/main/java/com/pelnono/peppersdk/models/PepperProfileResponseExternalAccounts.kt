package com.pelnono.peppersdk.models

/**
 * The user's external accounts (Cognito, LoginRadius).
 */
typealias PepperProfileResponseExternalAccounts = PepperProfileResponsePepperUserExternalAccountMap
