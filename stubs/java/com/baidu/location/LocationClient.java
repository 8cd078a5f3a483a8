// Stand-in for the Baidu location SDK's client (a device service): start() reads the position from a
// setting and delivers one fix to the registered listeners on the main looper.
// Setting: the System properties baidu.location.lat, .lng, .province, .city, .cityCode, .street,
// else the same keys (lat, lng, province, city, cityCode, street) in <stubs.data.dir>/location.properties
// (stubs.data.dir defaults to stubs/data), else a fixed place in Beijing.
// Without setIsNeedAddress(true) the fix carries no province, city or street.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Takes one fix from the setting and hands it to every listener on the main looper. */
    public void start() {
        final BDLocation fix = readFix(option.needAddress);
        final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    private static BDLocation readFix(boolean withAddress) {
        Properties file = new Properties();
        File path = new File(System.getProperty("stubs.data.dir", "stubs/data"), "location.properties");
        if (path.isFile()) {
            try {
                InputStream in = new FileInputStream(path);
                try {
                    file.load(new InputStreamReader(in, "UTF-8"));
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                file.clear();
            }
        }
        double lat = Double.parseDouble(setting(file, "lat", "39.9087"));
        double lng = Double.parseDouble(setting(file, "lng", "116.3975"));
        String cityCode = setting(file, "cityCode", "131");
        if (!withAddress) {
            return new BDLocation(lat, lng, null, null, cityCode, null);
        }
        return new BDLocation(lat, lng, setting(file, "province", "北京市"), setting(file, "city", "北京市"),
                cityCode, setting(file, "street", "东长安街"));
    }

    private static String setting(Properties file, String key, String fallback) {
        String value = System.getProperty("baidu.location." + key);
        if (value == null) {
            value = file.getProperty(key);
        }
        return value == null ? fallback : value.trim();
    }
}
