// Stand-in for the wheel widget's view adapter interface (obfuscated names as the app calls them).
package kankan.wheel.widget.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface a_2 {
    /** Number of items. */
    int a();

    /** The view for item index, reusing convertView when given. */
    View a(int index, View convertView, ViewGroup parent);

    /** The view for an empty row above the first / below the last item, or null. */
    View a(View convertView, ViewGroup parent);

    /** Registers a data observer. */
    void a(DataSetObserver observer);

    /** Unregisters a data observer. */
    void b(DataSetObserver observer);
}
