// Stand-in for the wheel widget's scroll listener (obfuscated name as the app calls it): called when a scroll ends.
package kankan.wheel.widget;

public interface g {
    void a(WheelView wheel);
}
