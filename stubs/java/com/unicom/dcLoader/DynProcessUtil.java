// Stand-in for the Unicom billing SDK's process helper: the ids of the running processes of this app's user.
package com.unicom.dcLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DynProcessUtil {
    private DynProcessUtil() {
    }

    public static int[] getProcessIdList() {
        String uidLine = "Uid:\t" + android.os.Process.myUid() + "\t";
        List<Integer> pids = new ArrayList<Integer>();
        File[] entries = new File("/proc").listFiles();
        if (entries != null) {
            for (File entry : entries) {
                if (entry.getName().matches("\\d+") && statusHas(new File(entry, "status"), uidLine)) {
                    pids.add(Integer.valueOf(entry.getName()));
                }
            }
        }
        if (pids.isEmpty()) {
            pids.add(android.os.Process.myPid());
        }
        int[] result = new int[pids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = pids.get(i);
        }
        return result;
    }

    private static boolean statusHas(File status, String prefix) {
        try {
            BufferedReader in = new BufferedReader(new FileReader(status));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.startsWith("Uid:")) {
                        return line.startsWith(prefix);
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
