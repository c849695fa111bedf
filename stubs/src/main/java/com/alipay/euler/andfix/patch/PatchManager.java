// Stand-in for AndFix's PatchManager (hot patching; the library is not served here).
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the patch files it is given; no method is ever replaced here. addPatch fails with an
 * IOException for a file that does not exist.
 */
public class PatchManager {

    private final Context context;
    private final List<String> patches = new ArrayList<>();
    private String appVersion;

    public PatchManager(Context context) {
        this.context = context;
    }

    public void init(String appVersion) {
        this.appVersion = appVersion;
    }

    public void addPatch(String path) throws IOException {
        if (!new File(path).isFile()) {
            throw new IOException("patch not found: " + path);
        }
        patches.add(path);
    }

    public List<String> getPatches() {
        return patches;
    }
}
