// Stand-in for the wheel widget's value-change listener (obfuscated name as the app calls it).
package kankan.wheel.widget;

public interface c {
    void a(WheelView wheel, int oldValue, int newValue);
}
