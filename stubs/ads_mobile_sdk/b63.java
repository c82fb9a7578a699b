package ads_mobile_sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import unnamed.BannerAd;

/**
 * Stand-in for the mobile ads SDK's loaded banner: its view is a plain grey placeholder the size
 * of a standard banner (320 x 50 dp) that reads "Ad".
 */
public final class b63 implements BannerAd {
    /** The banner's view. */
    public final View c;
    /** The banner's state, which holds its size. */
    public final State e = new State();

    public b63(Context context) {
        TextView placeholder = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        placeholder.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density)));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setText("Ad");
        placeholder.setContentDescription("Ad");
        c = placeholder;
    }

    /** Where the banner came from: its response information. */
    public final b63 getSource() {
        return this;
    }

    public final b63 getResponseInfo() {
        return this;
    }

    /** The ad unit the banner was loaded for; the stand-in has none. */
    public final String b() {
        return "";
    }

    public static final class State {
        public final Lazy u = new Lazy();
    }

    /** The banner's lazily set size. */
    public static final class Lazy {
        public final Object a(String uninitializedMessage) {
            return new hm1();
        }
    }
}
