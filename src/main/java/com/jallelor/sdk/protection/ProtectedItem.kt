/*
 * An empty marker class with no members of its own.
 */
package com.jallelor.sdk.protection

class ProtectedItem
