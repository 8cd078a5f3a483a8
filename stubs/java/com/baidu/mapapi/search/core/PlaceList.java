// Part of the Baidu search stand-in (no vendor counterpart): the place list the stand-in searches
// answer from, read from <stubs.data.dir>/places.txt (stubs.data.dir defaults to stubs/data).
// One place a line: name|address|city|latitude|longitude|type; lines starting with # are skipped.
package com.baidu.mapapi.search.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class PlaceList {
    /** One place. */
    public static final class Place {
        public final String name, address, city, type;
        public final double latitude, longitude;

        Place(String[] f) {
            name = f[0].trim();
            address = f[1].trim();
            city = f[2].trim();
            latitude = Double.parseDouble(f[3].trim());
            longitude = Double.parseDouble(f[4].trim());
            type = f[5].trim();
        }

        /** Distance in metres to the given point. */
        public double distanceTo(double lat, double lng) {
            double r = 6371000, p1 = Math.toRadians(lat), p2 = Math.toRadians(latitude);
            double dp = p2 - p1, dl = Math.toRadians(longitude - lng);
            double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
        }

        public boolean matches(String keyword) {
            return keyword == null || name.contains(keyword) || address.contains(keyword);
        }
    }

    private PlaceList() {
    }

    /** Reads the list afresh, so a test may change the file between searches. */
    public static List<Place> load() {
        List<Place> places = new ArrayList<Place>();
        File file = new File(System.getProperty("stubs.data.dir", "stubs/data"), "places.txt");
        if (!file.isFile()) {
            return places;
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] f = line.split("\\|");
                    if (!line.startsWith("#") && f.length == 6) {
                        try {
                            places.add(new Place(f));
                        } catch (NumberFormatException e) {
                            // a line with bad coordinates is skipped
                        }
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            places.clear();
        }
        return places;
    }
}
