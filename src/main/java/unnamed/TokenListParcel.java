/*
 * Parcelable holding a query id and a list of token strings. It is written as numbered fields
 * inside one enclosing span: field 1 is the token list and field 2 is the query id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class TokenListParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<TokenListParcel> CREATOR = new SafeParcelCreator((byte) 3);
    public final ArrayList tokens;
    public final String queryId;
    public TokenListParcel(String queryId, ArrayList tokens) {
        this.tokens = tokens;
        this.queryId = queryId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = AspectTiler.begin(parcel, 20293);
        final ArrayList tokens = this.tokens;
        int listStart;
        // A null list writes no field 1 at all, so a reader sees the field as absent.
        if (tokens != null) {
            listStart = AspectTiler.begin(parcel, 1);
            parcel.writeStringList(tokens);
            AspectTiler.finish(parcel, listStart);
        }
        AspectTiler.writeString(parcel, 2, queryId);
        // Closes the span opened at begin, so it must come after every field has been written.
        AspectTiler.finish(parcel, header);
    }
}
