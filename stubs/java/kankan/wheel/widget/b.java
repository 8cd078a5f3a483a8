// Stand-in for the wheel widget's click listener (obfuscated name as the app calls it).
package kankan.wheel.widget;

public interface b {
    void a(WheelView wheel);
}
