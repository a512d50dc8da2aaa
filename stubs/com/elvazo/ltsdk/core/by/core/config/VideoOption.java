/* Stand-in for the BeiYe network SDK's VideoOption (an opaque holder of video settings). */
package com.elvazo.ltsdk.core.by.core.config;

public class VideoOption {
}
