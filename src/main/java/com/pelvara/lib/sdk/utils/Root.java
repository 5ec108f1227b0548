package com.pelvara.lib.sdk.utils;

import android.os.Build;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class Root {
    private static String TAG = Root.class.getName();
    /**
     * check for test-keys rom, may have root permission
     */
    public boolean hasTestKeys() {
        boolean result = false;
        String buildTags = Build.TAGS;   // ro.build.tags
        PelvaraLog.debugTag(TAG, buildTags);
        if (buildTags != null) {
            if (buildTags.contains("test-keys")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * check for has Superuser.apk
     */
    public boolean hasSuperuserApk() {
        boolean result = false;
        File file;
        try {
            // Only this one fixed path is checked.
            file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                result = true;
                PelvaraLog.debugTag(TAG, file.getName() + " exist");
            }
        } catch (Exception e) {
            PelvaraLog.errorTag(TAG, "check file /system/app/Superuser.apk exception");
        }
        if (!result) {
            PelvaraLog.debugTag(TAG, "/system/app/Superuser.apk NOT exist");
        }
        return result;
    }

    /**
     * check for su binary
     */
    public boolean hasSuBinary() {
        ExecShell shell = new ExecShell();
        ArrayList<String> paths = shell.executeCommand(ExecShell.SHELL_CMD.check_su_binary);
        PelvaraLog.debugTag(TAG, ExecShell.SHELL_CMD.check_su_binary.toString() + ": " + paths);
        // Any non-null result counts as found, including an empty list.
        if (paths != null) {
            return true;
        }

        return false;
    }

    /**
     * check shell command su
     * run : su
     * if process result input stream size = 0, return true
     */
    public boolean checkSuCommand() {
        Process process = null;
        ArrayList<String> result = new ArrayList<String>();
        try {
            // Stdin is closed with nothing written, and readLine blocks until su closes its output. The
            // method returns true only if su starts and prints nothing. A missing su binary throws
            // and gives false.
            process = Runtime.getRuntime().exec("su");
            String s ="";
            BufferedReader stdInput = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            BufferedWriter stdOutput = new BufferedWriter(
                    new OutputStreamWriter(process.getOutputStream()));
            stdOutput.close();

            while ((s = stdInput.readLine()) != null) {
                PelvaraLog.debugTag(TAG, s);
                result.add(s);
            }
            if (result.size() == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            PelvaraLog.debugTag(TAG, "process null");

        } finally {
            // This runs on every path, including the early returns, so the su process is always
            // destroyed.
            if (process != null) {
                try {
                    PelvaraLog.debugTag(TAG, "kill process " + process.toString());
                    process.destroy();
                } catch (Exception e) {
                    PelvaraLog.debugTag(TAG, "Exception kill process " + process.toString());
                }
            }
        }
        return false;
    }

    /**
     * check whether a file can be created under the system path
     */
    public boolean canWriteSystemPath() {
        boolean isSuc = false;
        // This is a relative path, resolved against the process working directory.
        File temp = new File("system/test_root");
        try {
            isSuc = temp.createNewFile();
        } catch (Exception e) {
            PelvaraLog.debugTag("Root", "Exception create new file ");
        }

        // The file is deleted only if this call created it, so a pre-existing file is left alone.
        if (isSuc) {
            temp.delete();
        }

        return isSuc;
    }

    /**
     * Only the apk and su-binary checks decide the result.
     */
    public boolean isRooted() {
        return (hasSuperuserApk() || hasSuBinary());
    }
}
