/*
 * Comparator whose behaviour depends on a type code chosen at construction.
 */
package media.decoder;

import android.net.wifi.ScanResult;

import com.my.tracker.obfuscated.o_2;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final int type;

    public OrderComparator(int type) {
        this.type = type;
    }

    // Type 0 orders layout entries by descending priority; any other type compares scan results.
    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            case 0:
                // Arguments are swapped to put the higher priority first. With first at 2 and
                // second at 5, Integer.compare(5, 2) is 1, so first sorts after second.
                return Integer.compare(((CueLayout.Entry) second).priority, ((CueLayout.Entry) first).priority);
            default:
                return o_2.b((ScanResult) first, (ScanResult) second);
        }
    }
}
