/*
 * Checks parts of the app that cross a Parcel or touch views; each test builds the object, drives
 * it through the framework path it uses, and asserts on what comes out. Two tests go through a
 * Parcel. A result receiver is written and re-created through its CREATOR. A ResultData is
 * written, read back and written again so that two marshalled byte arrays can be compared. The
 * other tests set and read a group-wide alpha property, look up a delegate stub through
 * asInterface, and map integer codes to MapType values, with no state shared between tests.
 */
package app.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.anim.ChildrenAlphaProperty;
import app.sun.MapType;
import common.ResultEntry;
import location.ResultData;
import mivelor.PolylineDelegate;
import mivelor.PolylineDelegateStub;

/**
 * The public parts that work over parcels or views.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelablePartsTest {

    @Test
    public void receiverSentAcrossAParcelDeliversTheResult() {
        // The constructor is handed a parcel whose only content is a null binder, rewound to
        // position 0 so reading starts at that entry.
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        // A one-slot array lets the anonymous subclass hand the bundle back, since a captured
        // local must be effectively final.
        final Bundle[] received = new Bundle[1];
        BundleResultReceiver receiver = new BundleResultReceiver(empty) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // The code is stored inside the same bundle so one object carries both values back
                // to the assertions.
                resultData.putInt("code", resultCode);
                received[0] = resultData;
            }
        };
        Parcel parcel = Parcel.obtain();
        // Writing and then reading through CREATOR after rewinding yields a second object; the
        // test calls that object's receiver, so a result must travel from it back to the first
        // receiver's onReceiveResult.
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BundleResultReceiver sent = BundleResultReceiver.CREATOR.createFromParcel(parcel);

        Bundle data = new Bundle();
        data.putString("k", "v");
        // Delivering code 7 with k = v should reach the override above, which adds code = 7 to the
        // same bundle.
        sent.receiver.onResult(7, data);

        assertEquals("v", received[0].getString("k"));
        assertEquals(7, received[0].getInt("code"));
    }

    @Test
    public void resultDataRoundTripsThroughResultCreator() {
        // A nested ResultData and a two-entry list give the write path a child object and a list
        // to serialise, not just scalars.
        ResultData inner = new ResultData(2, null, null, null, null, null);
        ResultData data = new ResultData(1, "OK", "2026-12-16", "key", Arrays.asList(new ResultEntry(), new ResultEntry()), inner);
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // marshall captures the bytes before the read; the copy written to a fresh parcel must
        // give identical bytes, so any field lost or reordered between writeToParcel and CREATOR
        // shows up.
        byte[] written = parcel.marshall();
        parcel.setDataPosition(0);

        ResultData copy = ResultData.CREATOR.createFromParcel(parcel);
        Parcel again = Parcel.obtain();
        copy.writeToParcel(again, 0);

        assertArrayEquals(written, again.marshall());
    }

    @Test
    public void childrenAlphaSetsEachChildAndIsRead() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView first = new TextView(group.getContext());
        TextView second = new TextView(group.getContext());
        group.addView(first);
        group.addView(second);
        // With both children at their default alpha, get returns 1.
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group));

        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.25f);

        assertEquals(0.25f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group));
        // The second child takes the value while the group's own alpha stays 1, so the property
        // changes the children rather than the group.
        assertEquals(0.25f, second.getAlpha(), 0);
        assertEquals(1f, group.getAlpha(), 0);
    }

    @Test
    public void delegateStubIsFoundInItsOwnProcess() {
        // Only the abstract members are overridden, with empty bodies; the test needs a live stub
        // instance, not working behaviour.
        PolylineDelegateStub stub = new PolylineDelegateStub() {
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                return false;
            }

            @Override
            public void remove() {
            }

            @Override
            public int getPointCount() {
                return 0;
            }

            @Override
            public boolean isEqualTo(PolylineDelegate other) {
                return false;
            }
        };
        // asInterface given the stub itself returns that same object rather than a wrapper.
        assertSame(stub, PolylineDelegateStub.asInterface(stub));
    }

    @Test
    public void mapTypeFromCode() {
        // Codes 1 and 6 map to named types, and 7 returns null instead of throwing.
        assertEquals(MapType.SATELLITE, MapType.fromCode(1));
        assertEquals(MapType.DARK, MapType.fromCode(6));
        assertNull(MapType.fromCode(7));
    }
}
