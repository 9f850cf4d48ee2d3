/*
 * Runs shell commands in a root shell to add or remove Linux policy-routing rules keyed on a
 * source address. addIpRule and delIpRule first call haveRoot, which tests su by listing the app's
 * own code path. They then read the current rule list with exeRootCmd and run the change through
 * exeRootCmdSilent only when the address text is absent (for add) or present (for delete). Each
 * command starts its own su process, which gets the command and an exit line on stdin, so no shell
 * state carries over between calls.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class RootCmd {
    private static final String TAG = "RootCmd";

    public static void addIpRule(Context context, String sourceIp,
                                 String tableId) {
        boolean HaveRoot = RootCmd.haveRoot(context);
        int addIP;
        String IPRoute = null;
        String cmd = "ip rule add "
                + "from " + shellQuote(sourceIp) + " "
                + "lookup " + shellQuote(tableId);
        if (HaveRoot) {
            Log.i(TAG, "start --- IpRoute");
            IPRoute = RootCmd.exeRootCmd("ip rule");
            Log.i(TAG, "addIpRule: IPRoute = " + IPRoute);
            // This is a plain substring match on the whole listing and the table id is not part of
            // it, so an existing rule for this address with another table also skips the add.
            if (!IPRoute.contains(sourceIp)) {
                addIP = RootCmd.exeRootCmdSilent(cmd);
                Log.i(TAG, "addIpRule: addIP = " + addIP);
            }
        } else {
            Log.i(TAG, "addIpRule: no root");
        }
    }

    public static void delIpRule(Context context, String sourceIp) {
        boolean HaveRoot = RootCmd.haveRoot(context);
        int delIP;
        String IPRoute = null;
        String cmd = "ip rule del "
                + "from " + shellQuote(sourceIp);
        if (HaveRoot) {
            Log.i(TAG, "start --- IpRoute");
            IPRoute = RootCmd.exeRootCmd("ip rule");
            Log.i(TAG, "delIpRule: IPRoute = " + IPRoute);
            // Deletion runs only when the address text appears in the listing, and the del command
            // names only the source, so the table is not matched.
            if (IPRoute.contains(sourceIp)) {
                delIP = RootCmd.exeRootCmdSilent(cmd);
                Log.i(TAG, "delIpRule: del = " + delIP);
            }
        }
    }

    /**
     * Wraps the value in single quotes and rewrites each embedded quote as close, escaped quote,
     * reopen, so a'b becomes 'a'\''b' and the shell sees the exact text; String.valueOf turns null
     * into the text null.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    public static boolean haveRoot(Context context) {
        // An exit status of 0 from ls on the app's own code path through su counts as root access;
        // a failed su launch makes exeRootCmdSilent return -1, which also counts as no root.
        int i = RootCmd.exeRootCmdSilent("ls " + context.getPackageCodePath());
        if (i != 0) {
            Log.i(TAG, "not root!");
            return false;
        }
        Log.i(TAG, "have root!");
        return true;
    }

    /**
     * Returns the command's stdout as lines, each ending in a newline, or whatever was read before
     * an exception; stderr is not read and the exit status is ignored.
     */
    public static String exeRootCmd(String cmd) {
        StringBuilder builder = new StringBuilder();
        BufferedWriter dos = null;
        BufferedReader br = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("su root");
            dos = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Log.i(TAG, "modIpRule: " + cmd);
            dos.write(cmd + "\n");
            dos.flush();
            // Sending exit lets the shell end, which closes its stdout so the readLine loop below
            // reaches null and stops.
            dos.write("exit\n");
            dos.flush();
            String string;
            while ((string = br.readLine()) != null) {
                builder.append(string);
                builder.append("\n");
            }
            // Output is drained before waitFor so the child cannot stall on a full pipe while this
            // thread waits.
            p.waitFor();
        } catch (Exception e) {
            Log.d(TAG, "root been exception." + e.toString());
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Destroying in finally releases the su process on both the normal path and the
            // exception path.
            if (p != null) p.destroy();
        }
        return builder.toString();
    }

    /**
     * Returns the su process exit status, which is the last command's status because exit is sent
     * without a code, or -1 if launching or waiting failed; output is never read.
     */
    public static int exeRootCmdSilent(String cmd) {
        int result = -1;
        BufferedWriter dos = null;
        Process p = null;
        StringBuilder builder = new StringBuilder();
        try {
            p = Runtime.getRuntime().exec("su root");
            dos = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
            Log.i(TAG, "exeRootCmdSilent: " + cmd);
            dos.write(cmd + "\n");
            dos.flush();
            dos.write("exit\n");
            dos.flush();
            p.waitFor();
            result = p.exitValue();
        } catch (Exception e) {
            Log.d(TAG, "root been exception." + e.toString());
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) p.destroy();
        }
        return result;
    }
}
