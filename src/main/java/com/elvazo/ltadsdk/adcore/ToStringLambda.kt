/*
 * Every event maps to the same placeholder, so three events joined with commas give "?,?,?".
 */
package com.elvazo.ltadsdk.adcore

// Turns each event into a bound "?" placeholder for an SQL IN clause.
internal object ToStringLambda : (EventInfo) -> String {
    override fun invoke(event: EventInfo): String {
        return "?"
    }
}
