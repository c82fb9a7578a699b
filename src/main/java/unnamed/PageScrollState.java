package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a page of the item editor stood: the entry being edited, else the first fully visible
 * one, else the first visible one; ItemEditPagesAdapter scrolls back to the first of these set.
 */
public final class PageScrollState implements Parcelable {
    public final Integer selectedPosition;
    public final Integer firstCompletelyVisiblePosition;
    public final Integer firstVisiblePosition;

    public PageScrollState(Integer selectedPosition, Integer firstCompletelyVisiblePosition, Integer firstVisiblePosition) {
        this.selectedPosition = selectedPosition;
        this.firstCompletelyVisiblePosition = firstCompletelyVisiblePosition;
        this.firstVisiblePosition = firstVisiblePosition;
    }

    public static final Creator<PageScrollState> CREATOR = new Creator<PageScrollState>() {
        @Override
        public PageScrollState createFromParcel(Parcel in) {
            return new PageScrollState((Integer) in.readValue(null), (Integer) in.readValue(null), (Integer) in.readValue(null));
        }

        @Override
        public PageScrollState[] newArray(int size) {
            return new PageScrollState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(selectedPosition);
        dest.writeValue(firstCompletelyVisiblePosition);
        dest.writeValue(firstVisiblePosition);
    }
}
