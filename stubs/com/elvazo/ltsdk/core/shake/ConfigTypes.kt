// Stand-in for the BLK network SDK (core.shake): the entry types of its shared config tables.
package com.elvazo.ltsdk.core.shake

class ConfigItem

class ConfigRule

class ConfigEntry
