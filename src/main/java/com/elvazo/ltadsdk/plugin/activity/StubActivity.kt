package com.elvazo.ltadsdk.plugin.activity

import android.app.Activity

/** A host activity declared for plugin screens (launch mode and theme come from the manifest). */
class StubActivity : Activity()
