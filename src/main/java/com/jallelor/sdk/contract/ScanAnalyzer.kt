/*
 * Names the lighting detector contract that AnalysisComponent implements for scans.
 */
package com.jallelor.sdk.contract

import com.jallelor.sdk.pipeline.LightingDetector

interface ScanAnalyzer : LightingDetector
