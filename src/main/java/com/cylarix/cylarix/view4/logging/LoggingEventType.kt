/*
 * Lists the eleven event kinds that LoggingActivity maps to one card style each.
 */
package com.cylarix.cylarix.view4.logging

enum class LoggingEventType {
	UI,
	Network,
	Error,
	Info,
	Belnovel_Helper,
	Belnovel_SessionListener,
	Belnovel_AggregatorListener,
	Belnovel_Logger,
	Keyword,
	Momento_Helper,
	HealthConnect
}
