/*
 * Declares an empty interface with no members to implement.
 */
package com.jallelor.sdk.contract

interface ConfigProvider
