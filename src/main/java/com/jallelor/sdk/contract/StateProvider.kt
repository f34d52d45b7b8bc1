/*
 * Declares an empty interface; the liveness scanner takes one as a constructor argument.
 */
package com.jallelor.sdk.contract

interface StateProvider
