/*
 * What the event reporter's background steps hold on to: the reporter, and for a settled batch
 * the events and what runs after.
 */
package com.elvazo.ltadsdk.adcore

class EventReporterOwner(val reporter: EventReporter)

class UpdateEventsCapture(val reporter: EventReporter, val infos: List<EventInfo>, val onDone: (() -> Unit)?)
