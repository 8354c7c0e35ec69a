/*
 * Lists selectable backends; PepperSDK looks up each envStr to pick a host prefix and websocket
 * URL.
 */
package com.pelnono.peppersdk

enum class PepperEnvironment(val envStr: String) {
  DEVELOPMENT("development"),
  DEVELOPMENT2("development2"),
  UAT("uat"),
  UATUSEAST1("uatUsEast1"),
  UATUSEAST2("uatUsEast2"),
  UATUSWEST2("uatUsWest2"),
  STAGING("staging"),
  STAGINGUSEAST1("stagingUsEast1"),
  STAGINGUSEAST2("stagingUsEast2"),
  STAGINGUSWEST2("stagingUsWest2"),
  /**
   * Maps to an empty host prefix, so production hosts are used unprefixed.
   */
  PRODUCTION("production"),
  PRODUCTIONUSEAST1("productionUsEast1"),
  PRODUCTIONUSEAST2("productionUsEast2"),
  PRODUCTIONUSWEST2("productionUsWest2")
}
