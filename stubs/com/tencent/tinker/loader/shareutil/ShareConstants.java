package com.tencent.tinker.loader.shareutil;

/**
 * Stand-in for Tinker's ShareConstants (not served on Maven Central): the flag the app passes.
 */
public class ShareConstants {
    /** Dex, library and resource patching all enabled. */
    public static final int TINKER_ENABLE_ALL = 0x07;
}
