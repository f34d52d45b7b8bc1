/*
 * Lets session config name the scanner mode type as AssuranceType.
 */
package com.jallelor.sdk.config

typealias AssuranceType = com.jallelor.sdk.scan.ScannerMode
