// Stand-in for the ticketing sign-in SDK's enums (com.ticketmaster.authenticationsdk): the token
// sources, deployment environment and region.
package com.ticketmaster.authenticationsdk

/** The ticketing systems a signed-in member can hold a token for. */
enum class AuthSource { ARCHTICS, HOST, MFX, SPORTXR }

enum class TMXDeploymentEnvironment { Production }

enum class TMXDeploymentRegion { US }
