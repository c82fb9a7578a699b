/*
 * Holds up to three objects and a byte kind tag, so one class can carry several unrelated roles.
 * Callers must read first, second and third according to kind. The popup constructor pairs an
 * anchor view with a PopupMenuModel and hands out menu inflaters on that model's context. The
 * static binders look up required child views by ID in a fixed order and store the ones they find
 * under kind 20 or 16. When a view is missing, they pass the first missing view's resource name to
 * ErrorLog.
 */
package unnamed;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.OverwritingInputMerger;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.material.navigation.NavigationView;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.mode.sound.SoundVolumeMeter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.zip.Adler32;


/**
 * One object whose three fields change role by kind: view bindings. Only the methods that match
 * the constructor used are valid, and any other call fails on a cast.
 */
public final class MultiRoleHolder {
    /**
     * Values set in this class are 0 (popup), 16 (seek bars) and 20 (sound item). The generic
     * constructors take any value from their callers.
     */
    public final byte kind;

    /**
     * For kind 16, first is the root ScrollView and second and third are the two SeekBars. For
     * kind 20, they are the info holder, the meter and the top wrapper.
     */
    public Object first, second, third;

    /** Popup role: the menu (also in second) and the listener of its items (or in third). */
    public PopupMenuModel menu;
    public Object itemListener;

    /**
     * Stores its arguments as given, with no checks, so null fields are possible.
     */
    public MultiRoleHolder(Object o, Object o1, Object o2, byte kind){
        this.first=o;
        this.second=o1;
        this.third=o2;
        this.kind=kind;
    }

    /** Popup role: a menu shown over anchor (first) in context, built by its caller. */
    public MultiRoleHolder(Context context, View anchor) {
        this.kind = 0;
        this.first = anchor;
        // The model receives this holder while it is still being built: first is already set, but
        // second is not yet.
        this.menu = new PopupMenuModel(context, this);
        this.second = menu;
    }

    /**
     * Returns a fresh inflater on every call. The menu field is set only by the popup constructor,
     * so in any other role this dereferences null.
     */
    public final MenuInflater newBuilder() {
        return new SupportMenuInflater(menu.getContext());
    }

    public final MenuInflater getMenuInflater() {
        return newBuilder();
    }

    public MultiRoleHolder(ViewGroup group, ViewGroup group1, EditText text, ViewGroup group2, byte kind){
        this.kind=kind;
        this.first=group1;
        this.second=text;
        this.third=group2;
    }

    public static MultiRoleHolder bindSoundItem(ViewGroup group) {
        // The id variable tracks the lookup being tried, so the error message names the first
        // missing view. For example, if the info view is found but the meter is not, id is
        // soundMeter.
        int id = R.id.sound_item_info;
        View view = ViewBindings.findChildViewById(group, R.id.sound_item_info);
        if (view != null) {
            MultiStateHolder info = MultiStateHolder.bind(view);
            id = R.id.soundMeter;
            SoundVolumeMeter meter = (SoundVolumeMeter) ViewBindings.findChildViewById(group, R.id.soundMeter);
            if (meter != null) {
                id = R.id.topWrapper;
                ScrollView topWrapper = (ScrollView) ViewBindings.findChildViewById(group, R.id.topWrapper);
                if (topWrapper != null) {
                    return new MultiRoleHolder(info, meter, topWrapper, (byte) 20);
                }
            }
        }
        // Reached when any lookup fails. Null is returned only if this call returns.
        ErrorLog.throwNullPointer("Missing required view with ID: ".concat(group.getResources().getResourceName(id)));
        return null;
    }

    public static MultiRoleHolder inflateSeekBars(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the inflated view is returned detached.
        View view = inflater.inflate(R.layout.seekbars_fragment, null, false);
        int id = R.id.seekBar1;
        SeekBar seekBar1 = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekBar1);
        if (seekBar1 != null) {
            id = R.id.seekBar2;
            SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekBar2);
            if (seekBar2 != null) {
                ScrollView root = (ScrollView) view;
                // The wrapper is only required to exist; it is not stored.
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.seekBarsWrapper) != null) {
                    return new MultiRoleHolder(root, seekBar1, seekBar2, (byte) 16);
                }
                // Set only after the wrapper check fails, so the message names seekBarsWrapper
                // rather than seekBar2.
                id = R.id.seekBarsWrapper;
            }
        }
        ErrorLog.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
