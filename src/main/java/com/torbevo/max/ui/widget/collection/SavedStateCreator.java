/*
 * Parcelable creator for AdapterViewAnimator.SavedState. The untyped Creator methods delegate to
 * parse and createArray, which build a state from the parcel and an array of the requested size.
 */
package com.torbevo.max.ui.widget.collection;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return parse(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public AdapterViewAnimator.SavedState parse(Parcel in) {
        return new AdapterViewAnimator.SavedState(in);
    }

    public AdapterViewAnimator.SavedState[] createArray(int size) {
        // Elements start null.
        return new AdapterViewAnimator.SavedState[size];
    }
}
