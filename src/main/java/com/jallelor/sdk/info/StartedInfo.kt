/*
 * The server's started message is the claim response under another name.
 */
package com.jallelor.sdk.info

typealias StartedInfo = com.jallelor.sdk.claim.ClaimResponse
