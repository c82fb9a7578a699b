/*
 * Exposes field setters, list edits and reads for the ItemMessage held in the inherited instance
 * field. Every method except the reads getCount, getItem, getItems and getToken calls
 * copyOnWrite() first and then delegates to the matching ItemMessage method, so the change lands
 * on whatever instance that call leaves in place. Builder arguments are built into messages at
 * call time before they are stored.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingsEditor extends BaseEditor {
   /**
    * The host goes straight to BaseEditor; no state is kept here.
    */
   public SettingsEditor(final EditorHost2 host) {super(host);}
   
   /**
    * Builds the SettingsBase builder and appends the result as a CellEntry; the cast throws
    * ClassCastException if the built message is another type.
    */
   public final void addEntry(final SettingsBase newValue) {
      copyOnWrite();
      ((ItemMessage) instance).addEntry((CellEntry) newValue.build());
   }
   
   /**
    * Builds the ItemListBuilder and adds the result as a LocationBatch item.
    */
   public final void addItemEntry(final ItemListBuilder newValue) {
      copyOnWrite();
      ((ItemMessage) instance).addItem((LocationBatch) newValue.build());
   }
   
   /**
    * apply, clear, clearItems, flush, reset and restore take no arguments and only forward to the
    * ItemMessage methods of the same name after copyOnWrite.
    */
   public final void apply() {
      copyOnWrite();
      ((ItemMessage) instance).apply();
   }
   
   public final void clear() {
      copyOnWrite();
      ((ItemMessage) instance).clear();
   }
   
   public final void clearItems() {
      copyOnWrite();
      ((ItemMessage) instance).clearItems();
   }
   
   public final void flush() {
      copyOnWrite();
      ((ItemMessage) instance).flush();
   }
   
   public final int getCount() {
      return ((ItemMessage) instance).getCount();
   }
   
   /**
    * Reads make no copy; index checking is left to ItemMessage.getItem.
    */
   public final LocationBatch getItem(final int index) {
      return ((ItemMessage) instance).getItem(index);
   }
   
   /**
    * Returns a read-only view over the message's item list; writes through it throw
    * UnsupportedOperationException, so changes go through putItem, removeItem or setItems.
    */
   public final List getItems() {
      return Collections.unmodifiableList(((ItemMessage) instance).getItems());
   }
   
   public final String getToken() {
      return ((ItemMessage) instance).getToken();
   }
   
   /**
    * Replaces the item at index; putItemEntry does the same after building its builder argument.
    */
   public final void putItem(final int index, final LocationBatch value) {
      copyOnWrite();
      ((ItemMessage) instance).setItem(index, value);
   }
   
   public final void putItemEntry(final int index, final ItemListBuilder entryValue) {
      copyOnWrite();
      ((ItemMessage) instance).setItem(index, (LocationBatch) entryValue.build());
   }
   
   public final void removeItem(final int index) {
      copyOnWrite();
      ((ItemMessage) instance).removeItem(index);
   }
   
   public final void reset() {
      copyOnWrite();
      ((ItemMessage) instance).reset();
   }
   
   public final void restore() {
      copyOnWrite();
      ((ItemMessage) instance).restore();
   }
   
   /**
    * This and the other long, int, boolean and string setters below each forward one value
    * unchanged to the matching ItemMessage setter.
    */
   public final void setDelay(final long value) {
      copyOnWrite();
      ((ItemMessage) instance).setDelay(value);
   }
   
   public final void setDescription(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setDescription(value);
   }
   
   public final void setEndTime(final long value) {
      copyOnWrite();
      ((ItemMessage) instance).setEndTime(value);
   }
   
   public final void setEnabled(final boolean value) {
      copyOnWrite();
      ((ItemMessage) instance).setEnabled(value);
   }
   
   public final void setFrequency(final int value) {
      copyOnWrite();
      ((ItemMessage) instance).setFrequency(value);
   }
   
   public final void setHeader(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setHeader(value);
   }
   
   public final void setHost(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setHost(value);
   }
   
   public final void setInterval(final long value) {
      copyOnWrite();
      ((ItemMessage) instance).setInterval(value);
   }
   
   /**
    * Takes an ArrayList and passes it on as given to ItemMessage.setItems.
    */
   public final void setItems(final ArrayList value) {
      copyOnWrite();
      ((ItemMessage) instance).setItems(value);
   }
   
   public final void setKey(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setKey(value);
   }
   
   public final void setLabel(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setLabel(value);
   }
   
   public final void setLocale(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setLocale(value);
   }
   
   public final void setMaxSize(final long value) {
      copyOnWrite();
      ((ItemMessage) instance).setMaxSize(value);
   }
   
   public final void setMode(final int value) {
      copyOnWrite();
      ((ItemMessage) instance).setMode(value);
   }
   
   public final void setName(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setName(value);
   }
   
   public final void setPath(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setPath(value);
   }
   
   public final void setQuality(final int value) {
      copyOnWrite();
      ((ItemMessage) instance).setQuality(value);
   }
   
   public final void setRegion(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setRegion(value);
   }
   
   public final void setSourceUrl(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setSourceUrl(value);
   }
   
   public final void setStartTime(final long value) {
      copyOnWrite();
      ((ItemMessage) instance).setStartTime(value);
   }
   
   public final void setTag(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setTag(value);
   }
   
   public final void setTheme(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setTheme(value);
   }
   
   public final void setTimestamp(final long value) {
      copyOnWrite();
      ((ItemMessage) instance).setTimestamp(value);
   }
   
   public final void setToken(final String value) {
      copyOnWrite();
      ((ItemMessage) instance).setToken(value);
   }
   
   /**
    * Takes no argument and forwards to ItemMessage.updateDeviceModel after copyOnWrite.
    */
   public final void updateDeviceModel() {
      String deviceModel = Build.MODEL;
      copyOnWrite();
      ((ItemMessage) instance).updateDeviceModel();
   }
}
