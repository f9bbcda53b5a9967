/*
 * Exercises four small pieces of the app under Robolectric, each built directly with the
 * application context and no activity: a sliding panel made from an attribute set, that panel's
 * saved state carried through a Parcel, an audio item written and read back as a Parcelable, and a
 * scrolling text view's focus reporting.
 */
package com.mivorio.dev455392.app451493;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void slidingPanelBuildsFromXmlAttributesAndHidesWhenItsAnimationEnds() {
        // The attribute set supplies only animationDuration, and the panel must still start
        // VISIBLE.
        final SlidingPanel panel = new SlidingPanel(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.animationDuration, "500").build());
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The listener is called directly with a null animation, so onAnimationEnd must not use
        // its argument.
        panel.animationListener.onAnimationEnd(null);

        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void slidingPanelSavedStateKeepsTheOpenStateAcrossAParcel() {
        final Parcel in = Parcel.obtain();
        // Hand-writes what CREATOR reads here: the superclass state first, then the open state as
        // one int, 1.
        new View.BaseSavedState(View.BaseSavedState.EMPTY_STATE).writeToParcel(in, 0);
        in.writeInt(1);
        // Rewind so CREATOR reads from the first byte written.
        in.setDataPosition(0);
        final SlidingPanel.SavedState state = (SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(in);

        // Writing the state out and reading it back a second time checks that writeToParcel keeps
        // the order CREATOR reads.
        final Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);

        assertEquals(1, ((SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(out)).openState);
    }

    @Test
    public void audioItemComesBackThroughAParcel() {
        final Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new AudioItem((byte) 0), 0);
        parcel.setDataPosition(0);

        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
    }

    @Test
    public void scrollingTextViewReportsFocusAndKeepsIt() {
        final ScrollingTextView view = new ScrollingTextView(context, null);
        // A new view must report focus before anything requests it.
        assertTrue(view.isFocused());

        // Gaining focus, clearing it and losing window focus must all still leave isFocused true.
        view.setFocusable(true);
        view.requestFocus();
        view.clearFocus();
        view.onWindowFocusChanged(false);

        assertTrue(view.isFocused());
    }
}
