package com.tencent.tinker.loader.shareutil;

/**
 * Stand-in for Tinker's SharePatchInfo (not served on Maven Central): the installed patch's
 * versions, as a patch reporter receives them.
 */
public class SharePatchInfo {
    public String oldVersion;
    public String newVersion;
}
