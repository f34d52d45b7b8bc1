/*
 * The claim response type under a scanner state name.
 */
package com.jallelor.sdk.scan

typealias ScannerState = com.jallelor.sdk.claim.ClaimResponse
