// Stand-in for the ticketing sign-in SDK's enums (com.dranotix.authenticationsdk): the token
// sources, deployment environment and region.
package com.dranotix.authenticationsdk

/** The ticketing systems a signed-in member can hold a token for. */
enum class AuthSource { ARCHTICS, HOST, MFX, SPORTXR }

enum class TMXDeploymentEnvironment { Production }

enum class TMXDeploymentRegion { US }
